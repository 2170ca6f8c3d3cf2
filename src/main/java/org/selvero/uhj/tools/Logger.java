/*
 * Writes debug messages to the Android log under the app's tag.
 */
package org.selvero.uhj.tools;

import android.util.Log;

import org.selvero.uhj.UHJApplication;

public class Logger {
    public static void logD(String msg) {
        Log.d(UHJApplication.TAG, msg);
    }
}
