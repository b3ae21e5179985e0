/*
 * Connects the fragment's three views from the inflated source by id and casts each one to its
 * field type. It also gives the bubbling image a debounced click listener that forwards to the
 * fragment's onClick. bind returns an InnerUnbinder that holds the target and the clicked view, so
 * unbind can later detach the listener and null the fields. unbind may run only once.
 */
package cn.prisatro.yopper.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.prisatro.yopper.R;

public class ActivitiesHomeFragment$$ViewBinder<T extends cn.prisatro.yopper.ui.activities.ActivitiesHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable view can be recorded into it
    // during binding.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activities_home_tl, "field 'activities_home_tl'");
    target.activities_home_tl = finder.castView(view, R.id.activities_home_tl, "field 'activities_home_tl'");
    // findRequiredView throws if the id is absent from the source, so a layout missing this view
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.activities_home_bubbling_tv, "field 'activities_home_bubbling_tv' and method 'onClick'");
    target.activities_home_bubbling_tv = finder.castView(view, R.id.activities_home_bubbling_tv, "field 'activities_home_bubbling_tv'");
    // This keeps its own reference because unbind nulls the target field and still needs the view
    // to clear the listener.
    unbinder.bubblingTvView = view;
    // The debouncing listener drops rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activities_home_vp, "field 'activities_home_vp'");
    target.activities_home_vp = finder.castView(view, R.id.activities_home_vp, "field 'activities_home_vp'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends cn.prisatro.yopper.ui.activities.ActivitiesHomeFragment> implements Unbinder {
    private T target;

    View bubblingTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so it doubles as the already-unbound guard.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.activities_home_tl = null;
      // The listener is cleared before the fields are nulled, so the view no longer calls into the
      // fragment.
      bubblingTvView.setOnClickListener(null);
      target.activities_home_bubbling_tv = null;
      target.activities_home_vp = null;
    }
  }
}
