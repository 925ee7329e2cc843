/*
 * Wraps the three DAOs of AppDatabase in static create, update, delete and lookup methods. T1
 * methods work on QuartersConfig rows, T2 methods on Quarters rows and T3 methods on Tasks rows.
 * Write methods build a fresh entity from their arguments and hand it to the DAO. Read methods
 * return the DAO result unchanged. Every method needs a Context to reach the database.
 */
package com.drabevik.concito;

import android.content.Context;
import android.database.Cursor;

import java.util.List;

/**
 * Static entry point to AppDatabase. Every method fetches the database with
 * getDatabase(context) before use, so no call depends on the db field left by an earlier
 * call.
 */
public class DataBaseHelper {

    private static AppDatabase db;
    private String DB_NAME = "app_db";

//----------------------------Quarters Config DB-----------------------------

    public static void insertDataT1(String day,int from,int to,Context context) {
        db = AppDatabase.getDatabase(context);
        QuartersConfig quartersConfig = new QuartersConfig();
        quartersConfig.setDayOfWeek(day);
        quartersConfig.setFreeQuarterFrom(from);
        quartersConfig.setFreeQuarterTo(to);

        db.quartersConfigModel().insertDataT1(quartersConfig);
    }
    /**
     * Builds a new entity instead of loading the stored one. Every column passed here therefore
     * replaces the stored value for the row with this id, and a caller that wants to keep a column
     * must pass its current value.
     */
    public static void updateDataT1(int id,String day,int from,int to,Context context) {
        db = AppDatabase.getDatabase(context);
        QuartersConfig quartersConfig = new QuartersConfig();
        quartersConfig.setId(id);
        quartersConfig.setFreeQuarterTo(to);
        quartersConfig.setFreeQuarterFrom(from);
        quartersConfig.setDayOfWeek(day);

        db.quartersConfigModel().updateDataT1(quartersConfig);
    }
    /**
     * Deletes by id through the DAO, so the caller needs only the id and not the full entity.
     */
    public static void deleteDataT1(int id,Context context) {
        db = AppDatabase.getDatabase(context);
        db.quartersConfigModel().deleteDataT1(id);
    }
    public static void deleteAllT1(Context context) {
        db = AppDatabase.getDatabase(context);
        db.quartersConfigModel().deleteAll();
    }
    public static QuartersConfig getDataByIdT1(int id,Context context) {
        db = AppDatabase.getDatabase(context);
        return db.quartersConfigModel().quartersConfig(id);
    }
    /**
     * ConfigList queries days with the digit strings "1" to "7", so rows must be stored with that
     * same form to be found by day.
     */
    public static List<QuartersConfig> getDataByDayT1(String day, Context context) {
        db = AppDatabase.getDatabase(context);
        return db.quartersConfigModel().quartersConfigFindByDay(day);
    }

//----------------------------Quarters DB-------------------------------

    public static void insertDataT2(String date, String title, Context context) {
        db = AppDatabase.getDatabase(context);
        Quarters quarters = new Quarters();
        quarters.setDate(date);
        quarters.setTitle(title);
        db.quartersModel().insertDataT2(quarters);
    }
    /**
     * As in updateDataT1, the date and title of the row with this id are both replaced by the
     * arguments.
     */
    public static void updateDataT2(int id,String date, String title,Context context) {
        db = AppDatabase.getDatabase(context);
        Quarters quarters = new Quarters();
        quarters.setDate(date);
        quarters.setTitle(title);
        quarters.setId(id);
        db.quartersModel().updateDataT2(quarters);
    }
    public static void deleteDataT2(int id,Context context) {
        db = AppDatabase.getDatabase(context);
        db.quartersModel().deleteDataT2(id);
    }
    public static void deleteAllT2(Context context) {
        db = AppDatabase.getDatabase(context);
        db.quartersModel().deleteAll();
    }
    public static Quarters getDataByIdT2(int id,Context context) {
        db = AppDatabase.getDatabase(context);
        return db.quartersModel().quartersFind(id);
    }
    /**
     * DeadlinesAdapter parses Quarters dates as dd.MM.yyyy, so dates passed to insertDataT2 are
     * expected in that form.
     */
    public static List<Quarters> getDataByDateT2(String date, Context context) {
        db = AppDatabase.getDatabase(context);
        return db.quartersModel().quarters(date);
    }

//--------------------------------Tasks DB------------------------

    /**
     * Returns the id of the new row.
     */
    public static int insertDataT3(String date, int quarter, int quarterTo,String tittle, Context context) {
        db = AppDatabase.getDatabase(context);
        Tasks tasks = new Tasks();
        tasks.setDate(date);
        tasks.setQuarter(quarter);
        tasks.setQuarterTo(quarterTo);
        tasks.setTittle(tittle);

        // The DAO returns the new row id as a long. The cast keeps only its low 32 bits, which
        // equal the id while ids stay within int range.
        return (int) db.tasksModel().insertDataT3(tasks);
    }
    /**
     * Sets the title, quarter range and date together, so all of them are replaced on the row with
     * this id.
     */
    public static void updateDataT3(int id, String date, int quarter, int quarterTo, String tittle, Context context) {
        db = AppDatabase.getDatabase(context);
        Tasks tasks = new Tasks();
        tasks.setTittle(tittle);
        tasks.setId(id);
        tasks.setQuarter(quarter);
        tasks.setQuarterTo(quarterTo);
        tasks.setDate(date);
        db.tasksModel().updateDataT3(tasks);
    }
    public static void deleteDataT3(int id, Context context) {
        db = AppDatabase.getDatabase(context);
        db.tasksModel().deleteDataT3(id);
    }
    public static void deleteAllT3(Context context) {
        db = AppDatabase.getDatabase(context);
        db.tasksModel().deleteAll();
    }
    public static Tasks getDataByIdT3(int id, Context context) {
        db = AppDatabase.getDatabase(context);
        return db.tasksModel().tasksFind(id);
    }
    /**
     * HomeFragment looks up today's tasks with a dd.MM.yyyy date string. Tasks stored with dates
     * in any other form do not appear there.
     */
    public static List<Tasks> getDataByDateT3(String date, Context context) {
        db = AppDatabase.getDatabase(context);
        return db.tasksModel().tasks(date);
    }

    /**
     * Returns an open Cursor from the DAO. The caller reads the ids from it and must close it.
     */
    public static Cursor getId(Context context){
        db = AppDatabase.getDatabase(context);
        return db.tasksModel().getIds();
    }


}
