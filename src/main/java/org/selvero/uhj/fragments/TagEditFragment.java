/*
 * Lets the user change one payam's tags in a TagGroup. onCreateView reads the id from the
 * arguments, fills the group from Tag.getAllStringByID and then writes each append or delete
 * straight to Tag. There is no save step, so leaving the screen keeps every change. The up arrow
 * is handled as a back press.
 */
package org.selvero.uhj.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.gujun.android.taggroup.TagGroup;

import org.selvero.uhj.R;
import org.selvero.uhj.activities.BaseActivity;
import org.selvero.uhj.model.CustomErrorMessage;
import org.selvero.uhj.model.Tag;

/**
 * Edits the tags of the payam whose PAYAM_ID is in the arguments: an appended tag is stored for it,
 * a deleted one is removed from it alone.
 */
public class TagEditFragment extends BaseFragment {
    /**
     * Package-private so that the binder in this package can assign it.
     */
    @BindView(R.id.tag_group)
    TagGroup mTags;
    private int payamId;

    public static TagEditFragment newInstance(Bundle params) {
        TagEditFragment fragment = new TagEditFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_tag_edit, container, false);
        ButterKnife.bind(this, v);
        // A failed cast or a missing action bar is only reported through sendError.
        try {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.edit_tags));
        } catch (Exception e) {
            CustomErrorMessage.sendError(getClass().getName(), "toolbar.setTitle");
        }
        // getInt gives 0 when PAYAM_ID is absent, so the tags of id 0 would then be shown and
        // edited.
        payamId = getArguments().getInt("PAYAM_ID");
        mTags.setTags(Tag.getAllStringByID(payamId));
        // The listener is attached after setTags, so the tags loaded from the store never come
        // back as appends.
        mTags.setOnTagChangeListener(new TagGroup.OnTagChangeListener() {
            @Override
            public void onAppend(TagGroup tagGroup, String tag) {
                Tag.add(tag, payamId);
            }

            @Override
            public void onDelete(TagGroup tagGroup, String tag) {
                Tag.delete(tag, payamId);
            }
        });
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
