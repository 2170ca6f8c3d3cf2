/*
 * Robolectric tests of the report form, BaseActivity with FRAGMENT_ID 9 given a title and message
 * id 7. They set the type spinner, the detail and the email, then submit. The Report table of
 * Backend.SERVER is read from its size before the test, so earlier rows don't count. Validation
 * and the network check must stop a report before anything is sent.
 */
package org.selvero.uhj.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selvero.uhj.Backend;
import org.selvero.uhj.R;
import org.selvero.uhj.activities.BaseActivity;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    private BaseActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
                .putExtra("FRAGMENT_ID", 9).putExtra("PAYAM_TITLE", "عنوان").putExtra("PAYAM_ID", 7);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /**
     * Drains the main looper after the click so validation errors and snackbars are shown before
     * the checks.
     */
    private static void submit(BaseActivity activity) {
        activity.findViewById(R.id.submit_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportReachesTheBackendAndClearsTheDetail() throws Exception {
        final BaseActivity activity = open();
        // The title row is shown because a title was passed in the intent.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.payam_title).getVisibility());
        int before = Backend.SERVER.table("Report").size();
        ((Spinner) activity.findViewById(R.id.sp_report_type)).setSelection(1);
        final EditText detail = activity.findViewById(R.id.report_detail);
        detail.setText("غلط املایی");
        ((EditText) activity.findViewById(R.id.email)).setText("a@b.ir");
        submit(activity);

        // The detail field is expected to clear on success, so waiting for it to be empty waits
        // for the server's reply.
        assertTrue(Backend.await(() -> detail.getText().length() == 0));
        Map<String, Object> sent = Backend.SERVER.table("Report").get(before);
        // Numbers are read through Number because the stored row may hold any numeric type;
        // spinner position 1 must arrive as type 1.
        assertEquals(1, ((Number) sent.get("type")).intValue());
        assertEquals("غلط املایی", sent.get("detail"));
        assertEquals(7, ((Number) sent.get("payamID")).intValue());
        assertEquals("a@b.ir", sent.get("email"));
        assertEquals(activity.getString(R.string.report_added_successfully),
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());

        // The activity's contact menu item must start BaseActivity for fragment 6, the contact
        // form.
        shadowOf(activity).clickMenuItem(R.id.contact_menu_btn);
        assertEquals(6, shadowOf(activity).getNextStartedActivity().getIntExtra("FRAGMENT_ID", 0));
    }

    @Test
    public void replyAfterTheFormIsGoneIsIgnored() throws Exception {
        BaseActivity activity = open();
        int before = Backend.SERVER.table("Report").size();
        ((Spinner) activity.findViewById(R.id.sp_report_type)).setSelection(0);
        ((EditText) activity.findViewById(R.id.report_detail)).setText("شرح");
        activity.findViewById(R.id.submit_report).performClick();
        FragmentManager manager = activity.getSupportFragmentManager();
        // Removing the fragment before the reply checks that a late reply finds no form and still
        // leaves the report stored.
        manager.beginTransaction().remove(manager.findFragmentById(android.R.id.content)).commitNow();

        Backend.awaitReply();
        assertEquals(before + 1, Backend.SERVER.table("Report").size());
    }

    @Test
    public void incompleteOrOfflineReportIsNotSent() {
        BaseActivity activity = open();
        int before = Backend.SERVER.table("Report").size();
        // With nothing chosen or typed, the first check to fire is the type error.
        submit(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_select_1).getVisibility());

        ((Spinner) activity.findViewById(R.id.sp_report_type)).setSelection(0);
        // Choosing a type must hide that error, and the next submit then stops on the empty detail
        // field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.error_select_1).getVisibility());
        submit(activity);
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.report_detail_layout)).getError());

        ((EditText) activity.findViewById(R.id.report_detail)).setText("شرح");
        // With the detail filled, a null active network must make the form refuse with the network
        // message. The final size check proves none of the three attempts reached the server.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit(activity);
        assertEquals(activity.getString(R.string.msg_err_network),
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertEquals(before, Backend.SERVER.table("Report").size());
    }
}
