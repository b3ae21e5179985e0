/*
 * Connects ChatGroupActivity's layout views to its fields and click handling. bind looks up each
 * view by resource id in the given source through the Finder, casts it to the field's type and
 * assigns it. For ten clickable views it also installs a debounced listener that forwards to the
 * activity's single onClick(View). The returned InnerUnbinder keeps those ten views so that a
 * later unbind can detach their listeners and null every field bound here. bind must finish before
 * the activity touches these fields, and the unbinder can be used only once.
 */
package cn.prisatro.yopper.ui.chat;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.view.DragListView;
import cn.prisatro.yopper.view.RecordButton;
import cn.prisatro.yopper.view.ResizeLayout;

/**
 * The type parameter lets the same binder serve ChatGroupActivity or a subclass of it, because
 * every assignment goes through T's inherited fields.
 */
public class ChatGroupActivity$$ViewBinder<T extends ChatGroupActivity> implements ViewBinder<T> {
  /**
   * Runs straight through in layout order. Any id that is missing from the source, or any view of
   * the wrong type, makes the Finder throw, so the activity is never left with some of its fields
   * bound and the rest silently null.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description only feeds the exception message when the id is absent, naming the
    // field (and method) that needed it.
    view = finder.findRequiredView(source, R.id.chat_title_tv, "field 'chatTitleTv'");
    // castView's result type is inferred from the field type, so a layout element of another class
    // fails here rather than at first use.
    target.chatTitleTv = finder.castView(view, R.id.chat_title_tv, "field 'chatTitleTv'");
    // This view is both a field and a click source, so it is looked up once and reused for the
    // listener and the unbinder.
    view = finder.findRequiredView(source, R.id.chat_option_layout, "field 'chatOptionLayout' and method 'onClick'");
    target.chatOptionLayout = finder.castView(view, R.id.chat_option_layout, "field 'chatOptionLayout'");
    // The unbinder keeps its own reference so it can clear the listener even after the activity
    // field has been nulled.
    unbinder.chatOptionLayoutView = view;
    // The debouncing listener ignores rapid repeat clicks, so one fast double tap on the option
    // layout reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this method forwards to the same onClick, so the activity must
        // tell them apart by the view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_option_iv, "field 'chatOptionIv'");
    target.chatOptionIv = finder.castView(view, R.id.chat_option_iv, "field 'chatOptionIv'");
    view = finder.findRequiredView(source, R.id.net_hint_layout, "field 'netHintLayout'");
    target.netHintLayout = finder.castView(view, R.id.net_hint_layout, "field 'netHintLayout'");
    view = finder.findRequiredView(source, R.id.chat_group_manage_start_sign_tv, "field 'chatGroupManageStartSignTv' and method 'onClick'");
    target.chatGroupManageStartSignTv = finder.castView(view, R.id.chat_group_manage_start_sign_tv, "field 'chatGroupManageStartSignTv'");
    unbinder.chatGroupManageStartSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_group_manage_sign_hint_tv, "field 'chatGroupManageSignHintTv'");
    target.chatGroupManageSignHintTv = finder.castView(view, R.id.chat_group_manage_sign_hint_tv, "field 'chatGroupManageSignHintTv'");
    view = finder.findRequiredView(source, R.id.chat_group_sign_hint_layout, "field 'chatGroupSignHintLayout'");
    target.chatGroupSignHintLayout = finder.castView(view, R.id.chat_group_sign_hint_layout, "field 'chatGroupSignHintLayout'");
    view = finder.findRequiredView(source, R.id.chat_group_joiner_sign_tv, "field 'chatGroupJoinerSignTv' and method 'onClick'");
    target.chatGroupJoinerSignTv = finder.castView(view, R.id.chat_group_joiner_sign_tv, "field 'chatGroupJoinerSignTv'");
    unbinder.chatGroupJoinerSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_group_sign_layout, "field 'chatGroupSignLayout'");
    target.chatGroupSignLayout = finder.castView(view, R.id.chat_group_sign_layout, "field 'chatGroupSignLayout'");
    view = finder.findRequiredView(source, R.id.chat_msg_listView, "field 'chatMsgListView'");
    target.chatMsgListView = finder.castView(view, R.id.chat_msg_listView, "field 'chatMsgListView'");
    view = finder.findRequiredView(source, R.id.chat_bottom_hint_layout, "field 'chatBottomHintLayout'");
    target.chatBottomHintLayout = finder.castView(view, R.id.chat_bottom_hint_layout, "field 'chatBottomHintLayout'");
    // The sound icon is bound as an ImageView field and also wired to onClick, like the other "and
    // method" entries.
    view = finder.findRequiredView(source, R.id.chat_sound_iv, "field 'chatSoundIv' and method 'onClick'");
    target.chatSoundIv = finder.castView(view, R.id.chat_sound_iv, "field 'chatSoundIv'");
    unbinder.chatSoundIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_sound_record_btn, "field 'chatSoundRecordBtn'");
    target.chatSoundRecordBtn = finder.castView(view, R.id.chat_sound_record_btn, "field 'chatSoundRecordBtn'");
    view = finder.findRequiredView(source, R.id.chat_input_et, "field 'chatInputEt'");
    target.chatInputEt = finder.castView(view, R.id.chat_input_et, "field 'chatInputEt'");
    view = finder.findRequiredView(source, R.id.chat_expresion_btn, "field 'chatExpresionBtn' and method 'onClick'");
    target.chatExpresionBtn = finder.castView(view, R.id.chat_expresion_btn, "field 'chatExpresionBtn'");
    unbinder.chatExpresionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_more_btn, "field 'chatMoreBtn' and method 'onClick'");
    target.chatMoreBtn = finder.castView(view, R.id.chat_more_btn, "field 'chatMoreBtn'");
    unbinder.chatMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Send, expression, more, photo and camera follow the same find, cast, record and listen
    // sequence as the option layout above.
    view = finder.findRequiredView(source, R.id.chat_send_btn, "field 'chatSendBtn' and method 'onClick'");
    target.chatSendBtn = finder.castView(view, R.id.chat_send_btn, "field 'chatSendBtn'");
    unbinder.chatSendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_more_face_view_pager, "field 'chatMoreFaceViewPager'");
    target.chatMoreFaceViewPager = finder.castView(view, R.id.chat_more_face_view_pager, "field 'chatMoreFaceViewPager'");
    view = finder.findRequiredView(source, R.id.chat_more_face_indicator, "field 'chatMoreFaceIndicator'");
    target.chatMoreFaceIndicator = finder.castView(view, R.id.chat_more_face_indicator, "field 'chatMoreFaceIndicator'");
    view = finder.findRequiredView(source, R.id.chat_more_face_layout, "field 'chatMoreFaceLayout'");
    target.chatMoreFaceLayout = finder.castView(view, R.id.chat_more_face_layout, "field 'chatMoreFaceLayout'");
    view = finder.findRequiredView(source, R.id.chat_photo_layout, "field 'chatPhotoLayout' and method 'onClick'");
    target.chatPhotoLayout = finder.castView(view, R.id.chat_photo_layout, "field 'chatPhotoLayout'");
    unbinder.chatPhotoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_camera_layout, "field 'chatCameraLayout' and method 'onClick'");
    target.chatCameraLayout = finder.castView(view, R.id.chat_camera_layout, "field 'chatCameraLayout'");
    unbinder.chatCameraLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_more_others_layout, "field 'chatMoreOthersLayout'");
    target.chatMoreOthersLayout = finder.castView(view, R.id.chat_more_others_layout, "field 'chatMoreOthersLayout'");
    view = finder.findRequiredView(source, R.id.chat_more_layout, "field 'chatMoreLayout'");
    target.chatMoreLayout = finder.castView(view, R.id.chat_more_layout, "field 'chatMoreLayout'");
    view = finder.findRequiredView(source, R.id.chat_bottom_operate_layout, "field 'chatBottomOperateLayout'");
    target.chatBottomOperateLayout = finder.castView(view, R.id.chat_bottom_operate_layout, "field 'chatBottomOperateLayout'");
    view = finder.findRequiredView(source, R.id.chat_root_layout, "field 'chatRootLayout'");
    target.chatRootLayout = finder.castView(view, R.id.chat_root_layout, "field 'chatRootLayout'");
    view = finder.findRequiredView(source, R.id.chat_title_tv_number, "field 'mChatTitleTvNumber'");
    target.mChatTitleTvNumber = finder.castView(view, R.id.chat_title_tv_number, "field 'mChatTitleTvNumber'");
    // The go-back layout has no activity field, only a click handler, so it is found without a
    // cast and kept only in the unbinder.
    view = finder.findRequiredView(source, R.id.chat_goback_layout, "method 'onClick'");
    unbinder.chatGobackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind when the views go away, typically when the
    // activity is destroyed.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity plus the ten clickable views until unbind, then drops the activity
   * reference.
   */
  protected static class InnerUnbinder<T extends ChatGroupActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind, and that null value is how a second call is detected.
     */
    private T target;

    /**
     * These view fields are package-visible so bind can fill them directly, one per view that
     * received a click listener.
     */
    View chatGobackLayoutView;

    View chatSoundIvView;

    View chatExpresionBtnView;

    View chatMoreBtnView;

    View chatSendBtnView;

    View chatPhotoLayoutView;

    View chatCameraLayoutView;

    View chatGroupManageStartSignView;

    View chatOptionLayoutView;

    View chatGroupJoinerSignView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently running again on a target that has already been
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The subclass hook runs before target is cleared, so overrides still receive the live
      // activity.
      unbind(target);
      target = null;
    }

    /**
     * Walks the same views as bind. Listeners are removed before their fields are nulled so no
     * view keeps a listener that captured the activity.
     */
    protected void unbind(T target) {
      target.chatTitleTv = null;
      // Uses the stored view, not target.chatOptionLayout, which is nulled on the next line.
      chatOptionLayoutView.setOnClickListener(null);
      target.chatOptionLayout = null;
      target.chatOptionIv = null;
      target.netHintLayout = null;
      chatGroupManageStartSignView.setOnClickListener(null);
      target.chatGroupManageStartSignTv = null;
      target.chatGroupManageSignHintTv = null;
      target.chatGroupSignHintLayout = null;
      chatGroupJoinerSignView.setOnClickListener(null);
      target.chatGroupJoinerSignTv = null;
      target.chatGroupSignLayout = null;
      target.chatMsgListView = null;
      target.chatBottomHintLayout = null;
      chatSoundIvView.setOnClickListener(null);
      target.chatSoundIv = null;
      target.chatSoundRecordBtn = null;
      target.chatInputEt = null;
      chatExpresionBtnView.setOnClickListener(null);
      target.chatExpresionBtn = null;
      chatMoreBtnView.setOnClickListener(null);
      target.chatMoreBtn = null;
      chatSendBtnView.setOnClickListener(null);
      target.chatSendBtn = null;
      target.chatMoreFaceViewPager = null;
      target.chatMoreFaceIndicator = null;
      target.chatMoreFaceLayout = null;
      chatPhotoLayoutView.setOnClickListener(null);
      target.chatPhotoLayout = null;
      chatCameraLayoutView.setOnClickListener(null);
      target.chatCameraLayout = null;
      target.chatMoreOthersLayout = null;
      target.chatMoreLayout = null;
      target.chatBottomOperateLayout = null;
      target.chatRootLayout = null;
      target.mChatTitleTvNumber = null;
      // The go-back view has no field to null, so clearing its listener is the only cleanup it
      // needs.
      chatGobackLayoutView.setOnClickListener(null);
    }
  }
}
