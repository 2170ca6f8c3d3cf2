/*
 * Butter Knife binder that fills the view fields of PayamDetailActivity from the inflated layout
 * and later clears them. bind does no lookups itself. It returns an InnerUnbinder whose
 * constructor looks up each R.id in source and assigns it to the matching field on the target.
 * unbind nulls those same fields, then drops its own target reference, so a second unbind call
 * throws instead of silently doing nothing.
 */
package org.selvero.uhj.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ir.noghteh.JustifiedTextView;

import org.selvero.uhj.R;

public class PayamDetailActivity$$ViewBinder<T extends org.selvero.uhj.activities.PayamDetailActivity> implements ViewBinder<T> {
  /**
   * Binding happens as a side effect of constructing the unbinder; the returned object is what the
   * caller keeps to release the views later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) { return new InnerUnbinder<>(target, finder, source); }

  protected static class InnerUnbinder<T extends org.selvero.uhj.activities.PayamDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call fails if the id is absent from source or the view is not of
     * the requested class. The quoted string names the field in that failure message. The fields
     * must be declared at least package-private on the activity for these direct assignments to
     * compile.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.collapseImageHeader = finder.findRequiredViewAsType(source, R.id.detail_collapse_image_header, "field 'collapseImageHeader'", ImageView.class);
      target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.detail_toolbar_title, "field 'toolbarTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'toolbar'", Toolbar.class);
      target.title = finder.findRequiredViewAsType(source, R.id.detail_title, "field 'title'", TextView.class);
      target.subtitle = finder.findRequiredViewAsType(source, R.id.detail_subtitle, "field 'subtitle'", TextView.class);
      target.linearLayout = finder.findRequiredViewAsType(source, R.id.detail_linearlayout_title, "field 'linearLayout'", LinearLayout.class);
      target.frameLayout = finder.findRequiredViewAsType(source, R.id.detail_framelayout_title, "field 'frameLayout'", FrameLayout.class);
      target.collapse = finder.findRequiredViewAsType(source, R.id.detail_collapse, "field 'collapse'", CollapsingToolbarLayout.class);
      target.appbar = finder.findRequiredViewAsType(source, R.id.detail_appbar, "field 'appbar'", AppBarLayout.class);
      target.content = finder.findRequiredViewAsType(source, R.id.detail_content, "field 'content'", JustifiedTextView.class);
      target.card = finder.findRequiredViewAsType(source, R.id.detail_card, "field 'card'", CardView.class);
      target.nestedDetail = finder.findRequiredViewAsType(source, R.id.nested_detail, "field 'nestedDetail'", NestedScrollView.class);
      target.fab = finder.findRequiredViewAsType(source, R.id.detail_fab, "field 'fab'", FloatingActionButton.class);
      target.coordinator = finder.findRequiredViewAsType(source, R.id.detail_coordinator, "field 'coordinator'", CoordinatorLayout.class);
    }

    /**
     * Clears exactly the fields the constructor set, so the activity no longer holds references to
     * its views after unbinding.
     */
    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; repeating it is reported as an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.collapseImageHeader = null;
      target.toolbarTitle = null;
      target.toolbar = null;
      target.title = null;
      target.subtitle = null;
      target.linearLayout = null;
      target.frameLayout = null;
      target.collapse = null;
      target.appbar = null;
      target.content = null;
      target.card = null;
      target.nestedDetail = null;
      target.fab = null;
      target.coordinator = null;

      // Cleared last so that the guard above trips on any later call.
      this.target = null;
    }
  }
}
