/*
 * Gives the UI a QuartersConfig data source that lives as long as this AndroidViewModel,
 * forwarding every call to a repository built from the Application in the constructor. Writes
 * return at once, quartersConfig and quartersConfigFindByDay block, and getAllData returns
 * LiveData.
 */
package com.drabevik.concito;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import java.util.List;

public class QuartersConfigViewModel extends AndroidViewModel {

    private QuartersConfigRepository quartersConfigRepository;
    private LiveData<List<QuartersConfig>> allData;
    private QuartersConfig quartersConfigById;
    private List<QuartersConfig> quartersConfigByDay;

    public QuartersConfigViewModel(Application application) {
        super(application);
        quartersConfigRepository = new QuartersConfigRepository(application);
    }

    /**
     * Each call yields a new LiveData; observers of an earlier one keep following the earlier
     * dayOfWeek, so a caller switching days must observe the newly returned object.
     */
    LiveData<List<QuartersConfig>> getAllData(String dayOfWeek){
        allData = quartersConfigRepository.getAllData(dayOfWeek);
        return allData;
    }

    QuartersConfig quartersConfig(Integer id){
        quartersConfigById = quartersConfigRepository.quartersConfig(id);
        return quartersConfigById;
    }

    List<QuartersConfig> quartersConfigFindByDay(String dayOfWeek){
        quartersConfigByDay = quartersConfigRepository.quartersConfigFindByDay(dayOfWeek);
        return quartersConfigByDay;
    }

    public void insertDataT1(QuartersConfig quartersConfig){
        quartersConfigRepository.insertDataT1(quartersConfig);
    }

    public void updateDataT1(QuartersConfig quartersConfig){
        quartersConfigRepository.updateDataT1(quartersConfig);
    }

    public void deleteDataT1(Integer id){
        quartersConfigRepository.deleteDataT1(id);
    }

    public void deleteAll(){
        quartersConfigRepository.deleteAll();
    }
}
