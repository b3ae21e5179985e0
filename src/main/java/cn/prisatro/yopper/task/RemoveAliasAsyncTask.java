/*
 * On a lost login, this task removes the user's push alias in the background and then, on the main
 * thread, saves a null user. It then restarts at the login page in a fresh task, passing along the
 * message given as the first parameter.
 */
package cn.prisatro.yopper.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.umeng.message.PushAgent;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.login.LoginOrRegisterActivity;

/**
 * 登录失效: 解除推送别名, 清除登录用户并回到登录页
 */
public class RemoveAliasAsyncTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        // Any failure here, including a missing login user, is only printed, so the logout in
        // onPostExecute still runs.
        try {
            PushAgent.getInstance(YPApplication.getInstance()).removeAlias(YPApplication.loginUser.getUserId() + "", "prisatro");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no parameters the login page gets an empty message.
        return params.length > 0 ? params[0] : "";
    }

    @Override
    protected void onPostExecute(String msg) {
        Context context = YPApplication.getInstance();
        YPApplication.getInstance().saveUserInfo(context, null);
        Intent intent = new Intent(context, LoginOrRegisterActivity.class);
        intent.putExtra("from_page", 0);
        intent.putExtra("ConnectionClosedOnErrorMsg", msg);
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK drops
        // the existing back stack, so Back cannot return to the old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
