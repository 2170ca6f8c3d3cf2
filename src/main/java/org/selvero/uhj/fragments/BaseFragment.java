package org.selvero.uhj.fragments;

import android.support.v4.app.Fragment;

import org.selvero.uhj.activities.RootActivity;

/**
 * Base of the app's fragments: shows and hides the host activity's progress dialog.
 */
public class BaseFragment extends Fragment {

    public void showProgressDialog(String message) {
        ((RootActivity) getActivity()).showProgressDialog(message);
    }

    public void dismissProgressDialog() {
        ((RootActivity) getActivity()).dismissProgressDialog();
    }
}
