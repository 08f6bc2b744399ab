package com.example.mohamadreza.test2;

/**
 * Converts Gregorian (Miladi) dates to Jalali (Solar Hijri) dates with the 33-year arithmetic
 * leap rule. Months are zero-based both ways, as Calendar.MONTH is; days are 1-based.
 */
public class JalaliCalendar {

    /**
     * Days in a common Gregorian year before each zero-based month; the February leap day is added
     * through gy2 instead.
     */
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    /**
     * Holds both the Gregorian input and the Jalali result, each with a zero-based month and a
     * 1-based day.
     */
    public static class gDate {
        private final int year;
        private final int month;
        private final int day;

        public gDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }

    /**
     * The month must be 0 to 11, or the table lookup throws. For example, 2024/2/20 (20 March)
     * gives 1403/0/1.
     */
    public static gDate MiladiToJalali(gDate miladi) {
        int gy = miladi.getYear();
        // Leap days up to this date count the current year only after February.
        int gy2 = miladi.getMonth() > 1 ? gy + 1 : gy;
        // Days since the Jalali epoch shifted so that 33-year cycles of 12053 days line up.
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + miladi.getDay() + DAYS_BEFORE_MONTH[miladi.getMonth()];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // In a 1461-day block the first year holds 366 days (0 to 365); each later year takes 365
        // once that extra day is removed.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // Months 1 to 6 have 31 days and the rest 30 (29 or 30 for the last).
        if (days < 186) {
            // Day counts 0 to 185 fill six months of 31 days; 185 gives month 5, day 31.
            return new gDate((int) jy, (int) (days / 31), (int) (days % 31) + 1);
        }
        return new gDate((int) jy, (int) ((days - 186) / 30) + 6, (int) ((days - 186) % 30) + 1);
    }
}
