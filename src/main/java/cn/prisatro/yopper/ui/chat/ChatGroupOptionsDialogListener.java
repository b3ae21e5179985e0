/*
 * Fills the activity's "More" options dialog with three rows: group info, confirm expense and end
 * activity. It reads the activity's groupId, datingId, isPartner, status, mContext, mPresenter and
 * optionsDialog when the dialog content is initialised. Row one always opens
 * ChatGroupInfoActivity. Rows two and three are drawn black and given a handler only when
 * isPartner and status allow it; otherwise they are drawn grey and get no handler here. Each
 * handler dismisses optionsDialog before acting.
 */
package cn.prisatro.yopper.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.presenter.chat.ChatGroupPresenter;
import cn.prisatro.yopper.utils.AppUtils;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.view.MyDialog;

class ChatGroupOptionsDialogListener implements MyDialog.DialogEventListener {
    /**
     * A direct reference to the activity, whose state is read at onInit time only. A later change
     * to status or isPartner does not recolour rows that are already built.
     */
    final ChatGroupActivity activity;

    ChatGroupOptionsDialogListener(ChatGroupActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onInit(View contentView) {
        // All seven lookups expect these ids in the dialog's content layout. A missing one returns
        // null and fails at its first setText or setVisibility call.
        TextView select_operate_dialog_title_tv = (TextView) contentView.findViewById(R.id.select_operate_dialog_title_tv);
        LinearLayout select_operate_dialog_one_layout = (LinearLayout) contentView.findViewById(R.id.select_operate_dialog_one_layout);
        LinearLayout select_operate_dialog_two_layout = (LinearLayout) contentView.findViewById(R.id.select_operate_dialog_two_layout);
        LinearLayout select_operate_dialog_three_layout = (LinearLayout) contentView.findViewById(R.id.select_operate_dialog_three_layout);
        TextView select_operate_dialog_one_tv = (TextView) contentView.findViewById(R.id.select_operate_dialog_one_tv);
        TextView select_operate_dialog_two_tv = (TextView) contentView.findViewById(R.id.select_operate_dialog_two_tv);
        TextView select_operate_dialog_three_tv = (TextView) contentView.findViewById(R.id.select_operate_dialog_three_tv);
        select_operate_dialog_title_tv.setText("更多");
        select_operate_dialog_one_tv.setText("群组信息");
        select_operate_dialog_two_tv.setText("确认消费");
        select_operate_dialog_three_tv.setText("结束活动");
        select_operate_dialog_one_layout.setVisibility(View.VISIBLE);
        select_operate_dialog_two_layout.setVisibility(View.VISIBLE);
        select_operate_dialog_three_layout.setVisibility(View.VISIBLE);
        // Row one is enabled for every user and status. It passes the dating id, the group id and
        // a Group_Manager flag that is always true to the group info screen.
        select_operate_dialog_one_layout.setOnClickListener(v -> {
            ViewsUtils.preventViewMultipleClick(v, 3000);
            activity.optionsDialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString(YpSettings.ACTIVITY_ID, activity.datingId);
            bundle.putString("GROUP_ID", activity.groupId);
            bundle.putBoolean("Group_Manager", true);
            AppUtils.jump(activity, ChatGroupInfoActivity.class, bundle);
        });
        // Row two (confirm expense) is live only for a partner when status is 6. In every other
        // case it stays grey and has no click handler set here.
        if (activity.isPartner) {
            if (activity.status == 6) {
                select_operate_dialog_two_tv.setTextColor(activity.mContext.getResources().getColor(R.color.color_000000));
                // The mPresenter cast assumes the activity's presenter is a ChatGroupPresenter;
                // any other type throws ClassCastException on click.
                select_operate_dialog_two_layout.setOnClickListener(v -> {
                    activity.optionsDialog.dismiss();
                    ((ChatGroupPresenter) activity.mPresenter).getActivitiesExpense(activity.groupId);
                });
            } else {
                select_operate_dialog_two_tv.setTextColor(activity.mContext.getResources().getColor(R.color.color_c4c4c4));
            }
        } else {
            select_operate_dialog_two_tv.setTextColor(activity.mContext.getResources().getColor(R.color.color_c4c4c4));
        }
        // Row three (end activity) uses a different status for each role: a partner needs status
        // 7, a non-partner needs status 6. For example, a non-partner at status 7 sees it grey.
        if (activity.isPartner) {
            if(activity.status == 7){
                select_operate_dialog_three_tv.setTextColor(activity.mContext.getResources().getColor(R.color.color_000000));
                select_operate_dialog_three_layout.setOnClickListener(v -> {
                    activity.optionsDialog.dismiss();
                    // The dialog is closed first so the end-activity prompt from
                    // closeActivitiesHint is not shown on top of it.
                    activity.closeActivitiesHint();
                });
            }else{
                select_operate_dialog_three_tv.setTextColor(activity.mContext.getResources().getColor(R.color.color_c4c4c4));
            }

        } else {
            if (activity.status == 6) {
                select_operate_dialog_three_tv.setTextColor(activity.mContext.getResources().getColor(R.color.color_000000));
                select_operate_dialog_three_layout.setOnClickListener(v -> {
                    activity.optionsDialog.dismiss();
                    activity.closeActivitiesHint();
                });
            } else {
                select_operate_dialog_three_tv.setTextColor(activity.mContext.getResources().getColor(R.color.color_c4c4c4));
            }
        }
    }
}
