/*
 * Shows a contact form with name, email and comment fields and sends a filled form as a Comment
 * record through Backendless. onCreateView inflates the layout, binds the views, sets the toolbar
 * title and hides the keyboard. The submit click then checks that the comment is non-empty and
 * that the device is online before saving asynchronously. A progress dialog spans the save and is
 * dismissed in both callbacks, which return early if the fragment is no longer added.
 */
package org.selvero.uhj.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

import org.selvero.uhj.R;
import org.selvero.uhj.activities.BaseActivity;
import org.selvero.uhj.model.Comment;
import org.selvero.uhj.model.CustomErrorMessage;
import org.selvero.uhj.tools.Utils;

public class ContactUsFragment extends BaseFragment {
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.name)
    EditText nameEt;
    @BindView(R.id.email)
    EditText emailEt;
    @BindView(R.id.email_input_layout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.comment)
    EditText commentEt;
    @BindView(R.id.comment_input_layout)
    TextInputLayout commentInputLayout;

    /**
     * The given arguments are attached as they are; no method in this class reads them.
     */
    public static ContactUsFragment newInstance(Bundle params) {
        ContactUsFragment fragment = new ContactUsFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets this fragment receive options-item callbacks, including the home button handled
        // below.
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.bind(this, v);
        // A missing action bar, or an activity that is not a BaseActivity, is reported instead of
        // failing the view creation.
        try {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.action_contact_us));
        } catch (Exception e) {
            CustomErrorMessage.sendError(getClass().getName(), "toolbar.setTitle");
        }

        /** hide soft keyboard, once the view is attached and has a window token*/
        rootView.post(new Runnable() {
            @Override
            public void run() {
                Utils.hideKeyboard(getActivity(), rootView.getWindowToken());
            }
        });

        return v;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as Back; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.submit_comment)
    public void onClick() {

        // Name and email are sent as typed and may be empty; only the comment is checked.
        String name = nameEt.getText().toString();
        String email = emailEt.getText().toString();
        final String comment = commentEt.getText().toString();

        if (comment.isEmpty()) {
            commentInputLayout.setError(getString(R.string.err_field_empty));
        } else {
            // Clears an earlier empty-comment error once text is present.
            commentInputLayout.setErrorEnabled(false);

            // When offline, only a snackbar is shown and nothing is sent.
            if (!Utils.isConnectedToInternet(getActivity())) {
                Utils.makeSnack(rootView, getString(R.string.msg_err_network));
            } else {
                // Shown before the asynchronous save and dismissed only by one of its two
                // callbacks.
                showProgressDialog(getString(R.string.msg_sending_info));
                Comment commentObj = new Comment(name, email, comment);

                Backendless.Persistence.save(commentObj, new AsyncCallback<Comment>() {
                    @Override
                    public void handleResponse(Comment response) {
                        // The form may be gone by the time the reply arrives.
                        if (!isAdded()) return;
                        Utils.makeSnack(rootView, getString(R.string.comment_added_successfully));
                        // Only the comment is cleared, so name and email stay filled for a further
                        // message.
                        commentEt.setText("");
                        dismissProgressDialog();
                    }

                    @Override
                    public void handleFault(BackendlessFault fault) {
                        if (!isAdded()) return;
                        // Every fault gets the same network-error snackbar, whatever its cause.
                        Utils.makeSnack(rootView, getString(R.string.msg_err_network));
                        dismissProgressDialog();

                    }
                });

            }
        }

    }
}
