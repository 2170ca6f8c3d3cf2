/*
 * Connects a TagEditFragment to its layout. The InnerUnbinder constructor finds the view with id
 * tag_group as a TagGroup and stores it in mTags; unbind sets mTags back to null and throws if
 * called a second time.
 */
package org.selvero.uhj.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.gujun.android.taggroup.TagGroup;

import org.selvero.uhj.R;

/**
 * Binds the TagEditFragment tag group; unbind clears it again.
 */
public class TagEditFragment$$ViewBinder<T extends TagEditFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TagEditFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing or differently typed view makes this throw, so the layout must hold it.
      target.mTags = finder.findRequiredViewAsType(source, R.id.tag_group, "field 'mTags'", TagGroup.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTags = null;

      this.target = null;
    }
  }
}
