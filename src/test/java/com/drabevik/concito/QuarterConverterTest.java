/*
 * Checks QuarterConverter both ways. A day splits into 96 quarter-hours, 0 to 95, and each becomes
 * text like "9:30". Hour and minute text goes back to its quarter, with any remainder dropped.
 */
package com.drabevik.concito;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class QuarterConverterTest extends Screens {

    private final QuarterConverter converter = new QuarterConverter();

    @Test
    public void quartersBecomeUnpaddedHoursWithTwoDigitMinutes() {
        assertEquals("0:00", converter.convert(0));
        // 36 quarters are 36 × 15 = 540 minutes, which is 9:00.
        assertEquals("9:00", converter.convert(36));
        assertEquals("9:30", converter.convert(38));
        assertEquals("23:45", converter.convert(95));
    }

    @Test
    public void timesFloorToTheirQuarter() {
        // 09:44 is 584 minutes, and 584 / 15 = 38.9, which drops to 38 (9:30).
        assertEquals(38, (int) converter.convert("09", "44"));
        assertEquals(95, (int) converter.convert("23", "59"));
        setClock(10, 29);
        // 10:29 is 629 minutes, and 629 / 15 = 41.9, which gives 41.
        assertEquals(41, (int) converter.getCurrentQuarter());
    }

    @Test(expected = NumberFormatException.class)
    public void textThatIsNoNumberIsRefused() {
        converter.convert("9h", "00");
    }
}
