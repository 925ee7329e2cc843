/*
 * Passes QuartersConfig reads and writes from callers to the DAO taken from AppDatabase. Each
 * write is wrapped in a new AsyncTask, so it runs off the calling thread and returns before the
 * database changes. The two direct reads query on the calling thread, and the LiveData read
 * returns at once.
 */
package com.drabevik.concito;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import java.util.List;

public class QuartersConfigRepository {

    private QuartersConfigDao quartersConfigDao;
    /**
     * allData, quartersConfigById and quartersConfigs only keep the last result handed out; each
     * call overwrites them and nothing here reads them back.
     */
    private LiveData<List<QuartersConfig>> allData;
    private QuartersConfig quartersConfigById;
    private List<QuartersConfig> quartersConfigs;

    QuartersConfigRepository(Application application){
        AppDatabase appDatabase = AppDatabase.getDatabase(application);
        // Every repository created from the same Application gets its DAO from
        // AppDatabase.getDatabase.
        quartersConfigDao = appDatabase.quartersConfigModel();
    }

    public LiveData<List<QuartersConfig>> getAllData(String dayOfWeek){
        allData = quartersConfigDao.getAllData(dayOfWeek);
        return allData;
    }

    public void insertDataT1(QuartersConfig quartersConfig){
        // An AsyncTask instance can execute only once, so each write gets a new task; the caller
        // gets no signal when the insert finishes or fails.
        new insertAsyncTask(quartersConfigDao).execute(quartersConfig);
    }

    public void updateDataT1(QuartersConfig quartersConfig){
        new updateAsyncTask(quartersConfigDao).execute(quartersConfig);
    }

    public void deleteDataT1(Integer id){
        new deleteAsyncTask(quartersConfigDao).execute(id);
    }

    public void deleteAll(){
        new delAllAsyncTask(quartersConfigDao).execute();
    }

    public QuartersConfig quartersConfig (Integer id){
        // Runs the query synchronously on the calling thread and returns null when no row has this
        // id.
        quartersConfigById = quartersConfigDao.quartersConfig(id);
        return quartersConfigById;
    }

    public List<QuartersConfig> quartersConfigFindByDay(String dayOfWeek){
        quartersConfigs = quartersConfigDao.quartersConfigFindByDay(dayOfWeek);
        return quartersConfigs;
    }

    /**
     * Static nested, so the task holds only the DAO and not this repository; it writes only the
     * first argument, and calling execute() with none would throw ArrayIndexOutOfBoundsException.
     */
    private static class insertAsyncTask extends AsyncTask<QuartersConfig,Void,Void>{
        private QuartersConfigDao asyncTaskDao;
        insertAsyncTask(QuartersConfigDao dao){ asyncTaskDao = dao; }
        @Override
        protected Void doInBackground(final QuartersConfig... quartersConfigs) {
            asyncTaskDao.insertDataT1(quartersConfigs[0]);
            return null;
        }
    }

    private static class updateAsyncTask extends AsyncTask<QuartersConfig,Void,Void>{
        private QuartersConfigDao asyncTaskDao;
        updateAsyncTask(QuartersConfigDao dao){ asyncTaskDao = dao; }
        @Override
        protected Void doInBackground(final QuartersConfig... quartersConfigs) {
            asyncTaskDao.updateDataT1(quartersConfigs[0]);
            return null;
        }
    }

    private static class deleteAsyncTask extends AsyncTask<Integer,Void,Void>{
        private QuartersConfigDao asyncTaskDao;
        deleteAsyncTask(QuartersConfigDao dao){ asyncTaskDao = dao; }
        @Override
        protected Void doInBackground(final Integer... ints) {
            asyncTaskDao.deleteDataT1(ints[0]);
            return null;
        }
    }

    private static class delAllAsyncTask extends AsyncTask<Void,Void,Void>{
        private QuartersConfigDao asyncTaskDao;
        delAllAsyncTask(QuartersConfigDao dao){ asyncTaskDao = dao; }

        @Override
        protected Void doInBackground(Void... voids) {
            asyncTaskDao.deleteAll();
            return null;
        }
    }

}
