/*
 * Binds the chat group info screen's views into an activity's fields and routes clicks on three of
 * them to its onClick handler. It returns an unbinder that undoes both. bind looks up each id in
 * source through the Finder, casts the view to the field's type and stores it on the target. The
 * three clickable views are also saved on the InnerUnbinder so their listeners can be removed
 * later. Each bind's unbinder may be used once, after which the target holds no view references.
 */
package cn.prisatro.yopper.ui.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.view.SwitchButton;

/**
 * Works for ChatGroupInfoActivity and any subclass; the quoted field and method names are used
 * only in the error messages of failed lookups.
 */
public class ChatGroupInfoActivity$$ViewBinder<T extends ChatGroupInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws rather than returning null when the id is missing from source, so a
    // layout without any of these ids fails here instead of later with a null field.
    view = finder.findRequiredView(source, R.id.base_back_iv, "field 'mBaseBackIv'");
    // castView casts to the field's declared type; a view of another class fails here, with the
    // description naming the field.
    target.mBaseBackIv = finder.castView(view, R.id.base_back_iv, "field 'mBaseBackIv'");
    view = finder.findRequiredView(source, R.id.base_back_tv, "field 'mBaseBackTv'");
    target.mBaseBackTv = finder.castView(view, R.id.base_back_tv, "field 'mBaseBackTv'");
    view = finder.findRequiredView(source, R.id.base_back_layout, "field 'mBaseBackLayout' and method 'onClick'");
    target.mBaseBackLayout = finder.castView(view, R.id.base_back_layout, "field 'mBaseBackLayout'");
    // The view is also stored on the unbinder, so unbind can detach this listener without reading
    // the target field it clears.
    unbinder.baseBackLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so rapid taps reach onClick once; the clicked view is passed on so the activity can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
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
    view = finder.findRequiredView(source, R.id.chatGroupInfo_rv, "field 'mChatGroupInfoRv'");
    target.mChatGroupInfoRv = finder.castView(view, R.id.chatGroupInfo_rv, "field 'mChatGroupInfoRv'");
    view = finder.findRequiredView(source, R.id.chatGroupInfo_rl_no_sign, "field 'mChatGroupInfoRlNoSign' and method 'onClick'");
    target.mChatGroupInfoRlNoSign = finder.castView(view, R.id.chatGroupInfo_rl_no_sign, "field 'mChatGroupInfoRlNoSign'");
    // Same pattern as the back layout: the unbinder keeps the view so the listener can be removed
    // later.
    unbinder.noSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatGroupInfo_rl_activity_details, "field 'mChatGroupInfoRlActivityDetails' and method 'onClick'");
    target.mChatGroupInfoRlActivityDetails = finder.castView(view, R.id.chatGroupInfo_rl_activity_details, "field 'mChatGroupInfoRlActivityDetails'");
    unbinder.activityDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatGroupInfo_sb, "field 'mChatGroupInfoSb'");
    target.mChatGroupInfoSb = finder.castView(view, R.id.chatGroupInfo_sb, "field 'mChatGroupInfoSb'");
    return unbinder;
  }

  /**
   * The factory is overridable, so a subclass binder can return an InnerUnbinder that also clears
   * its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatGroupInfoActivity> implements Unbinder {
    private T target;

    View baseBackLayoutView;

    View noSignView;

    View activityDetailsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target doubles as the bound flag. It is nulled after clearing, so a second call throws
     * IllegalStateException instead of touching released views.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBaseBackIv = null;
      target.mBaseBackTv = null;
      // Each anonymous listener captures target, so removing it breaks the reference from the view
      // back to the activity.
      baseBackLayoutView.setOnClickListener(null);
      target.mBaseBackLayout = null;
      target.mBaseTitleTv = null;
      target.mBaseOptionIv = null;
      target.mBaseOptionTv = null;
      target.mBaseOptionLayout = null;
      target.mCommontTopTitleLl = null;
      target.mChatGroupInfoRv = null;
      noSignView.setOnClickListener(null);
      target.mChatGroupInfoRlNoSign = null;
      activityDetailsView.setOnClickListener(null);
      target.mChatGroupInfoRlActivityDetails = null;
      target.mChatGroupInfoSb = null;
    }
  }
}
