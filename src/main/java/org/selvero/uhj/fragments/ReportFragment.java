/*
 * Shows a report form for a payam and sends it as a Report record through Backendless. The form
 * has a spinner choosing one of two report types, a required detail field and an optional email.
 * onCreateView reads the payam title and ID from the arguments, binds the views and fills the
 * spinner, whose trailing placeholder item serves as its hint. onClick then requires a real type,
 * a non-empty detail and a network connection before the asynchronous save. Position 2 means no
 * type was chosen, so the adapter order and every check against 2 must stay in step.
 */
package org.selvero.uhj.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

import org.selvero.uhj.R;
import org.selvero.uhj.activities.BaseActivity;
import org.selvero.uhj.model.CustomErrorMessage;
import org.selvero.uhj.model.Report;
import org.selvero.uhj.tools.Utils;

public class ReportFragment extends BaseFragment {
    @BindView(R.id.sp_report_type)
    Spinner spReportType;
    @BindView(R.id.report_detail)
    EditText reportDetail;
    @BindView(R.id.error_select_1)
    TextView tvError1;
    @BindView(R.id.report_detail_layout)
    TextInputLayout inputLayout;
    @BindView(R.id.payam_title)
    TextView payamTitle;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.email)
    EditText emailInput;
    @BindView(R.id.email_input_layout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.submit_report)
    Button submitReport;
    /**
     * Read from the PAYAM_ID argument in onCreateView and sent with each report; it is -1 when
     * that argument is absent.
     */
    private int payamID;

    public static ReportFragment newInstance(Bundle params) {
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(params);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, v);
        try {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.action_report));
        } catch (Exception e) {
            CustomErrorMessage.sendError(getClass().getName(), "toolbar.setTitle");
        }

        Bundle params = getArguments();
        // An absent or empty title leaves the title view as the layout defines it.
        String PayamTitle = params.getString("PAYAM_TITLE", "");

        if (!PayamTitle.isEmpty()) {
            payamTitle.setVisibility(View.VISIBLE);
            payamTitle.setText(String.format(getString(R.string.message_space), PayamTitle));
        }
        payamID = params.getInt("PAYAM_ID", -1);

        // Three items are added below but getCount reports one fewer, so the dropdown lists only
        // the two report types. The last item, at index 2, can still be selected from code to act
        // as the hint.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // With 3 items getCount returns 2, so this matches the placeholder at index 2 and
                // shows a hint string in place of its text.
                if (position == getCount()) {
                    ((TextView) v.findViewById(android.R.id.text1)).setText("");
                    ((TextView) v.findViewById(android.R.id.text1)).setHint(" انتخاب نوع خطا ");
                }

                return v;
            }

            @Override
            public int getCount() {
                return super.getCount() - 1; // you dont display last item. It is used as hint.
            }

        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.add(getString(R.string.report_edit_error));
        adapter.add(getString(R.string.report_technical_error));
        // Must be added last: getCount hides the final item, and both listeners compare positions
        // against its index 2.
        adapter.add("Hint to be displayed");
        spReportType.setAdapter(adapter);
        // getCount is 2 here, so the placeholder is selected first and the spinner opens showing
        // the hint.
        spReportType.setSelection(adapter.getCount());

        spReportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a real type hides the error view that onClick shows when the form is
                // submitted with no type chosen.
                if (position != 2) {
                    tvError1.setVisibility(View.GONE);


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return v;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu that holds contact_menu_btn, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_donate, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.contact_menu_btn:
                /**go to contact activity*/
                Intent intent = new Intent(getActivity(), BaseActivity.class);
                intent.putExtra("FRAGMENT_ID", 6);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick(R.id.submit_report)
    public void onClick(View view) {

        // Position 0 or 1 is the report type saved in the Report; 2 is the placeholder and blocks
        // the submit.
        int type = spReportType.getSelectedItemPosition();
        if (type == 2) {
            tvError1.setVisibility(View.VISIBLE);
        } else {
            final String errorDetail = reportDetail.getText().toString();
            if (errorDetail.isEmpty()) {
                // Only an empty detail is rejected; text made only of whitespace passes.
                inputLayout.setError("شرح خطا نمی تواند خالی باشد");
            } else {
                inputLayout.setErrorEnabled(false);
                // Email is optional and is sent as typed, possibly empty.
                String email = emailInput.getText().toString();

                // When offline, only a snackbar appears and no report is built.
                if (!Utils.isConnectedToInternet(getActivity())) {
                    Utils.makeSnack(rootView, getString(R.string.msg_err_network));
                } else {
                    // Dismissed by either save callback, provided the fragment is still added.
                    showProgressDialog(getString(R.string.msg_sending_info));

                    Report report = new Report(type, errorDetail, payamID, email);

                    Backendless.Persistence.save(report, new AsyncCallback<Report>() {
                        @Override
                        public void handleResponse(Report response) {
                            // The form may be gone by the time the reply arrives.
                            if (!isAdded()) return;
                            Utils.makeSnack(rootView, getString(R.string.report_added_successfully));
                            // Only the detail is cleared; the chosen type and the email stay for a
                            // further report.
                            reportDetail.setText("");
                            dismissProgressDialog();

                        }

                        @Override
                        public void handleFault(BackendlessFault fault) {
                            if (!isAdded()) return;
                            // Every fault shows the same network-error message.
                            Utils.makeSnack(rootView, getString(R.string.msg_err_network));
                            dismissProgressDialog();

                        }
                    });

                }
            }
        }
    }


}
