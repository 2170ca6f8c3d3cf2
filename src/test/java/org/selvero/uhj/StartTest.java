/*
 * Robolectric end-to-end test of app start. It checks that the application set up the Persian
 * locale, an open database and its preferences, then seeds two messages. It then lets MainActivity
 * list them and taps the first row to see which message the detail screen is started with.
 */
package org.selvero.uhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.selvero.uhj.activities.MainActivity;
import org.selvero.uhj.activities.PayamDetailActivity;
import org.selvero.uhj.model.Payam;
import org.selvero.uhj.tools.Constant;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherListsTheMessagesAndOpensTheTappedOne() {
        assertEquals("fa", UHJApplication.getInstance().getResources().getConfiguration().locale.getLanguage());
        assertTrue(ActiveAndroid.getDatabase().isOpen());
        // Writing through UHJApplication.getPreference and reading through the default shared
        // preferences checks that both reach the same store.
        UHJApplication.getPreference().edit().putBoolean("seen", true).commit();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(UHJApplication.getInstance()).getBoolean("seen", false));
        UHJApplication.getInstance().getDefaultTracker().logEvent("start", null);
        Messages.store(1, "2016-03-20", "نخستین پیام", "متن نخست");
        Payam newer = Messages.store(2, "2017-04-21", "دومین پیام", "متن دوم");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The list is taken as the first child of the content view. Measuring it and laying it out
        // at 1000 by 2000 makes the ListView create its row views, so getChildAt returns them.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The message dated 2017 must come before the one dated 2016, so the list is expected
        // newest first.
        assertEquals("دومین پیام", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("نخستین پیام", ((TextView) list.getChildAt(1)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayamDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail intent must carry the tapped row's Payam, which equals the one stored with id
        // 2.
        assertEquals(newer, started.getSerializableExtra(Constant.Payam));
    }
}
