/*
 * Spreads a task as time slots (quarters) over the days up to its deadline and schedules a
 * reminder for each slot it books. addTask works out the whole days left and how many days and
 * slots to use, then calls magic once or twice. magic goes day by day: it reads that weekday's
 * free intervals from table 1 and that date's booked slots from table 3, picks slots, and passes
 * each one to addEvent. addEvent stores the slot in table 3 and schedules the notification. The
 * day cursor today/bdate, the Calendar c and the shared date format are fields that these methods
 * change in turn, so a second magic call starts where the first one stopped.
 */
package com.drabevik.concito;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TimeMaker {
    /**
     * Each booked record {day, quarter, taskName}, keyed by the map size at the time it was put,
     * so keys run 0, 1, 2 and so on.
     */
    private HashMap<Integer, Object[]> tasks;
    private HashMap<String, ArrayList<Integer>> busyQuarters;
    /**
     * Busy slots of the day magic is working on. It is cleared at the start of each day and grows
     * as slots are booked, so later picks on the same day avoid them.
     */
    private ArrayList<Integer> bq ;
    private DataBaseHelper dataBaseHelper;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Day cursor. addTask resets it to now and may push it forward, magic moves it one day per
     * pass, and bdate is kept equal to its time.
     */
    private Calendar today;
    private Date bdate;
    /**
     * Set once at construction, and magic compares each processed day against it to spot today.
     */
    private String currentDate;
    private Integer stageDuration;
    private Integer dateDiff;
    private Integer currentQuarter;
    private QuarterConverter quarterConverter;
    private Calendar c;
    private Date date;
    private Context context;
    private NotificationMaker notificationMaker;
    SharedPreferences howRemindInAdvance;

    public TimeMaker(Context context){
        this.tasks = new HashMap<>();
        this.busyQuarters = new HashMap<>();
        this.bq = new ArrayList<>();
        this.dataBaseHelper = new DataBaseHelper();
        this.simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        this.today = Calendar.getInstance();
        this.bdate = today.getTime();
        this.currentDate = simpleDateFormat.format(bdate);
        this.quarterConverter = new QuarterConverter();
        this.c = Calendar.getInstance();
        this.date = c.getTime();
        notificationMaker = new NotificationMaker(this.context);
        this.context = context;

    }

    private void addEvent(String day, Integer quarterFrom, String taskName){

        // If the key is missing this reads 0, which falls to the default branch of the switch
        // below.
        howRemindInAdvance = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
        notificationMaker = new NotificationMaker(context);
        Object[] recordToAdd = {day, quarterFrom, taskName};
        tasks.put(tasks.size(), recordToAdd);
        // The reminder goes under the id of the row stored here, so deleting that task can cancel
        // it.
        int id = dataBaseHelper.insertDataT3(day, quarterFrom, quarterFrom+1, taskName, context);
        String dateTime = day + " " + quarterConverter.convert(quarterFrom);
        // This replaces the shared format field, so code that formats with the field afterwards
        // gets the date-and-time pattern until it reassigns the field.
        simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        try {
            // If parsing fails, date keeps its previous value and the reminder is computed from
            // that.
            date = simpleDateFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        c.setTime(date);

        long taskTime = c.getTimeInMillis();

        // c becomes a fresh now-instance, and magic points it back at bdate at the start of each
        // day.
        c = Calendar.getInstance();

        long currentTime = c.getTimeInMillis();

        // This is a delay relative to now, not an absolute time, and it is negative if the slot
        // has already started.
        long notificationTime = taskTime - currentTime;



        // The lead time setting maps 1 to 5 minutes (300000 ms), 2 to 10, 3 to 15, 4 to 30 and 5
        // to 60. Any other value fires the reminder at the slot's start. Example: a slot 2 h away
        // with setting 3 gives 7200000 - 900000 = 6300000 ms. The body text is "from - to" for the
        // slot.
        switch (howRemindInAdvance.getInt("howRemindInAdvance", 0)) {
            case 1:
                notificationMaker.scheduleNotification(notificationMaker.getNotification(taskName, quarterConverter.convert(quarterFrom)+" - "+quarterConverter.convert(quarterFrom + 1)), notificationTime - 300000, id);
                break;
            case 2:
                notificationMaker.scheduleNotification(notificationMaker.getNotification(taskName, quarterConverter.convert(quarterFrom)+" - "+quarterConverter.convert(quarterFrom + 1)), notificationTime - 600000, id);
                break;
            case 3:
                notificationMaker.scheduleNotification(notificationMaker.getNotification(taskName, quarterConverter.convert(quarterFrom)+" - "+quarterConverter.convert(quarterFrom + 1)), notificationTime - 900000, id);
                break;
            case 4:
                notificationMaker.scheduleNotification(notificationMaker.getNotification(taskName, quarterConverter.convert(quarterFrom)+" - "+quarterConverter.convert(quarterFrom + 1)), notificationTime - 1800000, id );
                break;
            case 5:
                notificationMaker.scheduleNotification(notificationMaker.getNotification(taskName, quarterConverter.convert(quarterFrom)+" - "+quarterConverter.convert(quarterFrom + 1)), notificationTime - 3600000, id);
                break;
            default:
                notificationMaker.scheduleNotification(notificationMaker.getNotification(taskName, quarterConverter.convert(quarterFrom)+" - "+quarterConverter.convert(quarterFrom + 1)), notificationTime, id);
                break;
        }
    }


    public void addTask(String taskName, Integer quarter, String dateTo) {
        //Получение текущей даты

        today = Calendar.getInstance();
        bdate = today.getTime();

        //получение кол-ва дней
        Calendar dateToCal = Calendar.getInstance();
        try {
            // This parses with the shared format field, which must hold the date-only pattern. If
            // parsing fails, dateToCal stays at now and dateDiff comes out 0.
            dateToCal.setTime(simpleDateFormat.parse(dateTo));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The deadline parses to midnight and the division truncates. At 14:00 on the 1st, a
        // deadline of the 2nd is 10 h away and gives 0, and the 3rd is 34 h away and gives 1.
        dateDiff =(int) ((dateToCal.getTime().getTime() - bdate.getTime()) / (1000 * 60 * 60 * 24));

        //если deadline сегодня или завтра последовательное размещение
        if (dateDiff == 0 || dateDiff == 1){
            stageDuration = 1;
            // magic books up to quarter slots per day over at most two days, because stageDuration
            // 1 means two passes in magic.
            magic(quarter, taskName, quarter);
        }
        else {
            //сколько дней разбивать на сколько стадий
            stageDuration = dateDiff/2;
            if(stageDuration ==0) stageDuration++;

            int KAtotal, KBtotal, KAstage, KBstage;
            // The slots are split into an A pass and a B pass. For 2, 4, 8 and 16 the two totals
            // add up to quarter. Otherwise quarter/5 (at least 1) is doubled and tripled, so 10
            // gives 4 and 6, and 3 gives 2 and 3.
            switch (quarter) {
                case 2:
                    KAtotal = 1; KBtotal=1;
                    break;
                case 4:
                    KAtotal = 2; KBtotal=2;
                    break;
                case 8:
                    KAtotal = 3; KBtotal=5;
                    break;
                case 16:
                    KAtotal = 6; KBtotal=10;
                    break;
                default:
                    KAtotal = (quarter/5); KBtotal = (quarter/5);
                    if(KAtotal==0) KAtotal++;
                    if(KBtotal==0) KBtotal++;
                    KAtotal = KAtotal *2;
                    KBtotal = KBtotal *3;
                    break;
            }

            // Slots per day, at least 1. Example: dateDiff 6 and quarter 16 give stageDuration 3,
            // KAstage 6/3 = 2 and KBstage 10/3 = 3.
            KAstage = KAtotal/ stageDuration;
            if(KAstage==0) KAstage++;
            KBstage = KBtotal / stageDuration;
            if(KBstage==0) KBstage++;


            // Сдвигаем начальную дату, если дней больше, чем кварталов
            int quarterstobeadded = dateDiff - quarter;
            // When there are more days than slots, the start moves forward. Example: dateDiff 10
            // and quarter 4 start 6 days later.
            if (quarterstobeadded > 0) {
                today.add(Calendar.DATE, quarterstobeadded);
                bdate = today.getTime();
            }
            magic(KAstage, taskName, KAtotal);

            // magic leaves today one day past the last day it processed, so the B pass begins
            // right after the A pass.
            magic(KBstage, taskName, KBtotal);
        }
    }

    /**
     * Null until addTask has run.
     */
    public Integer getdateDiff(){
        return dateDiff ;
    }
    /**
     * Null until magic has processed the current date.
     */
    public Integer getcurrentQuarter(){
        return currentQuarter ;
    }

    /**
     * This is the construction date, not refreshed later.
     */
    public String getcurrentDate(){
        return currentDate ;
    }

    /**
     * quarterstobeadded is the number of slot tries per day. length caps the number of days,
     * because its counter drops once per day, not once per slot. Example: magic(1, name, 3) with
     * stageDuration 5 covers 3 days with one slot each.
     */
    private void magic(Integer quarterstobeadded , String taskName, Integer length) {
        //Определить переменные

        List<QuartersConfig> qc;
        QuartersConfig configuration = new QuartersConfig();
        String bc;
        Integer startquar, currentQuartersToBeAdded;
        int endquar, endquartodate;
        ArrayList<Integer> todate = new ArrayList<>();
        Integer stageDuration1;


        if (stageDuration==1) stageDuration1 = 2; else stageDuration1 = stageDuration;


        currentQuartersToBeAdded = length;
        for (int i =0; i<stageDuration1; i++ ) {
            //Заполняем массив bq занятыми кварталами на каждый отдельный день

            bq.clear();
            todate.clear();

            //забери свободные интервалы на день из Таб. 1
            c.setTime(bdate);
            // ConfigHours keys the free intervals "1" for Monday through "7" for Sunday, while
            // Calendar.DAY_OF_WEEK is 1 for Sunday through 7 for Saturday.
            bc = String.valueOf((c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);

            // Free intervals for that weekday, each giving a from and a to slot.
            qc = dataBaseHelper.getDataByDayT1(bc, context);

            for (int j = 0; j < qc.size(); j++) {
                configuration = qc.get(j);
                todate.add(configuration.getFreeQuarterFrom());
                todate.add(configuration.getFreeQuarterTo());

            }
            // Only the smallest and largest endpoints are used later, so the day is treated as one
            // span from the first start to the last end.
            Collections.sort(todate);

            // With no intervals nothing is booked that day, but the day still counts against
            // length.
            if (todate.size() != 0) {
                startquar = todate.get(0);
                //забери Таб. 3
                //вывод занятых квартал

                simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
                List<Tasks> t3 = dataBaseHelper.getDataByDateT3(simpleDateFormat.format(bdate), context);

                for (int p = 0; p < t3.size(); p++) {

                    bq.add(t3.get(p).getQuarter());
                    endquar = t3.get(p).getQuarterTo();
                    for (int f = t3.get(p).getQuarter(); f <= endquar; f++) {
                        bq.add(f);
                    }
                }

                // Each try books at most one slot.
                for (int cl = 0; cl < quarterstobeadded; cl++) {

                    //Проверяем на сегодняшний день
                    if (currentDate.equals(simpleDateFormat.format(bdate))) {
                        simpleDateFormat = new SimpleDateFormat("HH");
                        String hour = simpleDateFormat.format(bdate);
                        simpleDateFormat = new SimpleDateFormat("mm");
                        String minutes = simpleDateFormat.format(bdate);
                        simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");

                        // bdate carries the clock time here because today was taken from the
                        // current time.
                        currentQuarter = quarterConverter.convert(hour, minutes);

                        // Today's free span is already over, so no slot is booked today.
                        if (currentQuarter > todate.get(todate.size() - 1)) {
                            break;
                        }
                        if (currentQuarter > todate.get(0)) {
                            // Booking starts after the slot that is running now.
                            startquar = currentQuarter + 1;
                        } else {
                            startquar = todate.get(0);
                        }

                        endquartodate = todate.get(todate.size() - 1);
                        boolean b = false;

                        // Ищем свободный квартал, соседние с которым тоже свободны
                        int r = startquar;
                        while (r <= endquartodate) {
                            // The first pass needs a free slot on each side. With busy {10}, slots
                            // 9, 10 and 11 are rejected and 12 is chosen.
                            if (bq.contains(r) || bq.contains(r - 1) || bq.contains(r + 1)) {
                                r++;
                                continue;
                            }
                            simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
                            addEvent(simpleDateFormat.format(bdate), r, taskName);
                            bq.add(r);
                            b = true;
                            break;
                        }
                        // Иначе берём первый свободный квартал
                        if(b==false)
                        for (int f = startquar; f <= endquartodate; f++) {
                            // The fallback takes the first free slot. If none is free, this try
                            // books nothing.
                            if (!bq.contains(f)) {
                                simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
                                addEvent(simpleDateFormat.format(bdate), f, taskName);
                                bq.add(f);
                                break;
                            }
                        }

                    } else {

                        endquartodate = todate.get(todate.size() - 1);
                        boolean b = false;

                        // Ищем свободный квартал, соседние с которым тоже свободны
                        int r = startquar;
                        while (r <= endquartodate) {
                            if (bq.contains(r) || bq.contains(r - 1) || bq.contains(r + 1)) {
                                r++;
                                continue;
                            }
                            simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
                            addEvent(simpleDateFormat.format(bdate), r, taskName);
                            bq.add(r);
                            b = true;
                            break;
                        }
                        // Иначе берём первый свободный квартал
                        if(b==false)
                            for (int f = startquar; f <= endquartodate; f++) {
                                if (!bq.contains(f)) {
                                    simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
                                    addEvent(simpleDateFormat.format(bdate), f, taskName);
                                    bq.add(f);
                                    break;
                                }
                            }
                    }
                }
            }


            //          Добавить день
            simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
            // The cursor moves before the counter check, so it always ends one day past the last
            // day processed.
            today.add(Calendar.DATE, 1);
            bdate = today.getTime();

            currentQuartersToBeAdded--;
            if (currentQuartersToBeAdded == 0) break;

        }
    }
}
