/*
 * Backs the group info screen. It reads the activity id, group id and manager flag from the
 * launching intent, shows the per-group mute switch saved in shared preferences, shows the
 * unsigned-members row only to managers, and loads participants from the server. It listens on
 * RxBus from construction until detachView and reloads when updateChatGroupInfo is posted for this
 * group. After each load it posts the new member total on updateChatGroupNum. Row clicks hand
 * bundles to the view, which opens the unsigned list or the activity detail web page.
 */
package cn.prisatro.yopper.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;

import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.api.RxResultHelper;
import cn.prisatro.yopper.base.BasePresenter;
import cn.prisatro.yopper.entity.ParticipatorsEntity;
import cn.prisatro.yopper.event.GroupNumEvent;
import cn.prisatro.yopper.utils.SchedulersCompat;
import cn.prisatro.yopper.utils.SharedprefUtil;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import rx.functions.Action1;

/**
 * 群组信息: 成员 (组织者可看未签到的人), 消息免打扰, 活动详情
 */
public class ChatGroupInfoPresenter extends BasePresenter<ChatGroupInfoContract.View> implements ChatGroupInfoContract.Presenter {
    private final String activityId, groupId;
    private final boolean manager;

    public ChatGroupInfoPresenter(Activity activity, ChatGroupInfoContract.View view) {
        super(activity, view);
        // The launching intent must carry extras. Without them getExtras returns null and the
        // reads below throw.
        Bundle bundle = activity.getIntent().getExtras();
        activityId = bundle.getString(YpSettings.ACTIVITY_ID);
        groupId = bundle.getString("GROUP_ID");
        manager = bundle.getBoolean("Group_Manager");
        // Registered here and unregistered in detachView, so the two calls must stay paired.
        RxBus.get().register(this);
    }

    @Override
    public void initDataAndLoadData() {
        // The key is per group, so group 88 uses chatGroup_msg_remind_88. A key that was never
        // saved reads as false.
        mView.setChatGroupInfoSb(SharedprefUtil.getBoolean(mActivity, "chatGroup_msg_remind_" + groupId, false));
        if (manager) {
            mView.setChatGroupInfoRlNoSignVisible();
        } else {
            mView.setChatGroupInfoRlNoSignGone();
        }
        // Requests participants with paging arguments 0 and 100, off the main thread, and unwraps
        // the server result before the callbacks run.
        addSubscrebe(mHttpApi.getGroupParticipators(groupId, 0, 100)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<ParticipatorsEntity>() {
                    @Override
                    public void call(ParticipatorsEntity dto) {
                        // The title shows the server's total, not the length of the returned list.
                        mView.setBaseTitleTv(dto.total);
                        mView.setUserInfoRv(dto.list);
                        // Lets other subscribers update the member count shown for this group
                        // after every load, including reloads.
                        RxBus.get().post("updateChatGroupNum", new GroupNumEvent(groupId, dto.total));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /** 成员变化 (GroupEvent) 后重新加载 */
    @Subscribe(tags = {@Tag("updateChatGroupInfo")}, thread = EventThread.MAIN_THREAD)
    public void updateChatGroupInfo(String id) {
        // Ignores events for other groups and events that arrive once the view is detached.
        if (groupId.equals(id) && mView != null) {
            initDataAndLoadData();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only stores the flag. The next initDataAndLoadData reads it back through the same key.
        SharedprefUtil.saveBoolean(mActivity, "chatGroup_msg_remind_" + groupId, isChecked);
    }

    @Override
    public void onChatGroupInfoRlNoSignClcik() {
        Bundle bundle = new Bundle();
        // NoSignPresenter reads this same GROUP_ID extra from its intent.
        bundle.putString("GROUP_ID", groupId);
        mView.NoSignActivity(bundle);
    }

    @Override
    public void onChatGroupInfoRlActivityDetailsClcik() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_WEB_TITLE", "活动详情");
        // A relative path with the activity id as its query parameter.
        bundle.putString("BUNDLE_KEY_WEB_URL", "activity/dtails?activityId=" + activityId);
        bundle.putString(YpSettings.ACTIVITY_ID, activityId);
        mView.ActivitiesInfoActivity(bundle);
    }

    @Override
    public void detachView() {
        RxBus.get().unregister(this);
        super.detachView();
    }
}
