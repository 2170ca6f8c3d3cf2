/*
 * Connects a ReportFragment to its inflated views. bind builds an InnerUnbinder whose constructor
 * looks up each required view by id and assigns it to the fragment's matching field. It also
 * attaches a debounced click listener to the submit button that forwards the clicked view to
 * onClick. The submit button is both stored in the fragment and kept here, so unbind can null
 * every field, remove the listener and release the fragment; a second unbind throws.
 */
package org.selvero.uhj.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.selvero.uhj.R;

public class ReportFragment$$ViewBinder<T extends ReportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReportFragment> implements Unbinder {
    protected T target;

    private View submitReportView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.spReportType = finder.findRequiredViewAsType(source, R.id.sp_report_type, "field 'spReportType'", Spinner.class);
      target.reportDetail = finder.findRequiredViewAsType(source, R.id.report_detail, "field 'reportDetail'", EditText.class);
      target.tvError1 = finder.findRequiredViewAsType(source, R.id.error_select_1, "field 'tvError1'", TextView.class);
      target.inputLayout = finder.findRequiredViewAsType(source, R.id.report_detail_layout, "field 'inputLayout'", TextInputLayout.class);
      target.payamTitle = finder.findRequiredViewAsType(source, R.id.payam_title, "field 'payamTitle'", TextView.class);
      target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
      target.emailInput = finder.findRequiredViewAsType(source, R.id.email, "field 'emailInput'", EditText.class);
      target.emailInputLayout = finder.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
      // Looked up once as a plain View, then cast for the submitReport field and reused for the
      // listener, so both refer to the same button.
      View view = finder.findRequiredView(source, R.id.submit_report, "field 'submitReport' and method 'onClick'");
      target.submitReport = finder.castView(view, R.id.submit_report, "field 'submitReport'");
      submitReportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The debouncing base class drops repeated clicks that come in quick succession before
          // they reach this call.
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second call, since the last step below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.spReportType = null;
      target.reportDetail = null;
      target.tvError1 = null;
      target.inputLayout = null;
      target.payamTitle = null;
      target.rootView = null;
      target.emailInput = null;
      target.emailInputLayout = null;
      target.submitReport = null;

      // Detaching the listener drops the reference to the fragment that it holds through the
      // captured target.
      submitReportView.setOnClickListener(null);
      submitReportView = null;

      this.target = null;
    }
  }
}
