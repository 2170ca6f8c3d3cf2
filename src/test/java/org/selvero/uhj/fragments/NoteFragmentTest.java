/*
 * Robolectric test of the note screen, BaseActivity with FRAGMENT_ID 3 for stored message 8. It
 * adds two notes and then an empty one, checking that only the two reach the Note table and the
 * list, in the order added.
 */
package org.selvero.uhj.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selvero.uhj.Messages;
import org.selvero.uhj.R;
import org.selvero.uhj.activities.BaseActivity;
import org.selvero.uhj.model.Note;
import org.selvero.uhj.tools.Constant;

@RunWith(RobolectricTestRunner.class)
public class NoteFragmentTest {

    @Test
    public void notesAreAddedAndListedAndAnEmptyOneIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("FRAGMENT_ID", 3)
                .putExtra(Constant.Payam, Messages.store(8, "2016-03-20", "عنوان", "متن"));
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        EditText note = activity.findViewById(R.id.note);
        // Each text is typed and added in turn, and the main looper is drained after every click
        // so the list and the error are updated before the next entry.
        for (String text : new String[]{"یادداشت یکم", "یادداشت دوم", ""}) {
            note.setText(text);
            activity.findViewById(R.id.add_note).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The error is left by the last, empty entry.
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.note_input_layout)).getError());
        assertEquals(2, Note.getAllById(8).size());
        ListView list = activity.findViewById(R.id.note_list);
        assertEquals(2, list.getAdapter().getCount());
        // Item 1 is the second note, so the list keeps insertion order and its items are the note
        // strings.
        assertEquals("یادداشت دوم", list.getAdapter().getItem(1));
    }
}
