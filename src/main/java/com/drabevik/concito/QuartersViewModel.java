/*
 * Gives screens access to Quarters data through a QuartersRepository that it creates from the
 * Application. Each method forwards to the repository. Reads return the repository's result
 * directly, while writes return before the queued background work has finished. As a ViewModel, it
 * keeps the repository and the LiveData taken in the constructor across configuration changes of
 * its owner.
 */
package com.drabevik.concito;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import java.util.List;

public class QuartersViewModel extends AndroidViewModel {


    private QuartersRepository quartersRepository;

    private LiveData<List<Quarters>> allData;

    /**
     * Like the repository's fields, these only cache the last read result.
     */
    private Quarters quartersF;
    private List<Quarters> quartersList;


    public QuartersViewModel(Application application) {
        super(application);

        quartersRepository = new QuartersRepository(application);
        allData = quartersRepository.getAllData();
    }

    LiveData<List<Quarters>> getAllData() {

        return allData;
    }

    Quarters quarters(Integer id) {

        quartersF = quartersRepository.quartersFind(id);

        return quartersF;
    }

    List<Quarters> quartersFindByDay(String day){
        quartersList=quartersRepository.quartersFindByDay(day);

        return quartersList;
    }

    List<Quarters> getData(){

        quartersList=quartersRepository.getData();

        return quartersList;
    }

    public void insertDataT2(Quarters quarters) {

        quartersRepository.insertDataT2(quarters);
    }

    public void updateDataT2(Quarters quarters) {
        quartersRepository.updateDataT2(quarters);
    }

    public void deleteDataT2(Integer id) {
        quartersRepository.deleteDataT2(id);
    }

    public void deleteAll(){
        quartersRepository.deleteAll();
    }

}
