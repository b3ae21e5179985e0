/*
 * Connects a UserInfoEditActivity to the views of its layout and later disconnects it. bind looks
 * up each view by resource id in the given source through the Finder, casts it to the type of the
 * matching field and stores it on the target. Twelve of these views also get a debounced click
 * listener that forwards to the target's single onClick method, and each of those views is
 * recorded on the InnerUnbinder that bind returns. Calling unbind on that object once nulls every
 * bound field and removes those listeners; a second call throws.
 */
package cn.prisatro.yopper.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.prisatro.yopper.R;

/**
 * T is bounded by the activity class so the binder can write the activity's fields directly, which
 * means those fields cannot be private.
 */
public class UserInfoEditActivity$$ViewBinder<T extends cn.prisatro.yopper.ui.UserInfoEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each listened view can be recorded on it as the
    // bindings are made; if a lookup throws midway, the partly filled unbinder is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error built from the description string when the id is absent
    // from source, so every view listed here must exist in the layout; castView then casts to the
    // field's declared type and reports the same description on a type mismatch.
    view = finder.findRequiredView(source, R.id.base_back_iv, "field 'mBaseBackIv'");
    target.mBaseBackIv = finder.castView(view, R.id.base_back_iv, "field 'mBaseBackIv'");
    view = finder.findRequiredView(source, R.id.base_back_tv, "field 'mBaseBackTv'");
    target.mBaseBackTv = finder.castView(view, R.id.base_back_tv, "field 'mBaseBackTv'");
    // The description names both the field and onClick because this view serves both roles; it is
    // looked up once and reused for the listener.
    view = finder.findRequiredView(source, R.id.base_back_layout, "field 'mBaseBackLayout' and method 'onClick'");
    target.mBaseBackLayout = finder.castView(view, R.id.base_back_layout, "field 'mBaseBackLayout'");
    // The view itself is stored, not read back from the target field later, so unbind can detach
    // the listener even if the field has been reassigned.
    unbinder.baseBackLayoutView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the first, so one quick double tap cannot fire two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener in this method forwards to the same onClick and passes the clicked view,
        // so the activity must tell rows apart by the view's id.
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
    view = finder.findRequiredView(source, R.id.user_info_edit_name_tv, "field 'mUserInfoEditNameTv'");
    target.mUserInfoEditNameTv = finder.castView(view, R.id.user_info_edit_name_tv, "field 'mUserInfoEditNameTv'");
    view = finder.findRequiredView(source, R.id.user_info_edit_name_layout, "field 'mUserInfoEditNameLayout' and method 'onClick'");
    target.mUserInfoEditNameLayout = finder.castView(view, R.id.user_info_edit_name_layout, "field 'mUserInfoEditNameLayout'");
    unbinder.userInfoEditNameLayoutView = view;
    // Same pattern as the back layout: the name row's layout is both a field and a click source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_edit_age_tv, "field 'mUserInfoEditAgeTv'");
    target.mUserInfoEditAgeTv = finder.castView(view, R.id.user_info_edit_age_tv, "field 'mUserInfoEditAgeTv'");
    // Each row pairs a label view, a value view and a clickable layout; the age row binds a second
    // value view for its level.
    view = finder.findRequiredView(source, R.id.user_info_tv_age, "field 'mUserInfoTvAge'");
    target.mUserInfoTvAge = finder.castView(view, R.id.user_info_tv_age, "field 'mUserInfoTvAge'");
    view = finder.findRequiredView(source, R.id.user_info_tv_age_level, "field 'mUserInfoTvAgeLevel'");
    target.mUserInfoTvAgeLevel = finder.castView(view, R.id.user_info_tv_age_level, "field 'mUserInfoTvAgeLevel'");
    view = finder.findRequiredView(source, R.id.user_info_edit_age_layout, "field 'mUserInfoEditAgeLayout' and method 'onClick'");
    target.mUserInfoEditAgeLayout = finder.castView(view, R.id.user_info_edit_age_layout, "field 'mUserInfoEditAgeLayout'");
    unbinder.userInfoEditAgeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_edit_emo_tv, "field 'mUserInfoEditEmoTv'");
    target.mUserInfoEditEmoTv = finder.castView(view, R.id.user_info_edit_emo_tv, "field 'mUserInfoEditEmoTv'");
    view = finder.findRequiredView(source, R.id.user_info_tv_emotional, "field 'mUserInfoTvEmotional'");
    target.mUserInfoTvEmotional = finder.castView(view, R.id.user_info_tv_emotional, "field 'mUserInfoTvEmotional'");
    view = finder.findRequiredView(source, R.id.user_info_edit_emotional_layout, "field 'mUserInfoEditEmotionalLayout' and method 'onClick'");
    target.mUserInfoEditEmotionalLayout = finder.castView(view, R.id.user_info_edit_emotional_layout, "field 'mUserInfoEditEmotionalLayout'");
    unbinder.userInfoEditEmotionalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_edit_height_name_tv, "field 'mUserInfoEditHeightNameTv'");
    target.mUserInfoEditHeightNameTv = finder.castView(view, R.id.user_info_edit_height_name_tv, "field 'mUserInfoEditHeightNameTv'");
    view = finder.findRequiredView(source, R.id.user_info_tv_height, "field 'mUserInfoTvHeight'");
    target.mUserInfoTvHeight = finder.castView(view, R.id.user_info_tv_height, "field 'mUserInfoTvHeight'");
    view = finder.findRequiredView(source, R.id.user_info_edit_height_layout, "field 'mUserInfoEditHeightLayout' and method 'onClick'");
    target.mUserInfoEditHeightLayout = finder.castView(view, R.id.user_info_edit_height_layout, "field 'mUserInfoEditHeightLayout'");
    unbinder.userInfoEditHeightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_edit_weight_tv, "field 'mUserInfoEditWeightTv'");
    target.mUserInfoEditWeightTv = finder.castView(view, R.id.user_info_edit_weight_tv, "field 'mUserInfoEditWeightTv'");
    view = finder.findRequiredView(source, R.id.user_info_tv_weight, "field 'mUserInfoTvWeight'");
    target.mUserInfoTvWeight = finder.castView(view, R.id.user_info_tv_weight, "field 'mUserInfoTvWeight'");
    view = finder.findRequiredView(source, R.id.user_info_edit_weight_layout, "field 'mUserInfoEditWeightLayout' and method 'onClick'");
    target.mUserInfoEditWeightLayout = finder.castView(view, R.id.user_info_edit_weight_layout, "field 'mUserInfoEditWeightLayout'");
    unbinder.userInfoEditWeightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_edit_profession_tv, "field 'mUserInfoEditProfessionTv'");
    target.mUserInfoEditProfessionTv = finder.castView(view, R.id.user_info_edit_profession_tv, "field 'mUserInfoEditProfessionTv'");
    view = finder.findRequiredView(source, R.id.user_info_tv_profession, "field 'mUserInfoTvProfession'");
    target.mUserInfoTvProfession = finder.castView(view, R.id.user_info_tv_profession, "field 'mUserInfoTvProfession'");
    view = finder.findRequiredView(source, R.id.user_info_edit_profession_layout, "field 'mUserInfoEditProfessionLayout' and method 'onClick'");
    target.mUserInfoEditProfessionLayout = finder.castView(view, R.id.user_info_edit_profession_layout, "field 'mUserInfoEditProfessionLayout'");
    unbinder.userInfoEditProfessionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The income row binds only its value text view and its layout; unlike the rows above, no
    // separate label view is looked up.
    view = finder.findRequiredView(source, R.id.user_info_tv_income, "field 'mUserInfoTvIncome'");
    target.mUserInfoTvIncome = finder.castView(view, R.id.user_info_tv_income, "field 'mUserInfoTvIncome'");
    view = finder.findRequiredView(source, R.id.user_info_edit_income_layout, "field 'mUserInfoEditIncomeLayout' and method 'onClick'");
    target.mUserInfoEditIncomeLayout = finder.castView(view, R.id.user_info_edit_income_layout, "field 'mUserInfoEditIncomeLayout'");
    unbinder.userInfoEditIncomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Here the label list view itself, not only its row layout, gets a click listener, so a tap on
    // it reaches onClick with this view as the argument.
    view = finder.findRequiredView(source, R.id.user_info_rv_lable, "field 'mUserInfoRvLable' and method 'onClick'");
    target.mUserInfoRvLable = finder.castView(view, R.id.user_info_rv_lable, "field 'mUserInfoRvLable'");
    unbinder.userInfoRvLableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_tv_lable, "field 'mUserInfoTvLable'");
    target.mUserInfoTvLable = finder.castView(view, R.id.user_info_tv_lable, "field 'mUserInfoTvLable'");
    view = finder.findRequiredView(source, R.id.user_info_edit_lable_layout, "field 'mUserInfoEditLableLayout' and method 'onClick'");
    target.mUserInfoEditLableLayout = finder.castView(view, R.id.user_info_edit_lable_layout, "field 'mUserInfoEditLableLayout'");
    unbinder.userInfoEditLableLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_edit_home_tv, "field 'mUserInfoEditHomeTv'");
    target.mUserInfoEditHomeTv = finder.castView(view, R.id.user_info_edit_home_tv, "field 'mUserInfoEditHomeTv'");
    view = finder.findRequiredView(source, R.id.user_info_tv_home, "field 'mUserInfoTvHome'");
    target.mUserInfoTvHome = finder.castView(view, R.id.user_info_tv_home, "field 'mUserInfoTvHome'");
    view = finder.findRequiredView(source, R.id.user_info_edit_home_layout, "field 'mUserInfoEditHomeLayout' and method 'onClick'");
    target.mUserInfoEditHomeLayout = finder.castView(view, R.id.user_info_edit_home_layout, "field 'mUserInfoEditHomeLayout'");
    unbinder.userInfoEditHomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The bottom layout is also a click source and goes through the same shared onClick.
    view = finder.findRequiredView(source, R.id.user_info_edit_bottom_layout, "field 'mUserInfoEditBottomLayout' and method 'onClick'");
    target.mUserInfoEditBottomLayout = finder.castView(view, R.id.user_info_edit_bottom_layout, "field 'mUserInfoEditBottomLayout'");
    unbinder.userInfoEditBottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This last lookup has no listener, so nothing for it is stored on the unbinder.
    view = finder.findRequiredView(source, R.id.user_info_tv_detail_name, "field 'mUserInfoTvDetailName'");
    target.mUserInfoTvDetailName = finder.castView(view, R.id.user_info_tv_detail_name, "field 'mUserInfoTvDetailName'");
    // The returned unbinder is the caller's only handle for releasing these bindings, and it keeps
    // a reference to the activity until unbind runs.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype that clears further
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the twelve click-source views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends cn.prisatro.yopper.ui.UserInfoEditActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Package-private so bind in the outer class can fill them; each is set in bind right before
     * its listener is attached.
     */
    View baseBackLayoutView;
    View userInfoEditNameLayoutView;
    View userInfoEditAgeLayoutView;
    View userInfoEditEmotionalLayoutView;
    View userInfoEditHeightLayoutView;
    View userInfoEditWeightLayoutView;
    View userInfoEditProfessionLayoutView;
    View userInfoEditIncomeLayoutView;
    View userInfoRvLableView;
    View userInfoEditLableLayoutView;
    View userInfoEditHomeLayoutView;
    View userInfoEditBottomLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call sets target to null, so a second call throws here instead of touching views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped so an overriding unbind(T) still receives the
      // activity.
      unbind(target);
      target = null;
    }

    /**
     * Assumes bind completed fully, because each stored view is dereferenced without a null check.
     */
    protected void unbind(T target) {
      target.mBaseBackIv = null;
      target.mBaseBackTv = null;
      // Removing the listener drops the anonymous listener's captured reference to the activity,
      // so this view no longer keeps the activity reachable through it.
      baseBackLayoutView.setOnClickListener(null);
      target.mBaseBackLayout = null;
      target.mBaseTitleTv = null;
      target.mBaseOptionIv = null;
      target.mBaseOptionTv = null;
      target.mBaseOptionLayout = null;
      target.mCommontTopTitleLl = null;
      target.mUserInfoEditNameTv = null;
      userInfoEditNameLayoutView.setOnClickListener(null);
      target.mUserInfoEditNameLayout = null;
      target.mUserInfoEditAgeTv = null;
      target.mUserInfoTvAge = null;
      target.mUserInfoTvAgeLevel = null;
      userInfoEditAgeLayoutView.setOnClickListener(null);
      target.mUserInfoEditAgeLayout = null;
      target.mUserInfoEditEmoTv = null;
      target.mUserInfoTvEmotional = null;
      userInfoEditEmotionalLayoutView.setOnClickListener(null);
      target.mUserInfoEditEmotionalLayout = null;
      target.mUserInfoEditHeightNameTv = null;
      target.mUserInfoTvHeight = null;
      userInfoEditHeightLayoutView.setOnClickListener(null);
      target.mUserInfoEditHeightLayout = null;
      target.mUserInfoEditWeightTv = null;
      target.mUserInfoTvWeight = null;
      userInfoEditWeightLayoutView.setOnClickListener(null);
      target.mUserInfoEditWeightLayout = null;
      target.mUserInfoEditProfessionTv = null;
      target.mUserInfoTvProfession = null;
      userInfoEditProfessionLayoutView.setOnClickListener(null);
      target.mUserInfoEditProfessionLayout = null;
      target.mUserInfoTvIncome = null;
      userInfoEditIncomeLayoutView.setOnClickListener(null);
      target.mUserInfoEditIncomeLayout = null;
      // The label list view had its own listener, so it is cleared here just like the row layouts.
      userInfoRvLableView.setOnClickListener(null);
      target.mUserInfoRvLable = null;
      target.mUserInfoTvLable = null;
      userInfoEditLableLayoutView.setOnClickListener(null);
      target.mUserInfoEditLableLayout = null;
      target.mUserInfoEditHomeTv = null;
      target.mUserInfoTvHome = null;
      userInfoEditHomeLayoutView.setOnClickListener(null);
      target.mUserInfoEditHomeLayout = null;
      userInfoEditBottomLayoutView.setOnClickListener(null);
      target.mUserInfoEditBottomLayout = null;
      // After this line every field that bind assigned is null again, so activity code that
      // touches them after unbinding sees null.
      target.mUserInfoTvDetailName = null;
    }
  }
}
