/*
 * Converts between a time of day and a quarter-hour index, where index = hours × 4 + minutes / 15,
 * so 0 is 0:00 and 95 is 23:45. getCurrentQuarter applies this to the device's current time.
 */
package com.drabevik.concito;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class QuarterConverter {

    private String hour;
    private Integer quarter;
    private Calendar calendar;
    private SimpleDateFormat simpleDateFormat;

    public String convert(Integer q) {
        // For example, q = 37 gives 37 % 4 = 1, so 15 minutes, and 37 / 4 = 9 hours, which returns
        // "9:15"; q = 36 returns "9:00". Hours are not zero-padded.
        Integer minutes = (q % 4) * 15;
        String min;
        String hours;

        if (minutes == 0) {
            min = minutes.toString() + "0";
        } else {
            min = minutes.toString();
        }

        hours = Integer.valueOf(q / 4).toString();
        hour = hours + ":" + min;
        return hour;
    }

    public Integer convert(String hours, String minutes) {

        Integer min = Integer.parseInt(minutes);
        // Integer division rounds down to the start of the quarter, so "9" and "44" give 9 × 4 + 2
        // = 38.
        Integer min2 = min / 15;
        Integer h = Integer.parseInt(hours);
        Integer hr = h * 4;
        quarter = hr + min2;
        return quarter;
    }

    public Integer getCurrentQuarter(){
        calendar = Calendar.getInstance();
        // "HH" is the 24-hour hour, so afternoon times give indexes above 47.
        simpleDateFormat = new SimpleDateFormat("HH");
        String hours = simpleDateFormat.format(calendar.getTime());
        simpleDateFormat = new SimpleDateFormat("mm");
        String minutes = simpleDateFormat.format(calendar.getTime());

return convert(hours,minutes);
    }

}
