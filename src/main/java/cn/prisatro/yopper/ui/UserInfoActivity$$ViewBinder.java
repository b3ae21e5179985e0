/*
 * Binds the views of UserInfoActivity's layout to the activity's fields and wires their clicks to
 * its handler methods. bind looks up each id in source through the Finder, casts the view to the
 * field's type and assigns it straight into the target, so the target's fields must be reachable
 * from this package. For each clickable view it also attaches a debouncing listener that calls a
 * target method, and records that view in an InnerUnbinder. The caller keeps the returned Unbinder
 * and calls unbind once, after bind, to detach those listeners and null every bound field.
 */
package cn.prisatro.yopper.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.prisatro.yopper.R;

/**
 * T is bounded by UserInfoActivity, so an instance can bind a subclass of the activity too; every
 * field and handler it touches is declared on that base type.
 */
public class UserInfoActivity$$ViewBinder<T extends cn.prisatro.yopper.ui.UserInfoActivity> implements ViewBinder<T> {
  /**
   * Runs every lookup in one pass and returns an unbinder that mirrors it; source is whatever the
   * Finder searches for ids, and target receives the results.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it at the
    // moment its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each view is read from it only until the next
    // findRequiredView call replaces it.
    View view;
    // A required lookup fails rather than returning null when the id is absent; the description
    // string names the field (and any handler) so the failure says which binding broke.
    view = finder.findRequiredView(source, R.id.user_info_iv_icon, "field 'mUserInfoIvIcon'");
    // castView converts the found view to the declared type of mUserInfoIvIcon; a layout whose
    // view has another type fails here with the same description, not later at first use.
    target.mUserInfoIvIcon = finder.castView(view, R.id.user_info_iv_icon, "field 'mUserInfoIvIcon'");
    view = finder.findRequiredView(source, R.id.user_info_ll_back, "field 'mUserInfoLlBack' and method 'onBackClick'");
    target.mUserInfoLlBack = finder.castView(view, R.id.user_info_ll_back, "field 'mUserInfoLlBack'");
    // The view is kept in the unbinder as well as in the target field, so unbind can remove the
    // listener from this exact view whatever the activity later stores in mUserInfoLlBack.
    unbinder.llBackView = view;
    // The library's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on a later main-thread post, so two taps arriving before that post, even on
    // different views, fire only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        // The listener captures the final target parameter, which keeps a reference to the
        // activity alive until unbind clears this listener.
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_tv_title, "field 'mUserInfoTvTitle'");
    target.mUserInfoTvTitle = finder.castView(view, R.id.user_info_tv_title, "field 'mUserInfoTvTitle'");
    view = finder.findRequiredView(source, R.id.user_info_option_tv, "field 'mUserInfoOptionTv'");
    target.mUserInfoOptionTv = finder.castView(view, R.id.user_info_option_tv, "field 'mUserInfoOptionTv'");
    view = finder.findRequiredView(source, R.id.user_info_ll_option, "field 'mUserInfoLlOption' and method 'onOptionClick'");
    target.mUserInfoLlOption = finder.castView(view, R.id.user_info_ll_option, "field 'mUserInfoLlOption'");
    unbinder.llOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onOptionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_ll_title, "field 'mUserInfoLlTitle'");
    target.mUserInfoLlTitle = finder.castView(view, R.id.user_info_ll_title, "field 'mUserInfoLlTitle'");
    view = finder.findRequiredView(source, R.id.user_info_tv_icon, "field 'mUserInfoTvIcon' and method 'onIconClick'");
    target.mUserInfoTvIcon = finder.castView(view, R.id.user_info_tv_icon, "field 'mUserInfoTvIcon'");
    unbinder.tvIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onIconClick();
      }
    });
    // This image and user_info_tv_video_btn further down both route to onIdentifyVideoClick, so a
    // change to that handler affects two entry points.
    view = finder.findRequiredView(source, R.id.user_info_iv_video_invite, "field 'mUserInfoIvVideoInvite' and method 'onIdentifyVideoClick'");
    target.mUserInfoIvVideoInvite = finder.castView(view, R.id.user_info_iv_video_invite, "field 'mUserInfoIvVideoInvite'");
    unbinder.ivVideoInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onIdentifyVideoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_iv_hot, "field 'mUserInfoIvHot'");
    target.mUserInfoIvHot = finder.castView(view, R.id.user_info_iv_hot, "field 'mUserInfoIvHot'");
    view = finder.findRequiredView(source, R.id.user_info_iv_video_state, "field 'mUserInfoIvVideoState'");
    target.mUserInfoIvVideoState = finder.castView(view, R.id.user_info_iv_video_state, "field 'mUserInfoIvVideoState'");
    view = finder.findRequiredView(source, R.id.user_info_iv_vip, "field 'mUserInfoIvVip'");
    target.mUserInfoIvVip = finder.castView(view, R.id.user_info_iv_vip, "field 'mUserInfoIvVip'");
    view = finder.findRequiredView(source, R.id.user_info_iv_activity_talent, "field 'mUserInfoIvActivityTalent'");
    target.mUserInfoIvActivityTalent = finder.castView(view, R.id.user_info_iv_activity_talent, "field 'mUserInfoIvActivityTalent'");
    view = finder.findRequiredView(source, R.id.user_info_ll_icon_hint, "field 'mUserInfoLlIconHint' and method 'onIconHintClick'");
    target.mUserInfoLlIconHint = finder.castView(view, R.id.user_info_ll_icon_hint, "field 'mUserInfoLlIconHint'");
    unbinder.llIconHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onIconHintClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_fl_icon, "field 'mUserInfoFlIcon'");
    target.mUserInfoFlIcon = finder.castView(view, R.id.user_info_fl_icon, "field 'mUserInfoFlIcon'");
    view = finder.findRequiredView(source, R.id.user_info_tv_detail_name, "field 'mUserInfoTvDetailName'");
    target.mUserInfoTvDetailName = finder.castView(view, R.id.user_info_tv_detail_name, "field 'mUserInfoTvDetailName'");
    view = finder.findRequiredView(source, R.id.user_info_tv_detail_sex, "field 'mUserInfoTvDetailSex'");
    target.mUserInfoTvDetailSex = finder.castView(view, R.id.user_info_tv_detail_sex, "field 'mUserInfoTvDetailSex'");
    // onModifyClick receives the clicked view p0; user_info_tv_modifys later passes its own view
    // to the same method, which is how the handler can tell the two apart.
    view = finder.findRequiredView(source, R.id.user_info_tv_modify, "field 'mUserInfoTvModify' and method 'onModifyClick'");
    target.mUserInfoTvModify = finder.castView(view, R.id.user_info_tv_modify, "field 'mUserInfoTvModify'");
    unbinder.tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onModifyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_tv_time, "field 'mUserInfoTvTime'");
    target.mUserInfoTvTime = finder.castView(view, R.id.user_info_tv_time, "field 'mUserInfoTvTime'");
    // The field is a plain View, so the found view is assigned without castView and no type check
    // is done for it.
    view = finder.findRequiredView(source, R.id.user_info_v_time_line, "field 'mUserInfoVTimeLine'");
    target.mUserInfoVTimeLine = view;
    view = finder.findRequiredView(source, R.id.user_info_tv_distance, "field 'mUserInfoTvDistance'");
    target.mUserInfoTvDistance = finder.castView(view, R.id.user_info_tv_distance, "field 'mUserInfoTvDistance'");
    view = finder.findRequiredView(source, R.id.user_info_iv_hor, "field 'mUserInfoIvHor'");
    target.mUserInfoIvHor = finder.castView(view, R.id.user_info_iv_hor, "field 'mUserInfoIvHor'");
    view = finder.findRequiredView(source, R.id.user_info_tv_hor, "field 'mUserInfoTvHor'");
    target.mUserInfoTvHor = finder.castView(view, R.id.user_info_tv_hor, "field 'mUserInfoTvHor'");
    // Same plain-View case as the time line above: no cast, any view type with this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.user_info_v_match_line, "field 'mUserInfoVMatchLine'");
    target.mUserInfoVMatchLine = view;
    view = finder.findRequiredView(source, R.id.user_info_tv_everyday_match, "field 'mUserInfoTvEverydayMatch'");
    target.mUserInfoTvEverydayMatch = finder.castView(view, R.id.user_info_tv_everyday_match, "field 'mUserInfoTvEverydayMatch'");
    view = finder.findRequiredView(source, R.id.user_info_rb_score, "field 'mUserInfoRbScore'");
    target.mUserInfoRbScore = finder.castView(view, R.id.user_info_rb_score, "field 'mUserInfoRbScore'");
    view = finder.findRequiredView(source, R.id.user_info_tv_photo, "field 'mUserInfoTvPhoto'");
    target.mUserInfoTvPhoto = finder.castView(view, R.id.user_info_tv_photo, "field 'mUserInfoTvPhoto'");
    view = finder.findRequiredView(source, R.id.user_info_rv_photo, "field 'mUserInfoRvPhoto'");
    target.mUserInfoRvPhoto = finder.castView(view, R.id.user_info_rv_photo, "field 'mUserInfoRvPhoto'");
    view = finder.findRequiredView(source, R.id.user_info_tv_private_photo, "field 'mUserInfoTvPrivatePhoto'");
    target.mUserInfoTvPrivatePhoto = finder.castView(view, R.id.user_info_tv_private_photo, "field 'mUserInfoTvPrivatePhoto'");
    view = finder.findRequiredView(source, R.id.user_info_rv_private_photo, "field 'mUserInfoRvPrivatePhoto'");
    target.mUserInfoRvPrivatePhoto = finder.castView(view, R.id.user_info_rv_private_photo, "field 'mUserInfoRvPrivatePhoto'");
    view = finder.findRequiredView(source, R.id.user_info_tv_video, "field 'mUserInfoTvVideo'");
    target.mUserInfoTvVideo = finder.castView(view, R.id.user_info_tv_video, "field 'mUserInfoTvVideo'");
    view = finder.findRequiredView(source, R.id.user_info_rv_video, "field 'mUserInfoRvVideo'");
    target.mUserInfoRvVideo = finder.castView(view, R.id.user_info_rv_video, "field 'mUserInfoRvVideo'");
    view = finder.findRequiredView(source, R.id.user_info_rv_gift, "field 'mUserInfoRvGift'");
    target.mUserInfoRvGift = finder.castView(view, R.id.user_info_rv_gift, "field 'mUserInfoRvGift'");
    view = finder.findRequiredView(source, R.id.user_info_ll_gift, "field 'mUserInfoLlGift'");
    target.mUserInfoLlGift = finder.castView(view, R.id.user_info_ll_gift, "field 'mUserInfoLlGift'");
    view = finder.findRequiredView(source, R.id.user_info_tv_appointment, "field 'mUserInfoTvAppointment'");
    target.mUserInfoTvAppointment = finder.castView(view, R.id.user_info_tv_appointment, "field 'mUserInfoTvAppointment'");
    view = finder.findRequiredView(source, R.id.user_info_rv_appointment, "field 'mUserInfoRvAppointment'");
    target.mUserInfoRvAppointment = finder.castView(view, R.id.user_info_rv_appointment, "field 'mUserInfoRvAppointment'");
    view = finder.findRequiredView(source, R.id.user_info_ll_appointment, "field 'mUserInfoLlAppointment'");
    target.mUserInfoLlAppointment = finder.castView(view, R.id.user_info_ll_appointment, "field 'mUserInfoLlAppointment'");
    view = finder.findRequiredView(source, R.id.user_info_tv_bubble_number, "field 'mUserInfoTvBubbleNumber'");
    target.mUserInfoTvBubbleNumber = finder.castView(view, R.id.user_info_tv_bubble_number, "field 'mUserInfoTvBubbleNumber'");
    // Taps on this layout and on rv_dynamic further down both end in onBubbleClick.
    view = finder.findRequiredView(source, R.id.user_info_ll_bubble, "field 'mUserInfoLlBubble' and method 'onBubbleClick'");
    target.mUserInfoLlBubble = finder.castView(view, R.id.user_info_ll_bubble, "field 'mUserInfoLlBubble'");
    unbinder.llBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onBubbleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_tv_isprofilecomplete, "field 'mUserInfoTvIsprofilecomplete'");
    target.mUserInfoTvIsprofilecomplete = finder.castView(view, R.id.user_info_tv_isprofilecomplete, "field 'mUserInfoTvIsprofilecomplete'");
    view = finder.findRequiredView(source, R.id.user_info_tv_age, "field 'mUserInfoTvAge'");
    target.mUserInfoTvAge = finder.castView(view, R.id.user_info_tv_age, "field 'mUserInfoTvAge'");
    view = finder.findRequiredView(source, R.id.user_info_tv_age_level, "field 'mUserInfoTvAgeLevel'");
    target.mUserInfoTvAgeLevel = finder.castView(view, R.id.user_info_tv_age_level, "field 'mUserInfoTvAgeLevel'");
    view = finder.findRequiredView(source, R.id.user_info_tv_emotional, "field 'mUserInfoTvEmotional'");
    target.mUserInfoTvEmotional = finder.castView(view, R.id.user_info_tv_emotional, "field 'mUserInfoTvEmotional'");
    view = finder.findRequiredView(source, R.id.user_info_tv_height, "field 'mUserInfoTvHeight'");
    target.mUserInfoTvHeight = finder.castView(view, R.id.user_info_tv_height, "field 'mUserInfoTvHeight'");
    view = finder.findRequiredView(source, R.id.user_info_height_layout, "field 'mUserInfoHeightLayout'");
    target.mUserInfoHeightLayout = finder.castView(view, R.id.user_info_height_layout, "field 'mUserInfoHeightLayout'");
    view = finder.findRequiredView(source, R.id.user_info_tv_weight, "field 'mUserInfoTvWeight'");
    target.mUserInfoTvWeight = finder.castView(view, R.id.user_info_tv_weight, "field 'mUserInfoTvWeight'");
    view = finder.findRequiredView(source, R.id.user_info_weight_layout, "field 'mUserInfoWeightLayout'");
    target.mUserInfoWeightLayout = finder.castView(view, R.id.user_info_weight_layout, "field 'mUserInfoWeightLayout'");
    view = finder.findRequiredView(source, R.id.user_info_tv_profession, "field 'mUserInfoTvProfession'");
    target.mUserInfoTvProfession = finder.castView(view, R.id.user_info_tv_profession, "field 'mUserInfoTvProfession'");
    view = finder.findRequiredView(source, R.id.user_info_tv_income, "field 'mUserInfoTvIncome'");
    target.mUserInfoTvIncome = finder.castView(view, R.id.user_info_tv_income, "field 'mUserInfoTvIncome'");
    view = finder.findRequiredView(source, R.id.user_info_rv_lable, "field 'mUserInfoRvLable'");
    target.mUserInfoRvLable = finder.castView(view, R.id.user_info_rv_lable, "field 'mUserInfoRvLable'");
    view = finder.findRequiredView(source, R.id.user_info_tv_lable, "field 'mUserInfoTvLable'");
    target.mUserInfoTvLable = finder.castView(view, R.id.user_info_tv_lable, "field 'mUserInfoTvLable'");
    view = finder.findRequiredView(source, R.id.user_info_tv_phone_state, "field 'mUserInfoTvPhoneState'");
    target.mUserInfoTvPhoneState = finder.castView(view, R.id.user_info_tv_phone_state, "field 'mUserInfoTvPhoneState'");
    // Phone and video verification each have their own button; only the button views get
    // listeners, not the matching state text views bound beside them.
    view = finder.findRequiredView(source, R.id.user_info_tv_phone_btn, "field 'mUserInfoTvPhoneBtn' and method 'onIdentifyPhoneClick'");
    target.mUserInfoTvPhoneBtn = finder.castView(view, R.id.user_info_tv_phone_btn, "field 'mUserInfoTvPhoneBtn'");
    unbinder.tvPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onIdentifyPhoneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_tv_video_state, "field 'mUserInfoTvVideoState'");
    target.mUserInfoTvVideoState = finder.castView(view, R.id.user_info_tv_video_state, "field 'mUserInfoTvVideoState'");
    // Second route into onIdentifyVideoClick, alongside user_info_iv_video_invite; it is tracked
    // in its own unbinder field so both listeners are removed.
    view = finder.findRequiredView(source, R.id.user_info_tv_video_btn, "field 'mUserInfoTvVideoBtn' and method 'onIdentifyVideoClick'");
    target.mUserInfoTvVideoBtn = finder.castView(view, R.id.user_info_tv_video_btn, "field 'mUserInfoTvVideoBtn'");
    unbinder.tvVideoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onIdentifyVideoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_tv_home, "field 'mUserInfoTvHome'");
    target.mUserInfoTvHome = finder.castView(view, R.id.user_info_tv_home, "field 'mUserInfoTvHome'");
    view = finder.findRequiredView(source, R.id.user_info_tv_ID, "field 'mUserInfoTvID'");
    target.mUserInfoTvID = finder.castView(view, R.id.user_info_tv_ID, "field 'mUserInfoTvID'");
    view = finder.findRequiredView(source, R.id.user_info_ll_info, "field 'mUserInfoLlInfo'");
    target.mUserInfoLlInfo = finder.castView(view, R.id.user_info_ll_info, "field 'mUserInfoLlInfo'");
    // onLikeClick is wired only to this layout; user_info_iv_like_icon and user_info_tv_like_btn
    // below are bound without listeners of their own.
    view = finder.findRequiredView(source, R.id.user_info_ll_like, "field 'mUserInfoLlLike' and method 'onLikeClick'");
    target.mUserInfoLlLike = finder.castView(view, R.id.user_info_ll_like, "field 'mUserInfoLlLike'");
    unbinder.llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onLikeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_iv_chat, "field 'mUserInfoIvChat'");
    target.mUserInfoIvChat = finder.castView(view, R.id.user_info_iv_chat, "field 'mUserInfoIvChat'");
    // onChatClick is wired only to this layout; user_info_iv_chat and user_info_tv_chat_btn are
    // bound as fields with no listener.
    view = finder.findRequiredView(source, R.id.user_info_ll_chat, "field 'mUserInfoLlChat' and method 'onChatClick'");
    target.mUserInfoLlChat = finder.castView(view, R.id.user_info_ll_chat, "field 'mUserInfoLlChat'");
    unbinder.llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onChatClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_bottom_layout, "field 'mUserInfoBottomLayout'");
    target.mUserInfoBottomLayout = finder.castView(view, R.id.user_info_bottom_layout, "field 'mUserInfoBottomLayout'");
    // Shares onModifyClick with user_info_tv_modify and passes the clicked view, so the handler
    // receives this view rather than the other.
    view = finder.findRequiredView(source, R.id.user_info_tv_modifys, "field 'mUserInfoTvModifys' and method 'onModifyClick'");
    target.mUserInfoTvModifys = finder.castView(view, R.id.user_info_tv_modifys, "field 'mUserInfoTvModifys'");
    unbinder.tvModifysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onModifyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_ll_time, "field 'mUserInfoLlTime'");
    target.mUserInfoLlTime = finder.castView(view, R.id.user_info_ll_time, "field 'mUserInfoLlTime'");
    view = finder.findRequiredView(source, R.id.user_info_ll_match_line, "field 'mUserInfoLlMatchLine' and method 'onMatchLineClick'");
    target.mUserInfoLlMatchLine = finder.castView(view, R.id.user_info_ll_match_line, "field 'mUserInfoLlMatchLine'");
    unbinder.llMatchLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onMatchLineClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_iv_like_icon, "field 'mUserInfoIvLikeIcon'");
    target.mUserInfoIvLikeIcon = finder.castView(view, R.id.user_info_iv_like_icon, "field 'mUserInfoIvLikeIcon'");
    view = finder.findRequiredView(source, R.id.user_info_tv_like_btn, "field 'mUserInfoTvLikeBtn'");
    target.mUserInfoTvLikeBtn = finder.castView(view, R.id.user_info_tv_like_btn, "field 'mUserInfoTvLikeBtn'");
    view = finder.findRequiredView(source, R.id.user_info_tv_dating_invite, "field 'mUserInfoTvDatingInvite' and method 'onDatingInviteClick'");
    target.mUserInfoTvDatingInvite = finder.castView(view, R.id.user_info_tv_dating_invite, "field 'mUserInfoTvDatingInvite'");
    unbinder.tvDatingInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onDatingInviteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_nsv, "field 'mUserInfoNsv'");
    target.mUserInfoNsv = finder.castView(view, R.id.user_info_nsv, "field 'mUserInfoNsv'");
    view = finder.findRequiredView(source, R.id.user_info_tv_chat_btn, "field 'mUserInfoTvChatBtn'");
    target.mUserInfoTvChatBtn = finder.castView(view, R.id.user_info_tv_chat_btn, "field 'mUserInfoTvChatBtn'");
    // vUser is a plain View field, assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.v_user, "field 'vUser'");
    target.vUser = view;
    // The description names onBubbleClick, and the listener below calls it, so a tap on this view
    // behaves like a tap on user_info_ll_bubble.
    view = finder.findRequiredView(source, R.id.rv_dynamic, "field 'rvDynamic' and method 'onBubbleClick'");
    target.rvDynamic = finder.castView(view, R.id.rv_dynamic, "field 'rvDynamic'");
    unbinder.rvDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onBubbleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_iv_bubble_icon, "field 'userInfoIvBubbleIcon'");
    target.userInfoIvBubbleIcon = finder.castView(view, R.id.user_info_iv_bubble_icon, "field 'userInfoIvBubbleIcon'");
    view = finder.findRequiredView(source, R.id.user_info_ll_bubble_rv, "field 'userInfoLlBubbleRv'");
    target.userInfoLlBubbleRv = finder.castView(view, R.id.user_info_ll_bubble_rv, "field 'userInfoLlBubbleRv'");
    // Every field has been assigned and all 15 listeners attached by this point; the returned
    // object is the only handle for undoing them.
    return unbinder;
  }

  /**
   * Overridable hook: a subclass of this binder can return its own InnerUnbinder subclass that
   * overrides unbind(T) to clear extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity plus the 15 views that received click listeners, one field per
   * listener attached in bind, so unbind can detach them without going through the activity's
   * fields.
   */
  protected static class InnerUnbinder<T extends cn.prisatro.yopper.ui.UserInfoActivity> implements Unbinder {
    /**
     * Non-final because unbind sets it to null after clearing; a null target is how a second
     * unbind call is detected.
     */
    private T target;

    /**
     * Package-private so bind can fill these fields directly; they are read only by unbind(T).
     */
    View llBackView;

    View llOptionView;

    View tvIconView;

    View ivVideoInviteView;

    View llIconHintView;

    View tvModifyView;

    View llMatchLineView;

    View tvDatingInviteView;

    View llBubbleView;

    View rvDynamicView;

    View tvModifysView;

    View tvPhoneBtnView;

    View tvVideoBtnView;

    View llLikeView;

    View llChatView;

    /**
     * Only stores the target; the view fields stay null until bind assigns them, so unbinding an
     * unbinder that bind never filled would fail on the first listener removal.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check cannot be bypassed; subclasses change what is cleared by
     * overriding unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call throws IllegalStateException instead of silently repeating the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after unbind(T) returns, so if clearing throws partway, target
      // stays set.
      target = null;
    }

    /**
     * Walks the same order as bind: for each clickable view the listener is detached first through
     * the stored view, then the target's field is nulled; non-clickable views are only nulled.
     */
    protected void unbind(T target) {
      target.mUserInfoIvIcon = null;
      // Setting the listener to null drops the anonymous listener, and with it the view's path
      // back to the captured activity.
      llBackView.setOnClickListener(null);
      target.mUserInfoLlBack = null;
      target.mUserInfoTvTitle = null;
      target.mUserInfoOptionTv = null;
      llOptionView.setOnClickListener(null);
      target.mUserInfoLlOption = null;
      target.mUserInfoLlTitle = null;
      tvIconView.setOnClickListener(null);
      target.mUserInfoTvIcon = null;
      // Only the image's listener is removed here; the video button that calls the same handler is
      // cleared separately below through tvVideoBtnView.
      ivVideoInviteView.setOnClickListener(null);
      target.mUserInfoIvVideoInvite = null;
      target.mUserInfoIvHot = null;
      target.mUserInfoIvVideoState = null;
      target.mUserInfoIvVip = null;
      target.mUserInfoIvActivityTalent = null;
      llIconHintView.setOnClickListener(null);
      target.mUserInfoLlIconHint = null;
      target.mUserInfoFlIcon = null;
      target.mUserInfoTvDetailName = null;
      target.mUserInfoTvDetailSex = null;
      // The two views sharing onModifyClick are cleared independently; this one here,
      // user_info_tv_modifys later through tvModifysView.
      tvModifyView.setOnClickListener(null);
      target.mUserInfoTvModify = null;
      target.mUserInfoTvTime = null;
      // The plain-View fields are cleared like the cast ones; only their assignment in bind
      // differed.
      target.mUserInfoVTimeLine = null;
      target.mUserInfoTvDistance = null;
      target.mUserInfoIvHor = null;
      target.mUserInfoTvHor = null;
      target.mUserInfoVMatchLine = null;
      target.mUserInfoTvEverydayMatch = null;
      target.mUserInfoRbScore = null;
      target.mUserInfoTvPhoto = null;
      target.mUserInfoRvPhoto = null;
      target.mUserInfoTvPrivatePhoto = null;
      target.mUserInfoRvPrivatePhoto = null;
      target.mUserInfoTvVideo = null;
      target.mUserInfoRvVideo = null;
      target.mUserInfoRvGift = null;
      target.mUserInfoLlGift = null;
      target.mUserInfoTvAppointment = null;
      target.mUserInfoRvAppointment = null;
      target.mUserInfoLlAppointment = null;
      target.mUserInfoTvBubbleNumber = null;
      // Detaches the bubble layout; rv_dynamic, which calls the same handler, is detached near the
      // end through rvDynamicView.
      llBubbleView.setOnClickListener(null);
      target.mUserInfoLlBubble = null;
      target.mUserInfoTvIsprofilecomplete = null;
      target.mUserInfoTvAge = null;
      target.mUserInfoTvAgeLevel = null;
      target.mUserInfoTvEmotional = null;
      target.mUserInfoTvHeight = null;
      target.mUserInfoHeightLayout = null;
      target.mUserInfoTvWeight = null;
      target.mUserInfoWeightLayout = null;
      target.mUserInfoTvProfession = null;
      target.mUserInfoTvIncome = null;
      target.mUserInfoRvLable = null;
      target.mUserInfoTvLable = null;
      target.mUserInfoTvPhoneState = null;
      tvPhoneBtnView.setOnClickListener(null);
      target.mUserInfoTvPhoneBtn = null;
      target.mUserInfoTvVideoState = null;
      // Second of the two listeners that call onIdentifyVideoClick, removed through the view
      // stored when it was bound.
      tvVideoBtnView.setOnClickListener(null);
      target.mUserInfoTvVideoBtn = null;
      target.mUserInfoTvHome = null;
      target.mUserInfoTvID = null;
      target.mUserInfoLlInfo = null;
      llLikeView.setOnClickListener(null);
      target.mUserInfoLlLike = null;
      target.mUserInfoIvChat = null;
      llChatView.setOnClickListener(null);
      target.mUserInfoLlChat = null;
      target.mUserInfoBottomLayout = null;
      // Removed through tvModifysView, the view stored in bind, not through mUserInfoTvModifys, so
      // it works even if the activity replaced that field.
      tvModifysView.setOnClickListener(null);
      target.mUserInfoTvModifys = null;
      target.mUserInfoLlTime = null;
      llMatchLineView.setOnClickListener(null);
      target.mUserInfoLlMatchLine = null;
      target.mUserInfoIvLikeIcon = null;
      target.mUserInfoTvLikeBtn = null;
      tvDatingInviteView.setOnClickListener(null);
      target.mUserInfoTvDatingInvite = null;
      target.mUserInfoNsv = null;
      target.mUserInfoTvChatBtn = null;
      target.vUser = null;
      // Last listener removal; after it none of the 15 stored views still holds a listener that
      // calls the activity.
      rvDynamicView.setOnClickListener(null);
      target.rvDynamic = null;
      target.userInfoIvBubbleIcon = null;
      // Final field cleared; the caller then sets target to null, completing the single allowed
      // unbind.
      target.userInfoLlBubbleRv = null;
    }
  }
}
