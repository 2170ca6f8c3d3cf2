/*
 * Connects a TagViewFragment to its inflated views. The InnerUnbinder constructor finds each
 * required view by id and writes it into the fragment's fields. unbind nulls those fields again
 * and drops the fragment, throwing if called twice. There are no click bindings, so nothing else
 * needs undoing.
 */
package org.selvero.uhj.fragments;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.gujun.android.taggroup.TagGroup;

import org.selvero.uhj.R;

public class TagViewFragment$$ViewBinder<T extends TagViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TagViewFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTags = finder.findRequiredViewAsType(source, R.id.tag_group, "field 'mTags'", TagGroup.class);
      // The root view is taken as a plain View with no type check, which matches the field's View
      // type.
      target.mRootView = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
      target.msg = finder.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
      target.subMsg = finder.findRequiredViewAsType(source, R.id.sub_msg, "field 'subMsg'", TextView.class);
      target.emptyview = finder.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTags = null;
      target.mRootView = null;
      target.msg = null;
      target.subMsg = null;
      target.emptyview = null;

      this.target = null;
    }
  }
}
