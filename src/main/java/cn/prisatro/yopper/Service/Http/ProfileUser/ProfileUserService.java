/*
 * Updates a user's profile with an HTTP PUT to a path built from the bean's user id. parameter
 * must first supply a ProfileUserBean. enqueue then fills the body in one of two ways: with no
 * name, only the set numbers and non-empty strings go in; with a non-empty name, the whole profile
 * is sent.
 */
package cn.prisatro.yopper.Service.Http.ProfileUser;

import android.content.Context;
import android.text.TextUtils;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class ProfileUserService extends HttpService{

    private ProfileUserBean userBean;

    public ProfileUserService(Context context) {
        super(context);
    }

    @Override
    public void enqueue() {
        OutDataClass = ProfileUserRespBean.class;
        HashMap<String, Object> data = new HashMap<String, Object>();
        Integer age = userBean.getAge();
        Integer relationship = userBean.getRelationship();
        Integer height = userBean.getHeight();
        Integer weight = userBean.getWeight();
        Integer incomeLevel = userBean.getIncomeLevel();
        String currentCareer = userBean.getCareer();
        String tags = userBean.getTags();
        String currentName = userBean.getName();
        // Null numbers are left out, so age 25 with a null height sends an age key and no height
        // key.
        if (age != null) {
            data.put("age", age);
        }
        if (relationship != null) {
            data.put("relationship", relationship);
        }
        if (height != null) {
            data.put("height", height);
        }
        if (weight != null) {
            data.put("weight", weight);
        }
        if (incomeLevel != null) {
            data.put("incomeLevel", incomeLevel);
        }
        // TextUtils.isEmpty counts both null and "" as empty, so neither kind of career or tags
        // string is sent.
        if (!TextUtils.isEmpty(currentCareer)) {
            data.put("career", currentCareer);
        }
        if (!TextUtils.isEmpty(tags)) {
            data.put("tags", tags);
        }
        // A non-empty name sends every field, rewriting the earlier keys with the same values.
        // Null values are kept too, so a null height now goes in under its key.
        if (!TextUtils.isEmpty(currentName)) {
            data.put("age", age);
            data.put("relationship", relationship);
            data.put("height", height);
            data.put("weight", weight);
            data.put("incomeLevel", incomeLevel);
            data.put("career", currentCareer);
            data.put("tags", tags);
            data.put("name", currentName);
            data.put("birthdayPrivacy", userBean.isBirthdayPrivacy());
            data.put("likes",userBean.getLikes());
            data.put("dislikes",userBean.getDislikes());
            data.put("headImg",userBean.getHeadImg());
            data.put("hometown",userBean.getHometown());
            data.put("album",userBean.getAlbum());
        }

        // The user id goes only into the path, never into the body.
        String url = "/api/v2/user/" + userBean.getUserId() + "/profile";

        callWrap = OKHttpUtils.put(context, url, data, okHttpListener);
    }

    @Override
    public void parameter(ParameterBean iBean) {
        userBean = (ProfileUserBean) iBean;
    }
}
