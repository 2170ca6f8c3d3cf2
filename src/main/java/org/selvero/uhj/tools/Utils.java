/*
 * Static helpers shared by the screens: Persian digits, two date formats from "yyyy-MM-dd"
 * strings, a snackbar, share sheets for text or a PDF, hiding the keyboard and a connectivity
 * check. convertToPersianDate counts days from 1600 with the month tables below and regroups them
 * into Jalali years.
 */
package org.selvero.uhj.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

import org.selvero.uhj.R;

public class Utils {
    private static final String[] PERSIAN_MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final String[] GREGORIAN_MONTHS = {"ژانویه", "فوریه", "مارس", "آوریل", "مه", "ژوئن",
            "ژوئیه", "اوت", "سپتامبر", "اکتبر", "نوامبر", "دسامبر"};
    /**
     * February has 28 days here; convertToPersianDate adds the leap day itself.
     */
    private static final int[] GREGORIAN_MONTH_DAYS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public static String digitsToPersian(String text) {
        StringBuilder builder = new StringBuilder(text);
        for (int i = 0; i < builder.length(); i++) {
            char c = builder.charAt(i);
            if (c >= '0' && c <= '9') {
                // Shifts each ASCII digit onto the Persian digits starting at '۰', so "12" becomes
                // "۱۲"; other characters stay as they are.
                builder.setCharAt(i, (char) ('۰' + c - '0'));
            }
        }
        return builder.toString();
    }

    /**
     * "yyyy-MM-dd" to the Jalali date as "day month yy", e.g. 2016-03-20 gives "1 فروردین 95".
     */
    public static String convertToPersianDate(String gregorianDate) {
        String[] parts = gregorianDate.split("-");
        // Trace for 2016-03-20: gy is 416 and gm is 2, which gives 151941 days. Twelve 33-year
        // cycles take jy to 1375 with 7305 days left. Five 4-year blocks then take it to 1395 with
        // 0 left, which is day 1 of the first month.
        int gy = Integer.parseInt(parts[0]) - 1600, gm = Integer.parseInt(parts[1]) - 1;
        // Days from 1 January 1600, then from 1 Farvardin 979, 79 days later.
        int days = 365 * gy + (gy + 3) / 4 - (gy + 99) / 100 + (gy + 399) / 400;
        for (int i = 0; i < gm; i++) {
            days += GREGORIAN_MONTH_DAYS[i];
        }
        int year = gy + 1600;
        // The leap day counts only from March on, and only in a Gregorian leap year.
        if (gm > 1 && (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)) {
            days++;
        }
        days += Integer.parseInt(parts[2]) - 1 - 79;
        // 12053 days make 33 Jalali years, 1461 make 4, the first of which is a leap year.
        int jy = 979 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // The first year of a 4-year block has 366 days, so past it one day is removed and the
        // rest is split into 365-day years; 366 becomes day 0 of the next year.
        if (days >= 366) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days (186 in all) and the others 30, so day 200 falls in
        // the month at index 6, on day 15.
        int month = days < 186 ? days / 31 : 6 + (days - 186) / 30;
        int day = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return day + " " + PERSIAN_MONTHS[month] + " " + String.format("%02d", jy % 100);
    }

    /**
     * "yyyy-MM-dd" to "day month yyyy" with the Gregorian month's Persian name.
     */
    public static String convertToPersianGregorianDate(String gregorianDate) {
        String[] parts = gregorianDate.split("-");
        // For "2016-03-05" this gives 5, the third month name, then the year text "2016"
        // unchanged.
        return Integer.parseInt(parts[2]) + " " + GREGORIAN_MONTHS[Integer.parseInt(parts[1]) - 1] + " " + parts[0];
    }

    public static void makeSnack(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    public static void shareContent(Context context, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    public static void shareFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        // The authority must match the FileProvider declared for the app, and the file must lie in
        // one of its shared paths, or getUriForFile throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", file));
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    public static void hideKeyboard(Activity activity, IBinder windowToken) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(windowToken, 0);
    }

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
