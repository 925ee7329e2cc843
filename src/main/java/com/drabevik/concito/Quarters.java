package com.drabevik.concito;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Room entity: one task's deadline, date as "dd.MM.yyyy". Sorted by that date, the earliest first.
 */
@Entity(tableName = "Quarters")
public class Quarters implements Comparable<Quarters> {

    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "date")
    private String date;

    @ColumnInfo(name = "title")
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Compares the dates as days, not as text; a date that does not parse sorts first.
     */
    @Override
    public int compareTo(@NonNull Quarters other) {
        return Long.compare(time(date), time(other.date));
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat("dd.MM.yyyy").parse(date).getTime();
        } catch (ParseException e) {
            return Long.MIN_VALUE;
        }
    }
}
