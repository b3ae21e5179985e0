/*
 * Binds NoSignActivity's view fields from a Butter Knife `Finder` source and wires a debounced
 * click on the back layout to `target.onClick()`. `bind` looks up each required view by id, casts
 * it to the field's type and assigns it. It returns an `InnerUnbinder` that later removes the
 * click listener and nulls every bound field. That unbinder may be used once; a second `unbind()`
 * throws `IllegalStateException`.
 */
package cn.prisatro.yopper.ui.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.prisatro.yopper.R;

import cn.prisatro.zxb.xrefreshview.XRefreshView;

public class NoSignActivity$$ViewBinder<T extends NoSignActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error Butter Knife raises when the id is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.base_back_iv, "field 'mBaseBackIv'");
    target.mBaseBackIv = finder.castView(view, R.id.base_back_iv, "field 'mBaseBackIv'");
    view = finder.findRequiredView(source, R.id.base_back_tv, "field 'mBaseBackTv'");
    target.mBaseBackTv = finder.castView(view, R.id.base_back_tv, "field 'mBaseBackTv'");
    view = finder.findRequiredView(source, R.id.base_back_layout, "field 'mBaseBackLayout' and method 'onClick'");
    target.mBaseBackLayout = finder.castView(view, R.id.base_back_layout, "field 'mBaseBackLayout'");
    // The back layout is the only view given a listener, so it is the only view the unbinder
    // keeps. It must be saved here, before `view` is reassigned to the next lookup.
    unbinder.view = view;
    // A `DebouncingOnClickListener` drops a second tap that arrives before the first click has
    // been handled, so `finish` is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'mBaseTitleTv'");
    target.mBaseTitleTv = finder.castView(view, R.id.base_title_tv, "field 'mBaseTitleTv'");
    view = finder.findRequiredView(source, R.id.base_option_iv, "field 'mBaseOptionIv'");
    target.mBaseOptionIv = finder.castView(view, R.id.base_option_iv, "field 'mBaseOptionIv'");
    view = finder.findRequiredView(source, R.id.base_option_tv, "field 'mBaseOptionTv'");
    target.mBaseOptionTv = finder.castView(view, R.id.base_option_tv, "field 'mBaseOptionTv'");
    view = finder.findRequiredView(source, R.id.base_option_layout, "field 'mBaseOptionLayout'");
    target.mBaseOptionLayout = finder.castView(view, R.id.base_option_layout, "field 'mBaseOptionLayout'");
    view = finder.findRequiredView(source, R.id.commont_top_title_ll, "field 'mCommontTopTitleLl'");
    target.mCommontTopTitleLl = finder.castView(view, R.id.commont_top_title_ll, "field 'mCommontTopTitleLl'");
    view = finder.findRequiredView(source, R.id.noSign_rv, "field 'mNoSignRv'");
    target.mNoSignRv = finder.castView(view, R.id.noSign_rv, "field 'mNoSignRv'");
    view = finder.findRequiredView(source, R.id.noSign_xrv, "field 'mNoSignXrv'");
    target.mNoSignXrv = finder.castView(view, R.id.noSign_xrv, "field 'mNoSignXrv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until `unbind()` runs, plus the one view whose click listener must be
   * detached.
   */
  protected static class InnerUnbinder<T extends NoSignActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so this check is what makes a repeated call
      // fail.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBaseBackIv = null;
      target.mBaseBackTv = null;
      // Removing the listener stops the view from keeping the anonymous listener, and through it
      // the activity.
      view.setOnClickListener(null);
      target.mBaseBackLayout = null;
      target.mBaseTitleTv = null;
      target.mBaseOptionIv = null;
      target.mBaseOptionTv = null;
      target.mBaseOptionLayout = null;
      target.mCommontTopTitleLl = null;
      target.mNoSignRv = null;
      target.mNoSignXrv = null;
    }
  }
}
