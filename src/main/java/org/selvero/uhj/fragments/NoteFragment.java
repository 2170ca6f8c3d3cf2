/*
 * Shows the notes of one Payam and lets the user add more. onCreateView binds the views, reads the
 * Payam from the arguments and fills the adapter through refresh. Each accepted add stores the
 * note under that Payam's id and calls refresh again, which reloads the list from Note. The action
 * bar's up arrow is answered as a back press.
 */
package org.selvero.uhj.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.selvero.uhj.R;
import org.selvero.uhj.activities.BaseActivity;
import org.selvero.uhj.model.CustomErrorMessage;
import org.selvero.uhj.model.Note;
import org.selvero.uhj.model.Payam;
import org.selvero.uhj.tools.Constant;

/**
 * Lists the notes of the Payam in the arguments and adds new ones; an empty note is refused.
 */
public class NoteFragment extends BaseFragment {
    /**
     * The bound fields are package-private because the view binder in this package assigns them
     * directly.
     */
    @BindView(R.id.note_list)
    ListView noteList;
    @BindView(R.id.note)
    EditText noteEt;
    @BindView(R.id.note_input_layout)
    TextInputLayout noteInputLayout;
    private Payam payam;
    private ArrayAdapter<String> adapter;

    public static NoteFragment newInstance(Bundle params) {
        NoteFragment fragment = new NoteFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that onOptionsItemSelected below is called for the up arrow.
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_note, container, false);
        ButterKnife.bind(this, v);
        try {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.notes));
        } catch (Exception e) {
            CustomErrorMessage.sendError(getClass().getName(), "toolbar.setTitle");
        }
        payam = (Payam) getArguments().getSerializable(Constant.Payam);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        noteList.setAdapter(adapter);
        refresh();
        return v;
    }

    private void refresh() {
        // Clearing first keeps notes from being listed twice when refresh runs after an add.
        adapter.clear();
        for (Note note : Note.getAllById(payam.getPayamID())) {
            adapter.add(note.getNote());
        }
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

    @OnClick(R.id.add_note)
    public void onClick() {
        String text = noteEt.getText().toString();
        // Only a zero-length text is refused; a text made of spaces is stored.
        if (text.isEmpty()) {
            noteInputLayout.setError(getString(R.string.err_field_empty));
        } else {
            noteInputLayout.setErrorEnabled(false);
            Note.add(text, payam.getPayamID());
            noteEt.setText("");
            refresh();
        }
    }
}
