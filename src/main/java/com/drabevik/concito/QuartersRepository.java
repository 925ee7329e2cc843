/*
 * Gives access to the Quarters records through the QuartersDao taken from the shared AppDatabase.
 * Reads go straight to the DAO on the calling thread and return its result. Insert, update, delete
 * and delete-all are each handed to a small AsyncTask, so the write runs off the caller's thread
 * and the method returns at once. The LiveData list is fetched once in the constructor, and every
 * getAllData call returns that same object.
 */
package com.drabevik.concito;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import java.util.List;

public class QuartersRepository {

    private QuartersDao quartersDao;
    private LiveData<List<Quarters>> allData;
    /**
     * quartersF and quartersList hold only the last read result. Each read overwrites them and
     * returns the same value, so they carry no state from one call to the next.
     */
    private Quarters quartersF;
    private List<Quarters> quartersList;


    QuartersRepository(Application application) {

        AppDatabase db = AppDatabase.getDatabase(application);

        quartersDao = db.quartersModel();
        allData = quartersDao.getAllData();
    }

    public LiveData<List<Quarters>> getAllData(){

        return allData;
    }
    public Quarters quartersFind(Integer id) {

        quartersF = quartersDao.quartersFind(id);

        return quartersF;
    }
    public List<Quarters> quartersFindByDay(String day) {

        quartersList = quartersDao.quarters(day);

        return quartersList;
    }

    /**
     * The write is queued, so a read made right after this call may not see it yet.
     * AsyncTask.execute runs tasks one at a time in the order they were submitted, so an insert
     * followed by a delete of the same row is applied in that order.
     */
    public void insertDataT2(Quarters quarters) {
        new insertAsyncTask(quartersDao).execute(quarters);
    }

    public void updateDataT2(Quarters quarters) {
        new updateAsyncTask(quartersDao).execute(quarters);
    }

    public void deleteDataT2(Integer id) {
        new deleteAsyncTask(quartersDao).execute(id);
    }

    public List<Quarters> getData() {
        quartersList = quartersDao.getData();

        return quartersList;
    }

    public void deleteAll(){
        new delAllAsyncTask(quartersDao).execute();
    }


    /**
     * The class is static, so each task holds only the DAO and no reference to the repository. The
     * repository always passes exactly one value to execute, so params[0] is that value.
     */
    private static class insertAsyncTask extends AsyncTask<Quarters, Void, Void> {

        private QuartersDao asyncTaskDao;

        insertAsyncTask(QuartersDao dao) {
            asyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Quarters... params) {
            asyncTaskDao.insertDataT2(params[0]);
            return null;
        }
    }
    private static class updateAsyncTask extends AsyncTask<Quarters, Void, Void> {

        private QuartersDao asyncTaskDao;

        updateAsyncTask(QuartersDao dao) {
            asyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Quarters... params) {
            asyncTaskDao.updateDataT2(params[0]);
            return null;
        }
    }
    private static class deleteAsyncTask extends AsyncTask<Integer, Void, Void> {

        private QuartersDao asyncTaskDao;

        deleteAsyncTask(QuartersDao dao) {
            asyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Integer... params) {
            asyncTaskDao.deleteDataT2(params[0]);
            return null;
        }
    }

    /**
     * The task takes no arguments, and the repository calls execute with none.
     */
    private static class delAllAsyncTask extends AsyncTask<Void, Void, Void> {

        private QuartersDao asyncTaskDao;

        delAllAsyncTask(QuartersDao dao) {
            asyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            asyncTaskDao.deleteAll();
            return null;
        }
    }


}
