/*
 * Shows the tags of one payam in a TagGroup, with an empty view and messages when it has none; the
 * payam's ID comes from the PAYAM_ID argument. onCreateView binds the views, then either shows a
 * null-data message when the ID is 0 or loads the tags through refresh. onResume calls refresh
 * again whenever the fragment resumes. The edit menu item starts BaseActivity with FRAGMENT_ID 2
 * and the same payam ID.
 */
package org.selvero.uhj.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.selvero.uhj.R;
import org.selvero.uhj.activities.BaseActivity;
import org.selvero.uhj.model.CustomErrorMessage;
import org.selvero.uhj.model.Tag;
import org.selvero.uhj.tools.Logger;

/**
 * Shows the tags of a payam.
 * Use the {@link TagViewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TagViewFragment extends BaseFragment {
    @BindView(R.id.tag_group)
    TagGroup mTags;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.sub_msg)
    TextView subMsg;
    @BindView(R.id.emptyview)
    LinearLayout emptyview;
    private int payamId;
    /**
     * The tag strings that refresh loaded most recently.
     */
    private List<String> tags;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TagViewFragment.
     */
    public static TagViewFragment newInstance(Bundle params) {
        TagViewFragment fragment = new TagViewFragment();
        fragment.setArguments(params);
        return fragment;
    }

    public TagViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_tag_view, container, false);
        ButterKnife.bind(this, v);
        try {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.tags));
        } catch (Exception e) {
            CustomErrorMessage.sendError(getClass().getName(), "toolbar.setTitle");
        }

        Bundle params = getArguments();
        // getInt gives 0 when PAYAM_ID is absent, so 0 is treated as having no payam.
        payamId = params.getInt("PAYAM_ID");
        if (payamId == 0 || mTags == null) {
            msg.setText(R.string.msg_err_null);
        } else {
            // onResume calls refresh again right after this, so on first display the tags are
            // loaded twice.
            refresh();
        }

        return v;

    }

    private void refresh() {
        // The result is used without a null check, and an empty list is what marks a payam without
        // tags.
        tags = Tag.getAllStringByID(payamId);
        mTags.setTags(tags);
        // With no tags, the empty view appears with the no-tag and intro messages; otherwise it is
        // hidden, which matters when tags appear after a resume.
        if (tags.size() == 0) {
            emptyview.setVisibility(View.VISIBLE);
            msg.setText(R.string.msg_no_tag);
            subMsg.setText(R.string.msg_intro);
        } else {
            emptyview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit_tag, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_tag_btn:
                // Carries the current payamId, together with FRAGMENT_ID 2, to the new
                // BaseActivity.
                Intent tagEditIntent = new Intent(getActivity(), BaseActivity.class);
                tagEditIntent.putExtra("FRAGMENT_ID", 2);
                tagEditIntent.putExtra("PAYAM_ID", payamId);
                startActivity(tagEditIntent);
                break;
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Both handled items end here and report the selection as consumed.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.logD("onResume" + TagViewFragment.class.getName());
        // Reloads on every resume so tag edits made elsewhere show on return; with no payam the
        // error message set in onCreateView stays.
        if (payamId != 0 && mTags != null) {
            refresh();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only logs; nothing is saved or released on pause.
        Logger.logD("onPause" + TagViewFragment.class.getName());
    }

}
