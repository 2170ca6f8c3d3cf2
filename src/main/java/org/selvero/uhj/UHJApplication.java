/*
 * Runs once at process start to record itself in a static singleton, force the Persian locale, and
 * then set up the default Calligraphy font, ActiveAndroid and Backendless from string resources.
 * Default SharedPreferences and a FirebaseAnalytics instance are created lazily on first request.
 * Both getters are synchronized, so concurrent first calls share one instance. getPreference reads
 * the context of sInstance, so it depends on onCreate having run first.
 */
package org.selvero.uhj;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.activeandroid.ActiveAndroid;
import com.backendless.Backendless;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class UHJApplication extends Application {

    public static final String TAG="UHJ_App";
    public static SharedPreferences sPreference;
    public static UHJApplication sInstance;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static UHJApplication getInstance(){
        return sInstance;
    }

    /**
     * Must only be called after onCreate has assigned sInstance, since the context is taken from
     * it.
     */
    public synchronized static SharedPreferences getPreference(){
        if (sPreference==null)
        {
            sPreference= PreferenceManager.getDefaultSharedPreferences(sInstance.getApplicationContext());
        }
        return sPreference;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup steps so that the static accessors work for any code run
        // during the rest of startup.
        sInstance=this;
        // The locale is switched before the getString calls below, so those resources resolve
        // under the Persian configuration.
        setLanguage();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_light))
                .setFontAttrId(R.attr.fontPath)
                .build());
        ActiveAndroid.initialize(this,true);
        Backendless.initApp(this,getString(R.string.backend_application_id),getString(R.string.backend_secret_key),getString(R.string.backend_version));

    }
    public void setLanguage(){
        // "fa" is the ISO language code for Persian; updateConfiguration changes the shared
        // Resources configuration in place.
        final String lang="fa";
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }
    synchronized public FirebaseAnalytics getDefaultTracker() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics=FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }
}
