/*
 * Weibo user parsed from JSON: missing keys read as empty strings through optString, and malformed
 * JSON yields null rather than an exception.
 */
package cn.prisatro.yopper.weibo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户
 */
public class User {
	public String id;
	public String screen_name;

	public static User parse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			User user = new User();
			user.id = object.optString("id");
			user.screen_name = object.optString("screen_name");
			return user;
		} catch (JSONException e) {
			return null;
		}
	}
}
