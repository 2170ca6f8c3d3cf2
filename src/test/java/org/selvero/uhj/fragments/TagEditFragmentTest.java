/*
 * Robolectric test of tag editing, BaseActivity with FRAGMENT_ID 2 for message 1. It checks that
 * adding and deleting tags changes only message 1's tags, while message 2 keeps its own tag of the
 * same text.
 */
package org.selvero.uhj.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selvero.uhj.R;
import org.selvero.uhj.activities.BaseActivity;
import org.selvero.uhj.model.Tag;

@RunWith(RobolectricTestRunner.class)
public class TagEditFragmentTest {

    @Test
    public void appendedAndRemovedTagsChangeThisMessageOnly() {
        Tag.add("کهنه", 1);
        Tag.add("کهنه", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
                .putExtra("FRAGMENT_ID", 2).putExtra("PAYAM_ID", 1);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        TagGroup tags = activity.findViewById(R.id.tag_group);

        // The input tag is the group's last child.
        ((TextView) tags.getChildAt(tags.getChildCount() - 1)).setText("تازه");
        // submitTag turns the typed input into a tag of the group.
        tags.submitTag();
        // In append mode the first tap checks a tag and the second deletes it.
        tags.getChildAt(0).performClick();
        // Child 0 is message 1's old tag, so two clicks remove it and only the new tag remains;
        // message 2's tag with the same text must be untouched.
        tags.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("تازه"), Tag.getAllStringByID(1));
        assertEquals(Arrays.asList("کهنه"), Tag.getAllStringByID(2));
    }
}
