/*
 * Robolectric test of the tag view, BaseActivity with FRAGMENT_ID 1 for a given message id. A
 * message with tags must show them in the order added and hide the empty view; one without must
 * show the empty view with its no-tag message.
 */
package org.selvero.uhj.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
public class TagViewFragmentTest {

    /**
     * Each call builds a new activity for the given message id, so one test can compare a tagged
     * and an untagged message.
     */
    private static BaseActivity open(int payamId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
                .putExtra("FRAGMENT_ID", 1).putExtra("PAYAM_ID", payamId);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTagsOrTheEmptyView() {
        Tag.add("عدالت", 3);
        Tag.add("وحدت", 3);
        BaseActivity tagged = open(3);
        assertArrayEquals(new String[]{"عدالت", "وحدت"}, ((TagGroup) tagged.findViewById(R.id.tag_group)).getTags());
        assertEquals(View.GONE, tagged.findViewById(R.id.emptyview).getVisibility());

        // Message 4 has no tags, so the empty view must be visible.
        BaseActivity untagged = open(4);
        assertEquals(View.VISIBLE, untagged.findViewById(R.id.emptyview).getVisibility());
        assertEquals(untagged.getString(R.string.msg_no_tag), ((TextView) untagged.findViewById(R.id.msg)).getText().toString());
    }
}
