/*
 * Robolectric tests of PayamDetailActivity, opened before each test with a freshly stored message
 * 5 passed as a serializable extra. Each test drives the toolbar menu through tap, which runs an
 * action, drains the main looper and returns the next started Intent. It then checks the screen,
 * the Payam table, sticky EventBus events or the intents. The controller is kept so a test can
 * recreate the activity.
 */
package org.selvero.uhj.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.activeandroid.util.SQLiteUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.selvero.uhj.Messages;
import org.selvero.uhj.R;
import org.selvero.uhj.events.FavAddEvent;
import org.selvero.uhj.events.FavRemovedEvent;
import org.selvero.uhj.model.Payam;
import org.selvero.uhj.tools.Constant;

@RunWith(RobolectricTestRunner.class)
public class PayamDetailActivityTest {
    private Payam payam;
    private ActivityController<PayamDetailActivity> controller;
    private PayamDetailActivity activity;
    private Menu menu;

    @Before
    public void open() {
        payam = Messages.store(5, "2016-03-20", "پیام نوروز", "متن پیام نوروز");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayamDetailActivity.class)
                .putExtra(Constant.Payam, payam);
        controller = Robolectric.buildActivity(PayamDetailActivity.class, intent).setup();
        activity = controller.get();
        // Runs work the activity posted during setup before the toolbar and its menu are read.
        shadowOf(Looper.getMainLooper()).idle();
        menu = ((Toolbar) activity.findViewById(R.id.detail_toolbar)).getMenu();
    }

    /**
     * Each call takes the intent off Robolectric's queue of started activities, so a later call
     * only sees newer ones. It gives null when the action started nothing, which the PDF test
     * relies on.
     */
    private Intent tap(int id) {
        menu.performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheContentAndThePersianDateAgainAfterRecreation() {
        // Two passes: the first checks the freshly created screen, the second the one recreate()
        // builds, so content and title must survive a configuration change.
        for (int i = 0; i < 2; i++) {
            assertEquals("متن پیام نوروز", ((TextView) activity.findViewById(R.id.detail_content)).getText().toString());
            // 2016-03-20 is 1 Farvardin 1395, shown here with Persian digits and a two-digit year.
            assertEquals("۱ فروردین ۹۵", ((Toolbar) activity.findViewById(R.id.detail_toolbar)).getTitle().toString());
            activity = controller.recreate().get();
        }
    }

    @Test
    public void favouriteIsStoredInTheSameRowAndAnnounced() {
        // Sticky events left over in the shared default bus would otherwise be read by
        // getStickyEvent below.
        EventBus.getDefault().removeAllStickyEvents();
        tap(R.id.fav_btn);
        // The first tap must store favourite as 1, and the second tap below must clear it to 0.
        assertEquals(1, SQLiteUtils.intQuery("SELECT favourite FROM Payam WHERE payamID = 5", null));
        // One row in all proves the toggle updated message 5's row instead of inserting another.
        assertEquals(1, SQLiteUtils.intQuery("SELECT COUNT(*) FROM Payam", null));
        assertEquals(activity.getString(R.string.added_to_fav),
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // getCreatedFromResId tells which drawable resource the icon was made from: filled heart
        // when favourite, outlined heart after removal.
        assertEquals(R.drawable.ic_favorite_white_24dp,
                shadowOf(menu.findItem(R.id.fav_btn).getIcon()).getCreatedFromResId());
        assertEquals(payam, EventBus.getDefault().getStickyEvent(FavAddEvent.class).getPayam());

        tap(R.id.fav_btn);
        assertEquals(0, SQLiteUtils.intQuery("SELECT favourite FROM Payam WHERE payamID = 5", null));
        assertEquals(R.drawable.ic_favorite_border_white_24dp,
                shadowOf(menu.findItem(R.id.fav_btn).getIcon()).getCreatedFromResId());
        // Removal is announced by message id only, while addition carries the whole Payam.
        assertEquals(5, EventBus.getDefault().getStickyEvent(FavRemovedEvent.class).getPayamID());
    }

    @Test
    public void pdfOfTheMessageIsWrittenAndShared() throws Exception {
        // The PDF action starts nothing by itself; the share only follows the positive button of
        // the dialog it shows.
        assertNull(tap(R.id.pdf_btn));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started activity is a chooser whose wrapped EXTRA_INTENT is the actual share, with a
        // content Uri from the app's FileProvider authority.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("org.selvero.uhj.fileprovider", uri.getAuthority());

        // The test expects the Uri's last segment to name a file in the pdf folder of the app's
        // files directory. It opens that file with PdfBox and extracts its text to find the title
        // and the content.
        File file = new File(activity.getFilesDir(), "pdf/" + uri.getLastPathSegment());
        PDDocument document = PDDocument.load(file);
        String text = new PDFTextStripper().getText(document);
        document.close();
        assertTrue(text.contains("پیام نوروز"));
        assertTrue(text.contains("متن پیام نوروز"));
    }

    @Test
    public void actionsShareOrOpenTheirScreens() {
        // Each tap returns its action's intent: a chooser around a plain-text share of the
        // content, then BaseActivity hosting fragment 1 for tags, 3 for notes and 9 for reports.
        // Each is given the message id, the Payam or its title.
        Intent chooser = tap(R.id.share_btn);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("متن پیام نوروز", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent tags = tap(R.id.tag_btn);
        assertEquals(BaseActivity.class.getName(), tags.getComponent().getClassName());
        assertEquals(1, tags.getIntExtra("FRAGMENT_ID", 0));
        assertEquals(5, tags.getIntExtra("PAYAM_ID", 0));

        Intent notes = tap(R.id.note_btn);
        assertEquals(3, notes.getIntExtra("FRAGMENT_ID", 0));
        assertEquals(payam, notes.getSerializableExtra(Constant.Payam));

        Intent report = tap(R.id.report_btn);
        assertEquals(9, report.getIntExtra("FRAGMENT_ID", 0));
        assertEquals("پیام نوروز", report.getStringExtra("PAYAM_TITLE"));
        assertEquals(5, report.getIntExtra("PAYAM_ID", 0));
        // The report tap must have started exactly one activity, leaving the queue empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
