/*
 * Wires ActivitiesInfoActivity's views through ButterKnife's Finder. For each id, findRequiredView
 * looks the view up and castView assigns it to the named field on the target. The back layout,
 * option layout and the two activity buttons share one debouncing click listener that forwards to
 * target.onClick.
 */
package cn.prisatro.yopper.activity.usercenter.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.prisatro.yopper.R;

/**
 * Writes straight into the target's fields, so those fields must be visible from this package.
 */
public class ActivitiesInfoActivity$$ViewBinder<T extends ActivitiesInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // One listener for all four clickable views; target.onClick must tell them apart by id, and
    // the debouncing wrapper suppresses rapid repeat clicks across them.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    View view;
    // A missing id or a wrong view type makes the lookup fail with this field description instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.goback_ll, "field 'gobackLl'");
    target.gobackLl = finder.castView(view, R.id.goback_ll, "field 'gobackLl'");
    view.setOnClickListener(onClick);
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.option_ll, "field 'optionLl'");
    target.optionLl = finder.castView(view, R.id.option_ll, "field 'optionLl'");
    view.setOnClickListener(onClick);
    view = finder.findRequiredView(source, R.id.activities_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.activities_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.localhost_vs, "field 'mLocalhostVs'");
    target.mLocalhostVs = finder.castView(view, R.id.localhost_vs, "field 'mLocalhostVs'");
    view = finder.findRequiredView(source, R.id.activities_btn, "field 'activitiesBtn'");
    target.activitiesBtn = finder.castView(view, R.id.activities_btn, "field 'activitiesBtn'");
    view.setOnClickListener(onClick);
    view = finder.findRequiredView(source, R.id.activities_text_btn, "field 'activitiesTextBtn'");
    target.activitiesTextBtn = finder.castView(view, R.id.activities_text_btn, "field 'activitiesTextBtn'");
    view.setOnClickListener(onClick);
    view = finder.findRequiredView(source, R.id.activities_bottom_lv, "field 'activitiesBottomLv'");
    target.activitiesBottomLv = finder.castView(view, R.id.activities_bottom_lv, "field 'activitiesBottomLv'");
    view = finder.findRequiredView(source, R.id.activities_price_txt, "field 'activitiesPriceTxt'");
    target.activitiesPriceTxt = finder.castView(view, R.id.activities_price_txt, "field 'activitiesPriceTxt'");
    view = finder.findRequiredView(source, R.id.activities_price_lv, "field 'activitiesPriceLv'");
    target.activitiesPriceLv = finder.castView(view, R.id.activities_price_lv, "field 'activitiesPriceLv'");
    view = finder.findRequiredView(source, R.id.activities_share_remind, "field 'activitiesShareRemind'");
    target.activitiesShareRemind = finder.castView(view, R.id.activities_share_remind, "field 'activitiesShareRemind'");
    view = finder.findRequiredView(source, R.id.activities_share_alert, "field 'activitiesShareAlert'");
    target.activitiesShareAlert = finder.castView(view, R.id.activities_share_alert, "field 'activitiesShareAlert'");
    // Unbinding does nothing, so the fields keep their views.
    return Unbinder.EMPTY;
  }
}
