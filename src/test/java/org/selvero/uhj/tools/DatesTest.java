/*
 * Plain JUnit tests, without Robolectric, of date conversion. They check Payam's getters and the
 * bcal classes for Badí' dates, and Utils for Persian and Gregorian dates written in Persian. They
 * also check the natural order of Payam by date.
 */
package org.selvero.uhj.tools;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.selvero.uhj.model.Payam;
import org.selvero.uhj.tools.bcal.BahaiDate;
import org.selvero.uhj.tools.bcal.GregorianDate;

public class DatesTest {

    /**
     * The Payam is never saved, so no database is needed.
     */
    private static Payam payam(String gdate) {
        Payam payam = new Payam();
        payam.setGregorianDate(gdate);
        payam.setYear(gdate.substring(0, 4));
        return payam;
    }

    /**
     * Goes through the Julian day: Gregorian date to Julian day number to BahaiDate, formatted by
     * its toString.
     */
    private static String badi(int year, int month, int day) {
        return new BahaiDate(new GregorianDate(year, month, day).getJulianDay()).toString();
    }

    @Test
    public void badiDatesFollowNawRuzAndAyyamIHa() {
        // 20 March 2016 is Naw-Rúz, day 1 of Bahá in year 173.
        assertEquals("1 بهاء 173", payam("2016-03-20").getBahaiDate());
        // Fixed 21 March through 171 BE.
        assertEquals("19 علاء 170", badi(2014, 3, 20));
        assertEquals("1 بهاء 171", badi(2014, 3, 21));
        // 2 March 2014 is 1 'Alá, so that month runs from 2 to 20 March that year.
        assertEquals("1 علاء 170", badi(2014, 3, 2));
        // From 172 BE the equinox decides: before sunset of 20 March in 2016, after it in 2018.
        assertEquals("19 علاء 172", badi(2016, 3, 19));
        assertEquals("19 علاء 174", badi(2018, 3, 20));
        assertEquals("1 بهاء 175", badi(2018, 3, 21));
        // 172 BE has 365 days and four days of Ayyám-i-Há, 174 BE has 366 and five.
        assertEquals("19 ملک 172", badi(2016, 2, 25));
        // 25 February 2016 ends Mulk, so Ayyám-i-Há runs 26 to 29 February: four days.
        assertEquals("4 ایام‌ها 172", badi(2016, 2, 29));
        assertEquals("1 علاء 172", badi(2016, 3, 1));
        // In 174 BE Ayyám-i-Há runs to 1 March 2018, five days, so 'Alá starts a day later than in
        // 172.
        assertEquals("5 ایام‌ها 174", badi(2018, 3, 1));
        assertEquals("1 علاء 174", badi(2018, 3, 2));
    }

    @Test
    public void persianAndGregorianDatesInPersian() {
        // convertToPersianDate keeps Latin digits and a two-digit year: 19 March 2016 is the last
        // day of Esfand 1394.
        assertEquals("29 اسفند 94", Utils.convertToPersianDate("2016-03-19"));
        assertEquals("1 مهر 95", Utils.convertToPersianDate("2016-09-22"));
        // 1395 is a leap year: its Esfand has 30 days.
        assertEquals("30 اسفند 95", Utils.convertToPersianDate("2017-03-20"));
        assertEquals("1 فروردین 96", Utils.convertToPersianDate("2017-03-21"));
        Payam payam = payam("2016-03-20");
        assertEquals("1", payam.getPersianDay());
        assertEquals("فروردین", payam.getPersianMonth());
        assertEquals("1395", payam.getPersianYear());
        assertEquals("20 مارس 2016", payam.getFullGregorianDate());
        // Only the ASCII digits change; the hyphen, the space and the letter stay as they are.
        assertEquals("۱۳۹۵-۰۱ a", Utils.digitsToPersian("1395-01 a"));
    }

    @Test
    public void newerMessagesSortFirst() {
        Payam older = payam("2015-12-31"), newer = payam("2016-01-01");
        List<Payam> payams = Arrays.asList(older, newer);
        // Collections.sort uses Payam's compareTo, which must put the later date first.
        Collections.sort(payams);
        assertEquals(Arrays.asList(newer, older), payams);
    }
}
