package org.selvero.uhj.tools.bcal;

/**
 * A day of the Badí' calendar: 19 months of 19 days from Naw-Rúz, with Ayyám-i-Há (4 or 5 days)
 * between the 18th and the 19th month. Year 1 began on 21 March 1844. Through 171 BE Naw-Rúz is
 * 21 March; from 172 BE (2015) it is the day whose sunset in Tehran is the first after the March
 * equinox.
 */
public class BahaiDate {
    private static final String[] MONTHS = {"بهاء", "جلال", "جمال", "عظمت", "نور", "رحمت", "کلمات", "کمال",
            "اسماء", "عزت", "مشیت", "علم", "قدرت", "قول", "مسائل", "شرف", "سلطان", "ملک", "علاء"};
    private static final String AYYAM_I_HA = "ایام‌ها";
    private static final double TEHRAN_LATITUDE = 35.6892, TEHRAN_LONGITUDE = 51.3890;
    // Meeus, Astronomical Algorithms, table 27.C: periodic terms of the equinox (A, B, C).
    private static final double[][] EQUINOX_TERMS = {{485, 324.96, 1934.136}, {203, 337.23, 32964.467},
            {199, 342.08, 20.186}, {182, 27.85, 445267.112}, {156, 73.14, 45036.886}, {136, 171.52, 22518.443},
            {77, 222.54, 65928.934}, {74, 296.72, 3034.906}, {70, 243.58, 9037.513}, {58, 119.81, 33718.147},
            {52, 297.17, 150.678}, {50, 21.02, 2281.226}, {45, 247.54, 29929.562}, {44, 325.15, 31555.956},
            {29, 60.93, 4443.417}, {18, 155.12, 67555.328}, {17, 288.79, 4562.452}, {16, 198.04, 62894.029},
            {14, 199.76, 31436.921}, {12, 95.39, 14577.848}, {12, 287.11, 31931.756}, {12, 320.81, 34777.259},
            {9, 227.73, 1222.114}, {8, 15.45, 16859.074}};

    private final int year, month, day;

    public BahaiDate(int julianDay) {
        int gregorianYear = (int) Math.floor((julianDay - 1721426) / 365.2425) + 1;
        if (julianDay < nawRuz(gregorianYear)) {
            gregorianYear--;
        } else if (julianDay >= nawRuz(gregorianYear + 1)) {
            gregorianYear++;
        }
        year = gregorianYear - 1843;
        int dayOfYear = julianDay - nawRuz(gregorianYear);
        int ayyamIHa = nawRuz(gregorianYear + 1) - nawRuz(gregorianYear) - 361;
        if (dayOfYear < 18 * 19) {
            month = dayOfYear / 19 + 1;
            day = dayOfYear % 19 + 1;
        } else if (dayOfYear < 18 * 19 + ayyamIHa) {
            month = 0;
            day = dayOfYear - 18 * 19 + 1;
        } else {
            month = 19;
            day = dayOfYear - 18 * 19 - ayyamIHa + 1;
        }
    }

    /**
     * The Julian day number of Naw-Rúz in the given Gregorian year.
     */
    static int nawRuz(int gregorianYear) {
        int march20 = new GregorianDate(gregorianYear, 3, 20).getJulianDay();
        if (gregorianYear < 2015) {
            return march20 + 1;
        }
        // Both in Universal Time as Julian dates, which begin at noon.
        return equinox(gregorianYear) < march20 - 0.5 + sunsetHours(march20) / 24 ? march20 : march20 + 1;
    }

    /**
     * The March equinox as a Julian date in Universal Time (Meeus, chapter 27, for the years 2000
     * to 3000; good to about a minute), taking Terrestrial Time as 69 seconds ahead.
     */
    private static double equinox(int gregorianYear) {
        double y = (gregorianYear - 2000) / 1000.0;
        double jde0 = 2451623.80984 + 365242.37404 * y + 0.05169 * y * y - 0.00411 * y * y * y
                - 0.00057 * y * y * y * y;
        double t = (jde0 - 2451545.0) / 36525;
        double w = Math.toRadians(35999.373 * t - 2.47);
        double deltaLambda = 1 + 0.0334 * Math.cos(w) + 0.0007 * Math.cos(2 * w);
        double s = 0;
        for (double[] term : EQUINOX_TERMS) {
            s += term[0] * Math.cos(Math.toRadians(term[1] + term[2] * t));
        }
        return jde0 + 0.00001 * s / deltaLambda - 69 / 86400.0;
    }

    /**
     * Sunset in Tehran on the given day, in hours of Universal Time.
     */
    private static double sunsetHours(int julianDay) {
        double n = julianDay - 2451545.0;
        double l = 280.460 + 0.9856474 * n;
        double g = Math.toRadians(357.528 + 0.9856003 * n);
        double lambda = Math.toRadians(l + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double epsilon = Math.toRadians(23.439 - 0.0000004 * n);
        double rightAscension = Math.toDegrees(Math.atan2(Math.cos(epsilon) * Math.sin(lambda), Math.cos(lambda)));
        double declination = Math.asin(Math.sin(epsilon) * Math.sin(lambda));
        double equationOfTime = ((l - rightAscension) % 360 + 540) % 360 - 180;
        double latitude = Math.toRadians(TEHRAN_LATITUDE);
        double hourAngle = Math.toDegrees(Math.acos((Math.sin(Math.toRadians(-0.833)) - Math.sin(latitude)
                * Math.sin(declination)) / (Math.cos(latitude) * Math.cos(declination))));
        return 12 - (TEHRAN_LONGITUDE + equationOfTime - hourAngle) / 15;
    }

    /**
     * Day, month name and year, as "1 بهاء 173"; a day of Ayyám-i-Há has that name as its month.
     */
    @Override
    public String toString() {
        return day + " " + (month == 0 ? AYYAM_I_HA : MONTHS[month - 1]) + " " + year;
    }
}
