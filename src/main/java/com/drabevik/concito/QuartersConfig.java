package com.drabevik.concito;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "QuartersConfig")
public class QuartersConfig {

    @ColumnInfo(name = "freeQuarterFrom")
    private int freeQuarterFrom;

    @ColumnInfo(name = "freeQuarterTo")
    private int freeQuarterTo;

    @ColumnInfo(name = "dayOfWeek")
    private String dayOfWeek;
    /**
     * With autoGenerate, inserting an entity whose id is 0 lets SQLite assign a new id.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "id")
    private int id;

    public int getFreeQuarterFrom() {
        return freeQuarterFrom;
    }

    public void setFreeQuarterFrom(int freeQuarterFrom) {
        this.freeQuarterFrom = freeQuarterFrom;
    }

    public int getFreeQuarterTo() {
        return freeQuarterTo;
    }

    public void setFreeQuarterTo(int freeQuarterTo) {
        this.freeQuarterTo = freeQuarterTo;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
