/*
 * Holds one slot as a Room row: a title, a day key, and a start and an end as quarter-hour indices
 * from midnight at 15 minutes each, so the tests read 36 as 9:00 and 37 as 9:15.
 */
package com.drabevik.concito;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Room entity: one planned slot of a task or an event on a day ("dd.MM.yyyy"), from quarter to
 * quarterTo. Sorted by the start quarter.
 */
@Entity(tableName = "Tasks")
public class Tasks implements Comparable<Tasks> {

    /**
     * When left at 0 on a new object, the insert binds NULL so SQLite assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "id")
    private int id;

    /**
     * The column is spelled "tittle" in the table too, and the insert, the update and the row
     * reading all use that name.
     */
    @ColumnInfo(name = "tittle")
    private String tittle;

    @ColumnInfo(name = "date")
    private String date;

    @ColumnInfo(name = "quarter")
    private int quarter;

    @ColumnInfo(name = "quarterTo")
    private int quarterTo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getQuarter() {
        return quarter;
    }

    public void setQuarter(int quarter) {
        this.quarter = quarter;
    }

    public int getQuarterTo() {
        return quarterTo;
    }

    public void setQuarterTo(int quarterTo) {
        this.quarterTo = quarterTo;
    }

    @Override
    public int compareTo(@NonNull Tasks other) {
        // Only start quarters are compared, not days or ends, so sort one day's slots at a time;
        // equal starts compare as equal.
        return Integer.compare(quarter, other.quarter);
    }
}
