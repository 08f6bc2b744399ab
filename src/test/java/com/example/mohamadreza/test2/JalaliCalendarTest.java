/*
 * Checks MiladiToJalali against fixed dates and then day by day, comparing each converted day with
 * the successor that nextDay builds from the previous one.
 */
package com.example.mohamadreza.test2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class JalaliCalendarTest {

    @Test
    public void convertsYearStartsEndsAndToday() {
        // Month 2 is March and month 0 is the first Jalali month: 20 March 2024 is the first day
        // of 1403.
        assertEquals("1403/0/1", convert(2024, 2, 20));
        // 1403 is leap, so its last month runs to day 30 and 1404 starts a day later.
        assertEquals("1403/11/30", convert(2025, 2, 20));
        assertEquals("1404/0/1", convert(2025, 2, 21));
        assertEquals("1405/8/21", convert(2026, 11, 12));
    }

    @Test
    public void everyDayOfThePickerYearsFollowsTheDayBefore() {
        Calendar day = new GregorianCalendar(2024, 2, 20);
        String before = convert(2024, 2, 20);
        // 1100 days from the start of 1403 reach into 1406.
        for (int i = 0; i < 1100; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            String now = convert(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            assertEquals(before, nextDay(before), now);
            before = now;
        }
    }

    /** The day after a Jalali date: months of 31 days, then 30, and a last month of 30 in 1403. */
    private static String nextDay(String date) {
        String[] parts = date.split("/");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        // The last month gets 30 days only in 1403, which holds for the years this loop covers.
        int length = month < 6 ? 31 : month < 11 || year == 1403 ? 30 : 29;
        if (day < length) {
            return year + "/" + month + "/" + (day + 1);
        }
        return month == 11 ? (year + 1) + "/0/1" : year + "/" + (month + 1) + "/1";
    }

    private static String convert(int year, int month, int day) {
        JalaliCalendar.gDate date = JalaliCalendar.MiladiToJalali(new JalaliCalendar.gDate(year, month, day));
        return date.getYear() + "/" + date.getMonth() + "/" + date.getDay();
    }
}
