package org.selvero.uhj.tools.bcal;

/**
 * A day of the Gregorian calendar.
 */
public class GregorianDate {
    private final int year, month, day;

    public GregorianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The Julian day number of this date (the day that begins at its noon).
     */
    public int getJulianDay() {
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }
}
