/*
 * Connects a ContactUsFragment to its inflated views. bind creates an InnerUnbinder whose
 * constructor looks up each view by id and stores it into the fragment's fields. It also gives the
 * submit button a debounced click listener that calls the fragment's onClick. The unbinder keeps
 * the fragment and the submit view so that unbind can later null those fields, detach the listener
 * and drop the fragment; unbinding twice throws.
 */
package org.selvero.uhj.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.selvero.uhj.R;

public class ContactUsFragment$$ViewBinder<T extends ContactUsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactUsFragment> implements Unbinder {
    protected T target;

    private View submitCommentView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so a missing or wrongly typed view fails here with the
      // quoted field name in the message.
      target.nameEt = finder.findRequiredViewAsType(source, R.id.name, "field 'nameEt'", EditText.class);
      target.emailEt = finder.findRequiredViewAsType(source, R.id.email, "field 'emailEt'", EditText.class);
      target.emailInputLayout = finder.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
      target.commentEt = finder.findRequiredViewAsType(source, R.id.comment, "field 'commentEt'", EditText.class);
      target.commentInputLayout = finder.findRequiredViewAsType(source, R.id.comment_input_layout, "field 'commentInputLayout'", TextInputLayout.class);
      target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
      View view = finder.findRequiredView(source, R.id.submit_comment, "method 'onClick'");
      // The submit button has no field on the fragment, so it is kept here only so that unbind can
      // detach its listener.
      submitCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind sets target to null as its last step, so this check catches a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.nameEt = null;
      target.emailEt = null;
      target.emailInputLayout = null;
      target.commentEt = null;
      target.commentInputLayout = null;
      target.rootView = null;

      // Removing the listener also drops the fragment reference that the anonymous listener
      // captured.
      submitCommentView.setOnClickListener(null);
      submitCommentView = null;

      this.target = null;
    }
  }
}
