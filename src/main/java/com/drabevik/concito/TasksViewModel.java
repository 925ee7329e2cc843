package com.drabevik.concito;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.os.AsyncTask;

import java.util.List;

/**
 * Tasks for the screens. Reads run on the calling thread; deletes return at once and run on a
 * background AsyncTask, in the order they were made.
 */
public class TasksViewModel extends AndroidViewModel {

    private TasksDao tasksDao;

    public TasksViewModel(Application application) {
        super(application);
        tasksDao = AppDatabase.getDatabase(application).tasksModel();
    }

    /**
     * "day" is a date as "dd.MM.yyyy". The list is an ArrayList.
     */
    List<Tasks> tasksFindByDay(String day) {
        return tasksDao.tasks(day);
    }

    Tasks tasksFind(Integer id) {
        return tasksDao.tasksFind(id);
    }

    public void deleteDataT3(Integer id) {
        new deleteAsyncTask(tasksDao).execute(id);
    }

    private static class deleteAsyncTask extends AsyncTask<Integer, Void, Void> {
        private TasksDao asyncTaskDao;
        deleteAsyncTask(TasksDao dao) { asyncTaskDao = dao; }
        @Override
        protected Void doInBackground(final Integer... params) {
            asyncTaskDao.deleteDataT3(params[0]);
            return null;
        }
    }
}
