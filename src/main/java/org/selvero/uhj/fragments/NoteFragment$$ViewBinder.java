/*
 * Connects a NoteFragment to its inflated layout. bind builds an InnerUnbinder, whose constructor
 * finds each view by id in source, stores it in the fragment's fields and sends taps on add_note
 * to the fragment's onClick. unbind clears those fields and the listener, and a second call
 * throws.
 */
package org.selvero.uhj.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.selvero.uhj.R;

/**
 * Binds the NoteFragment views and the add click; unbind clears them again.
 */
public class NoteFragment$$ViewBinder<T extends NoteFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NoteFragment> implements Unbinder {
    protected T target;

    private View addNoteView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws when the id is absent or the view has another type; the quoted text
      // names the field in that error.
      target.noteList = finder.findRequiredViewAsType(source, R.id.note_list, "field 'noteList'", ListView.class);
      target.noteEt = finder.findRequiredViewAsType(source, R.id.note, "field 'noteEt'", EditText.class);
      target.noteInputLayout = finder.findRequiredViewAsType(source, R.id.note_input_layout, "field 'noteInputLayout'", TextInputLayout.class);
      View view = finder.findRequiredView(source, R.id.add_note, "method 'onClick'");
      addNoteView = view;
      // The debouncing listener drops a further tap that arrives before it has re-enabled itself.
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.noteList = null;
      target.noteEt = null;
      target.noteInputLayout = null;

      // addNoteView is kept only so that its listener can be detached here.
      addNoteView.setOnClickListener(null);
      addNoteView = null;

      this.target = null;
    }
  }
}
