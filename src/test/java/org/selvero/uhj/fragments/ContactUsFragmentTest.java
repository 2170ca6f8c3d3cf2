/*
 * Robolectric tests of ContactUsFragment, hosted in BaseActivity with FRAGMENT_ID 6, against
 * Backend.SERVER, whose tables record what the app sent. Each test notes a table's size first,
 * then reads the row at that index as the one it caused, so earlier rows don't matter. The reply
 * comes later, so tests wait through Backend.await or Backend.awaitReply before checking.
 */
package org.selvero.uhj.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selvero.uhj.Backend;
import org.selvero.uhj.R;
import org.selvero.uhj.activities.BaseActivity;
import org.selvero.uhj.activities.RootActivity;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactUsFragmentTest {

    private static BaseActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("FRAGMENT_ID", 6);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    @Test
    public void commentReachesTheBackendAndIsCleared() throws Exception {
        BaseActivity activity = open();
        int before = Backend.SERVER.table("Comment").size();
        ((EditText) activity.findViewById(R.id.name)).setText("مریم");
        ((EditText) activity.findViewById(R.id.email)).setText("m@b.ir");
        final EditText comment = activity.findViewById(R.id.comment);
        comment.setText("سپاس");
        activity.findViewById(R.id.submit_comment).performClick();

        // The comment box is expected to be emptied only after a successful send, so waiting for
        // it to be empty waits for the reply; assertTrue fails if Backend.await gives up.
        assertTrue(Backend.await(() -> comment.getText().length() == 0));
        Map<String, Object> sent = Backend.SERVER.table("Comment").get(before);
        assertEquals("مریم", sent.get("name"));
        assertEquals("m@b.ir", sent.get("email"));
        assertEquals("سپاس", sent.get("comment"));
    }

    @Test
    public void replyAfterTheFormIsGoneIsIgnored() throws Exception {
        BaseActivity activity = open();
        int before = Backend.SERVER.table("Comment").size();
        ((EditText) activity.findViewById(R.id.comment)).setText("سپاس");
        activity.findViewById(R.id.submit_comment).performClick();
        FragmentManager manager = activity.getSupportFragmentManager();
        // The fragment is removed right after the click, before the reply. The comment must still
        // be stored and nothing must fail when the reply finds no form to update.
        manager.beginTransaction().remove(manager.findFragmentById(android.R.id.content)).commitNow();

        Backend.awaitReply();
        assertEquals(before + 1, Backend.SERVER.table("Comment").size());
    }

    @Test
    public void emptyCommentIsRefused() {
        BaseActivity activity = open();
        int before = Backend.SERVER.table("Comment").size();
        // Nothing was typed, so the click must put an error on the comment field and leave the
        // table size unchanged.
        activity.findViewById(R.id.submit_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.comment_input_layout)).getError());
        assertEquals(before, Backend.SERVER.table("Comment").size());
    }

    @Test
    public void titleThatCannotBeSetIsRecorded() throws Exception {
        // Here RootActivity hosts the fragment and newInstance gets null. The fragment is expected
        // to record its failed toolbar.setTitle call as a CustomErrorMessage row naming its class.
        RootActivity host = Robolectric.setupActivity(RootActivity.class);
        final int before = Backend.SERVER.table("CustomErrorMessage").size();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ContactUsFragment.newInstance(null)).commitNow();

        assertTrue(Backend.await(() -> Backend.SERVER.table("CustomErrorMessage").size() > before));
        Map<String, Object> sent = Backend.SERVER.table("CustomErrorMessage").get(before);
        assertEquals(ContactUsFragment.class.getName(), sent.get("className"));
        assertEquals("toolbar.setTitle", sent.get("where"));
    }
}
