/*
 * Turns a list of chat records into list rows: each record's message is classified by
 * ChatUtils.getMsgType and its sent/received flag into one of seven view types, and a matching
 * layout is inflated once and then recycled through a ViewHolder. bindView fills each row: it
 * loads avatars from the local database, sizes and loads chat images with Glide, shows send
 * progress or failure, decides whether to show a timestamp by comparing with the previous record,
 * and attaches tap handlers. Those handlers open profile, image, video or appointment screens. A
 * tap on the failure icon opens a resend dialog, which marks the record as sending and
 * redispatches it. The adapter casts its Context to Activity in several places, so it must be
 * built with an Activity.
 */
package cn.prisatro.yopper.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.activity.appointment.AppointmentDetailActivity;
import cn.prisatro.yopper.activity.chat.ChatActivity;
import cn.prisatro.yopper.activity.chat.ChatImageShowActivity;
import cn.prisatro.yopper.activity.usercenter.UserInfoActivity;
import cn.prisatro.yopper.activity.usercenter.UserInfoEditActivity;
import cn.prisatro.yopper.activity.video.VideoDetailGetActivity;
import cn.prisatro.yopper.data.AppointmentMsg;
import cn.prisatro.yopper.data.BaseUser;
import cn.prisatro.yopper.data.ImgMsg;
import cn.prisatro.yopper.data.LoginUserInfo;
import cn.prisatro.yopper.data.TextMsg;
import cn.prisatro.yopper.data.UserDto;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.smack.entity.ChatDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.ChatUtils;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.FaceTextUtils;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.TimeUtil;
import cn.prisatro.yopper.utils.UnitUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.view.MyDialog;
import cn.prisatro.yopper.view.XCRoundImageViewByXfermode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.Date;
import java.util.List;

/**
 * Adapter over ChatDto records; the backing list is shared with callers through setData and
 * getDatas, and each position's data is read straight from it on every bind.
 */
public class ChatMessageAdapter extends BaseListAdapter<ChatDto> {

	/**
	 * Held for inflation, database-free UI work and Glide calls; it is cast to Activity for
	 * isFinishing checks and keyboard hiding, so it must be an Activity.
	 */
	private Context mContext;

	/**
	 * Caches the child views of one inflated row. A field stays null when the row's layout lacks
	 * that id, which is why bindView null-checks most fields before use.
	 */
	private static class ViewHolder {

		TextView chat_time_tv;

		/**
		 * Chat picture view, given a rounded shape in bindView for image rows.
		 */
		XCRoundImageViewByXfermode image_iv;
		ImageView iv_avatar;
		RelativeLayout chat_item_image_layout;

		// 仅仅显示文本。
		TextView text_message_tv;

		// 消息发送的成功和失败 状态
		ProgressBar pb_send_status;
		ImageView send_fail_iv;
		/**
		 * Text view in image rows; the shown code only ever hides it.
		 */
		TextView image_progress_tv;

		/**
		 * Overlay drawn over a sent image; it is visible only while the send status is 2
		 * (sending).
		 */
		XCRoundImageViewByXfermode image_bg_iv;

		// 约会布局
		TextView accept_request_chat_address_tv;
		/**
		 * Clickable container of an appointment row; a tap opens the appointment detail by its
		 * date id.
		 */
		LinearLayout appointment_layout;
		ImageView appointment_type_iv;
		TextView appointment_address_tv;

		// P果消息
		TextView others_message_hint_tv;
	}

	public ChatMessageAdapter(Context context, List<ChatDto> list) {
		super(context, list);
		mContext = context;
		this.list = list;
		mPool = Glide.get(context).getBitmapPool();
		rPool = Glide.get(context).getBitmapPool();
		transformation = new CropCircleTransformation(mPool);
	}

	/**
	 * View type ids must stay in 0..getViewTypeCount()-1, because ListView uses them as indexes
	 * into its recycle pools.
	 */
	private final int TYPE_RECEIVER_TXT = 0;
	private final int TYPE_SEND_TXT = 1;
	private final int TYPE_SEND_IMAGE = 2;
	private final int TYPE_RECEIVER_IMAGE = 3;

	private final int TYPE_SEND_APPOINTMENT = 4;
	private final int TYPE_RECEIVER_APPOINTMENT = 5;

	/**
	 * Used only for received "Attraction" messages; sent ones reuse TYPE_SEND_TXT and the
	 * sent-text layout.
	 */
	private final int TYPE_ATTRACTION_RESULT = 6;

	/**
	 * r_s_type 0 marks a record as sent from this side; any other value counts as received. For
	 * example, an "img" message with r_s_type 1 yields TYPE_RECEIVER_IMAGE (3), and an unknown
	 * type with r_s_type 0 falls through to TYPE_SEND_TXT.
	 */
	@Override
	public int getItemViewType(int position) {
		ChatDto chatdto = list.get(position);
		String message = chatdto.getMessage();

		String type = ChatUtils.getMsgType(message);

		if (TextUtils.equals(type, "img")) {

			return chatdto.getR_s_type() == 0 ? TYPE_SEND_IMAGE
					: TYPE_RECEIVER_IMAGE;

		} else if (TextUtils.equals(type, "appointment")) {

			return chatdto.getR_s_type() == 0 ? TYPE_SEND_APPOINTMENT
					: TYPE_RECEIVER_APPOINTMENT;

		} else if (TextUtils.equals(type, "Attraction")) {
			return chatdto.getR_s_type() == 0 ? TYPE_SEND_TXT
					: TYPE_ATTRACTION_RESULT;
		} else {
			return chatdto.getR_s_type() == 0 ? TYPE_SEND_TXT : TYPE_RECEIVER_TXT;
		}
	}

	@Override
	public int getViewTypeCount() {

		// Must equal the number of distinct TYPE_ constants (0 to 6); adding a type without
		// raising this breaks view recycling.
		return 7;
	}

	/**
	 * Inflates without a parent, so root layout params from the XML are not applied. The branch
	 * taken here must agree with getItemViewType, or a recycled row would carry the wrong layout.
	 */
	@SuppressLint("InflateParams")
	private View createViewByType(String type, int position) {

		View view = null;

		if (TextUtils.equals(type, "img")) {

			// getItemViewType is called again to tell sent from received; only the receiver type
			// selects the received layout.
			view = getItemViewType(position) == TYPE_RECEIVER_IMAGE ? mInflater
					.inflate(R.layout.item_chat_received_image, null)
					: mInflater.inflate(R.layout.item_chat_sent_image, null);

		} else if (TextUtils.equals(type, "Attraction")) {

			// Received Attraction messages get the hint layout, which carries
			// others_message_hint_tv. Sent ones use the ordinary sent-message layout.
			view = getItemViewType(position) == TYPE_ATTRACTION_RESULT ? mInflater
					.inflate(R.layout.item_chat_other_message_hint, null)
					: mInflater.inflate(R.layout.item_chat_sent_message, null);

		} else if (TextUtils.equals(type, "appointment")) {

			view = getItemViewType(position) == TYPE_RECEIVER_APPOINTMENT ? mInflater
					.inflate(R.layout.item_chat_receive_appointment, null)
					: mInflater.inflate(R.layout.item_chat_sent_appointment,
							null);

		} else {

			view = getItemViewType(position) == TYPE_RECEIVER_TXT ? mInflater
					.inflate(R.layout.item_chat_received_message, null)
					: mInflater.inflate(R.layout.item_chat_sent_message, null);

		}

		return view;

	}

	@Override
	public View bindView(final int position, View view, ViewGroup parent) {

		final ChatDto chatdto = list.get(position);
		final String message = chatdto.getMessage();
		String type;

		type = ChatUtils.getMsgType(message);
		LogUtils.e("数据=" + chatdto.getSend_status());
		ViewHolder holder = null;
		// A recycled view always comes from the same view type, so its tagged holder matches this
		// record's layout and only content needs rebinding.
		if (view == null) {

			view = createViewByType(type, position);
			holder = new ViewHolder();
			// Each lookup may return null when the inflated layout has no such id; the holder
			// keeps that null.
			holder.chat_time_tv = (TextView) view
					.findViewById(R.id.chat_item_time_iv);
			holder.iv_avatar = (ImageView) view
					.findViewById(R.id.chat_item_user_img_iv);

			holder.send_fail_iv = (ImageView) view
					.findViewById(R.id.chat_item_send_fail_iv);// 发送失败
			holder.pb_send_status = (ProgressBar) view
					.findViewById(R.id.chat_item_send_progressbar);// 发送进度

			holder.text_message_tv = (TextView) view
					.findViewById(R.id.chat_item_text_message_tv);

			holder.image_iv = (XCRoundImageViewByXfermode) view
					.findViewById(R.id.chat_item_image_iv);
			holder.image_progress_tv = ((TextView) view
					.findViewById(R.id.chat_item_image_send_image_progress_tv));
			holder.chat_item_image_layout = (RelativeLayout) view
					.findViewById(R.id.chat_item_image_layout);
			holder.image_bg_iv = (XCRoundImageViewByXfermode) view
					.findViewById(R.id.chat_item_image_bg_iv);

			holder.appointment_layout = (LinearLayout) view
					.findViewById(R.id.chat_item_appointment_layout);
			holder.appointment_type_iv = (ImageView) view
					.findViewById(R.id.chat_item_appointment_type_iv);
			holder.appointment_address_tv = (TextView) view
					.findViewById(R.id.chat_item_appointment_address_tv);

			holder.others_message_hint_tv = (TextView) view
					.findViewById(R.id.chat_item_others_message_hint_tv);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Sent branch: the avatar is the logged-in user's own, read from the cached LoginUserInfo
		// row.
		if (chatdto.getR_s_type() == 0) {
			// DatingResult messages skip avatar binding entirely.
			if (!TextUtils.equals(type, "DatingResult")) {

				if (holder.iv_avatar != null) {
					// A tap is debounced for 1000 ms, hides the keyboard and opens the user info
					// screen for the logged-in user id with request code 100.
					holder.iv_avatar.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							ViewsUtils.preventViewMultipleClick(v, 1000);
							hideSoftInputView((Activity) mContext);
							Bundle bundle = new Bundle();
							bundle.putInt("userId",
									YPApplication.getInstance().loginUser
											.getUserId());
							LogUtils.e("卧槽来了="
									+ YPApplication.getInstance().loginUser
											.getUserId());

							ActivityUtil.jump(mContext, UserInfoActivity.class,
									bundle, 0, 100);

						}
					});

					try {
						// Looks up the cached login record by id; its resp column holds JSON that
						// is parsed into UserDto to reach profile.headImg.
						LoginUserInfo userInfodto = (LoginUserInfo) YPApplication
								.getInstance().db
								.findFirst(Selector
										.from(LoginUserInfo.class)
										.where("id",
												" =",
												YPApplication.getInstance().loginUser
														.getUserId()));
						if (userInfodto != null) {
							String resp = userInfodto.getResp();
							UserDto userDto = JsonUtils.fromJson(resp,
									UserDto.class);
							String headImg = userDto.getProfile().getHeadImg();
							// The URL is requested at 150x150 and drawn through the shared
							// circular-crop transformation.
							String imageurl = ImgUtils.DealImageUrl(headImg,
									150, 150);

							// Glide is not started once the host activity is finishing.
							if(!((Activity) mContext).isFinishing()){
								Glide.with(mContext)
									.load(imageurl)
									.bitmapTransform(transformation)
									.into(holder.iv_avatar);
							}

						}
					} catch (DbException e) {
						e.printStackTrace();
					}

				}

			}

			// 处理图片信息
			if (TextUtils.equals(type, "img")) {
				// Sent image sizing: the stored w and h are scaled so the longer side becomes 100
				// and then multiplied by the screen density.
				ImgMsg chatMsg = JsonUtils.fromJson(message, ImgMsg.class);

				double w = chatMsg.getW();
				double h = chatMsg.getH();
				LogUtils.e("消息w=" + w + "--h=" + h);
				float dip = UnitUtil.getScreenDIP(mContext);

				// A missing dimension (either one zero) falls back to a 640x960 portrait shape.
				if (w == 0 || h == 0) {
					w = 640;
					h = 960;
				}

				// Example: w=640, h=960 takes the else branch, multiple 9.6, so h=100 and w≈66.67.
				// With dip 2 the layout becomes about 133 by 200 px. Equal sides also take the
				// else branch.
				if (w > h) {

					double mulriple = w / 100;
					w = 100;
					h = h / mulriple;
					LogUtils.e("消息mulriple=" + mulriple);

				} else {

					double mulriple = h / 100;
					h = 100;
					w = w / mulriple;
					LogUtils.e("消息mulriple=" + mulriple);
				}

				LogUtils.e("消息w=" + (int) (w * dip) + "--h=" + (int) (h * dip));

				// The container's existing params are resized in place and reassigned so the row
				// takes the computed size before the image arrives.
				ViewGroup.LayoutParams para = holder.chat_item_image_layout
						.getLayoutParams();
				para.height = (int) (h * dip);
				para.width = (int) (w * dip);

				// The image and its overlay get the same type and corner radius so the overlay
				// lines up with the picture.
				holder.image_iv.setType(2);
				holder.image_iv.setRoundBorderRadius(60);
				holder.image_bg_iv.setType(2);
				holder.image_bg_iv.setRoundBorderRadius(60);
				holder.chat_item_image_layout.setLayoutParams(para);

				// A locally stored file is preferred. Otherwise the remote URL is requested at the
				// scaled w and h, the values before density is applied.
				String filePath = chatdto.getFile_url();
				if (!TextUtils.isEmpty(filePath)) {

					if (ImgUtils.fileIsExists(filePath)) {
						if(!((Activity) mContext).isFinishing()){
							Glide.with(mContext)
							.load("file://" + filePath)
							.into(holder.image_iv);
						}
					} else {
						String url = chatMsg.getUrl();
						String imageurl = ImgUtils.DealImageUrl(url, (int) w,
								(int) h);
						if(!((Activity) mContext).isFinishing()){
							Glide.with(mContext).load(imageurl)
							.into(holder.image_iv);
						}
					}

				} else {
					String url = chatMsg.getUrl();
					String imageurl = ImgUtils.DealImageUrl(url, (int) w,
							(int) h);
					if(!((Activity) mContext).isFinishing()){
						Glide.with(mContext).load(imageurl)
						.into(holder.image_iv);
					}
				}

			}

		

			// The icon pair is touched only when both views exist; image rows also hide or show
			// the sending overlay.
			if (chatdto.getSend_status() == 0) {// 如果发送失败,那么就让图片消失,显示失败的图标
				if (TextUtils.equals(type, "img")) {
					holder.image_progress_tv.setVisibility(View.GONE);
					holder.image_bg_iv.setVisibility(View.GONE);
				}
				if (holder.pb_send_status != null && holder.send_fail_iv != null) {
					holder.pb_send_status.setVisibility(View.GONE);
					holder.send_fail_iv.setVisibility(View.VISIBLE);
				}

			} else if (chatdto.getSend_status() == 2) {// 如果发送中,显示出图片
															// 和进度条
				if (TextUtils.equals(type, "img")) {
					holder.image_bg_iv.setVisibility(View.VISIBLE);
					holder.image_progress_tv.setVisibility(View.GONE);
				}
				if (holder.pb_send_status != null && holder.send_fail_iv != null) {
					holder.pb_send_status.setVisibility(View.VISIBLE);
					holder.send_fail_iv.setVisibility(View.GONE);
				}

			} else {// 如果是发送成功,只显示图片
				if (TextUtils.equals(type, "img")) {
					holder.image_progress_tv.setVisibility(View.GONE);
					holder.image_bg_iv.setVisibility(View.GONE);
				}
				if (holder.pb_send_status != null && holder.send_fail_iv != null) {
					holder.pb_send_status.setVisibility(View.GONE);
					holder.send_fail_iv.setVisibility(View.GONE);
				}
			}
			
			
			// Sent Attraction messages always show the same fixed text through the emoji parser,
			// whatever the message body holds.
			if (TextUtils.equals(type, "Attraction")){// P果消息
				if(holder.text_message_tv != null){
					SpannableString spannableString = FaceTextUtils.toSpannableString(mContext,"赠送[P果]");
					holder.text_message_tv.setText(spannableString, BufferType.SPANNABLE);
				}
			}
			
			
			
			
		} else {

			// Received branch: the avatar is the peer's, taken from the BaseUser table. Attraction
			// rows are excluded because their hint layout has no avatar.
			if (!TextUtils.equals(type, "DatingResult")
					&& !TextUtils.equals(type, "Attraction")) {

				if (holder.iv_avatar != null) {

					// The jid must contain '@'; the part before it is used as the peer user id.
					String objectJid = chatdto.getJid();
					final String userid = objectJid.substring(0,
							objectJid.indexOf("@"));
					try {

						BaseUser baseUser = YPApplication
								.getInstance().db
								.findFirst(Selector.from(
										BaseUser.class)
										.where(" id",
												" =",
												userid));

						if (baseUser != null) {

							String headImg = baseUser
									.getHeadImg();
							String imageurl = ImgUtils
									.DealImageUrl(headImg,
											150, 150);
							// Without braces, this if guards only the Glide chain.
							if(!((Activity) mContext).isFinishing())
							Glide.with(mContext)
									.load(imageurl)
									.bitmapTransform(
											transformation)
									.into(holder.iv_avatar);
						}
					} catch (DbException e) {
						e.printStackTrace();
					}

					holder.iv_avatar.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							ViewsUtils
									.preventViewMultipleClick(
											v, 1000);
							// The id must parse as an integer or the tap throws. For one fixed id
							// the tap does nothing; any other id opens that user's profile.
							int uid = Integer
									.valueOf(userid);
							if (uid != 103835) {
								hideSoftInputView((Activity) mContext);
								Bundle bundle = new Bundle();
								bundle.putInt("userId", uid);
								ActivityUtil.jump(mContext,
										UserInfoActivity.class,
										bundle, 0, 100);
							}

						}
					});
				}

			}
			
			
			// Received Attraction rows show a fixed hint text instead of the message body.
			if(TextUtils.equals(type, "Attraction")){//P果的消息
				if(holder.others_message_hint_tv != null){
					holder.others_message_hint_tv.setText("收到P果,魅力值提升了");
				}
			}
			
			
			
			// 处理图片信息
			if (TextUtils.equals(type, "img")) {

				LogUtils.e("消息" + message);
				ImgMsg chatMsg = JsonUtils.fromJson(message, ImgMsg.class);
				// Received image sizing repeats the sent-side scaling, but it is skipped if the
				// JSON does not parse and it never reads a local file.
				if (chatMsg != null) {

					double w = chatMsg.getW();
					double h = chatMsg.getH();
					LogUtils.e("消息w=" + w + "--h=" + h);
					float dip = UnitUtil.getScreenDIP(mContext);

					if (w == 0 || h == 0) {
						w = 640;
						h = 960;
					}

					if (w > h) {

						double mulriple = w / 100;
						w = 100;
						h = h / mulriple;
						LogUtils.e("消息mulriple=" + mulriple);

					} else {

						double mulriple = h / 100;
						h = 100;
						w = w / mulriple;
						LogUtils.e("消息mulriple=" + mulriple);
					}

					LogUtils.e("消息w=" + (int) (w * dip) + "--h="
							+ (int) (h * dip));

					ViewGroup.LayoutParams para = holder.chat_item_image_layout
							.getLayoutParams();
					para.height = (int) (h * dip);
					para.width = (int) (w * dip);

					holder.
							image_iv.setType(2);
					holder.
							image_iv.setRoundBorderRadius(60);

					holder.chat_item_image_layout.setLayoutParams(para);

					String url = chatMsg.getUrl();
					// An empty URL leaves whatever image the recycled view last showed.
					if (!CheckUtil.isEmpty(chatMsg.getUrl())) {
						String imageurl = ImgUtils.DealImageUrl(url, (int) w,
								(int) h);

						if(!((Activity) mContext).isFinishing())
						Glide.with(mContext)
								.load(imageurl)
								.into(holder.image_iv);
					}
				}

			}

		}

		// 显示时间戳
		long current_msg_time = chatdto.getDate();
		// Rows without a time view skip this. The first row always shows a time: full date-time if
		// it is not today, hour and minute if it is.
		if (holder.chat_time_tv != null) {
			if (position == 0) {// 如果是聊天的第一条消息
				Date date = new Date(current_msg_time);

				if (!TimeUtil.isToday(current_msg_time)) {
					holder.chat_time_tv.setText(TimeUtil
							.getDateTimeString(current_msg_time));
					holder.chat_time_tv.setVisibility(View.VISIBLE);
				} else {
					// 如果是今天，那么就只显示时分
					holder.chat_time_tv.setText(TimeUtil
							.gethour_minString(current_msg_time));
					holder.chat_time_tv.setVisibility(View.VISIBLE);
				}

			} else {// 如果不是聊天的第一条消息
				Date date = new Date(current_msg_time);

				// Later rows compare with the previous record in the list, so its order decides
				// which stamps appear.
				long pre_msg_time = list.get(position - 1).getDate();

				// For older messages, a true result from getIntervalDays(current, previous) shows
				// the full date-time; otherwise the stamp is hidden.
				if (!TimeUtil.isToday(current_msg_time)) {

					if (TimeUtil.getIntervalDays(current_msg_time, pre_msg_time)) {
						holder.chat_time_tv.setText(TimeUtil
								.getDateTimeString(current_msg_time));
						holder.chat_time_tv.setVisibility(View.VISIBLE);
					} else {
						holder.chat_time_tv.setVisibility(View.GONE);
					}
				} else {
					// For today's messages the arguments are passed as (previous, current), and a
					// true result shows hour and minute.
					if (TimeUtil.getIntervalDays(pre_msg_time, current_msg_time)) {
						holder.chat_time_tv.setText(TimeUtil
								.gethour_minString(current_msg_time));
						holder.chat_time_tv.setVisibility(View.VISIBLE);
					} else {// 如果没有那么隐藏
						holder.chat_time_tv.setVisibility(View.GONE);
					}
				}
			}
		}

		// Text rows render the message's text field through FaceTextUtils so emoji markers become
		// spans.
		if (type.equals("text")) {

			if (holder.text_message_tv != null) {
				TextMsg chatMsg = JsonUtils.fromJson(message, TextMsg.class);
				if (!CheckUtil.isEmpty(chatMsg.getText())) {
					final SpannableString spannableString = FaceTextUtils
							.toSpannableString(mContext, chatMsg.getText());
					holder.text_message_tv.setText(spannableString,
							BufferType.SPANNABLE);
				}

				String content = chatMsg.getText();

				// The listener is cleared first because a recycled view may still hold a handler
				// from an earlier invitation row.
				holder.text_message_tv.setOnClickListener(null);
				if (!CheckUtil.isEmpty(content)) {
					// Text containing the photo invitation marker opens the own-profile editor.
					// Text with either video marker opens the video detail screen, both with the
					// login user id.
					if (content.contains("照片邀请通知\n")) {
						if (holder.text_message_tv != null) {
							holder.text_message_tv
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {

											Bundle bundle = new Bundle();
											bundle.putInt(
													"userId",
													YPApplication
															.getInstance().loginUser
															.getUserId());
											ActivityUtil.jump(mContext,
													UserInfoEditActivity.class,
													bundle, 0, 100);
										}
									});
						}
					} else if (content.contains("视频邀请通知\n")
							|| content.contains("视频公开邀请通知\n")) {
						if (holder.text_message_tv != null) {
							holder.text_message_tv
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {

											Bundle bundle = new Bundle();
											bundle.putInt(
													"userId",
													YPApplication
															.getInstance().loginUser
															.getUserId());
											ActivityUtil.jump(mContext,
													VideoDetailGetActivity.class,
													bundle, 0, 100);
										}
									});
						}
					}
				}
			}
		}

		if (type.equals("img")) {

			// Parsed once here so the click handler can fall back to the remote URL.
			final ImgMsg chatMsg = JsonUtils.fromJson(message, ImgMsg.class);
			holder.chat_item_image_layout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							ViewsUtils.preventViewMultipleClick(v, 1000);
							String filePath = chatdto.getFile_url();
							if (!TextUtils.isEmpty(filePath)) {// 如果路径不为空
								if (ImgUtils.fileIsExists(filePath)) {
									// 如果文件存在
									Intent intent = new Intent(mContext,
											ChatImageShowActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("chat_image_url", "file://"
											+ filePath);
									intent.putExtras(bundle);
									mContext.startActivity(intent);

								} else {
									// 如果文件不存在
									Intent intent = new Intent(mContext,
											ChatImageShowActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("chat_image_url",
											chatMsg.getUrl());
									intent.putExtras(bundle);
									mContext.startActivity(intent);

								}

							} else {// 如果路径为空，使用网络地址
								Intent intent = new Intent(mContext,
										ChatImageShowActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("chat_image_url",
										chatMsg.getUrl());
								intent.putExtras(bundle);
								mContext.startActivity(intent);

							}
						}
					});

			
		}

		// Appointment rows are bound only when both the type icon and the layout exist.
		if (TextUtils.equals(type, "appointment")) {

			if (holder.appointment_type_iv != null
					&& holder.appointment_layout != null) {

				final AppointmentMsg chatMsg = JsonUtils.fromJson(message,
						AppointmentMsg.class);

				LogUtils.e("-----------" + message);

				// The address text is set only for non-empty content, so an empty one keeps the
				// recycled text.
				if (!CheckUtil.isEmpty(chatMsg.getDateContent())) {

					if (holder.appointment_address_tv != null) {
						holder.appointment_address_tv.setText(chatMsg
								.getDateContent());

					}

				}

				holder.appointment_layout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ViewsUtils.preventViewMultipleClick(v, 1000);
						Bundle bundle = new Bundle();
						bundle.putString("appointment_id", chatMsg.getDateId());
						ActivityUtil.jump(mContext,
								AppointmentDetailActivity.class, bundle, 0,
								100);
					}
				});

				// Each listed date-type code selects one icon drawable; any other code leaves the
				// background unchanged.
				switch (chatMsg.getDateType()) {
				case 100028:
					holder.appointment_type_iv
							.setBackgroundResource(R.drawable.chat_appoint_bar);
					break;
				case 100027:
					holder.appointment_type_iv
							.setBackgroundResource(R.drawable.chat_appoint_coffee);
					break;
				case 51:// 约吃饭
					holder.appointment_type_iv
							.setBackgroundResource(R.drawable.chat_appoint_eat);
					break;
				case 47:
					holder.appointment_type_iv
							.setBackgroundResource(R.drawable.chat_appoint_fitness);
					break;
				case 100042:
					holder.appointment_type_iv
							.setBackgroundResource(R.drawable.chat_appoint_ktv);
					break;
				case 100041:
					holder.appointment_type_iv
							.setBackgroundResource(R.drawable.chat_appoint_movie);
					break;
				case 100039:
					holder.appointment_type_iv
							.setBackgroundResource(R.drawable.chat_appoint_dog);
					break;
				}
			}
		}

		// Bound on every row whose layout has the icon, whatever its visibility; the tap opens the
		// resend dialog for this record.
		if (holder.send_fail_iv != null) {
			holder.send_fail_iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewsUtils.preventViewMultipleClick(v, 1000);
					showDialog(chatdto);
				}
			});
		}

		return view;

	}

	/**
	 * Holds the most recently shown resend dialog; its button handlers dismiss whatever this field
	 * holds when tapped.
	 */
	private Dialog dialog;

	/**
	 * mPool backs the circle-crop transformation. Both fields are filled from the same Glide pool
	 * in the constructor.
	 */
	private BitmapPool mPool;
	private BitmapPool rPool;

	/**
	 * Built once in the constructor and shared by every avatar load.
	 */
	private CropCircleTransformation transformation;

	/**
	 * Builds a prompt with the title hidden and two buttons. Resend marks the record as sending,
	 * redispatches it and refreshes the list; cancel only dismisses.
	 */
	public void showDialog(final ChatDto dto) {
		dialog = new MyDialog(mContext, R.style.MyDialog,
				R.layout.my_hint_operate_dialog_layout,
				new MyDialog.DialogEventListener() {

					@Override
					public void onInit(View view) {
						TextView my_dialog_hint_title = (TextView) view
								.findViewById(R.id.my_dialog_hint_title);
						TextView my_dialog_hint_content = (TextView) view
								.findViewById(R.id.my_dialog_hint_content);
						TextView my_dialog_hint_ensure = (TextView) view
								.findViewById(R.id.my_dialog_hint_ensure);
						TextView my_dialog_hint_cancel = (TextView) view
								.findViewById(R.id.my_dialog_hint_cancel);

						my_dialog_hint_title.setText("提示");
						my_dialog_hint_title.setVisibility(View.GONE);
						my_dialog_hint_content.setText("是否要重新发送此条消息？");
						my_dialog_hint_ensure.setText("重发");
						my_dialog_hint_cancel.setText("取消");

						my_dialog_hint_ensure
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										ViewsUtils
												.preventViewMultipleClick(
														v, 1000);

										// The status is set to 2 before dispatch, so the refresh
										// below shows the progress bar in place of the failure
										// icon.
										dto.setSend_status(2);

										String message = dto.getMessage();
										String type = ChatUtils
												.getMsgType(message);
										// An image whose JSON has no URL was never uploaded, so it
										// is uploaded again from the local file with its stored
										// size and packet id. One with a URL is resent as a
										// message.
										if (TextUtils.equals(type, "img")) {
											ImgMsg chatMsg = JsonUtils.fromJson(
													message, ImgMsg.class);
											if (CheckUtil.isEmpty(chatMsg
													.getUrl())) {
												ChatActivity.uploadingImg(dto.getFile_url(),
														dto.getDate(),
														chatMsg.getW(),
														chatMsg.getH(),
														dto.getPacketid());
											} else {
												YpSettings.xxservice
														.sendMessage(
																dto.getJid(),
																dto.getMessage(),
																dto.getDate(),
																dto.getPacketid());

											}
										} else if (TextUtils.equals(type,
												"Attraction")) {
											// Attraction messages go through their own
											// ChatActivity sender; every other type is resent with
											// the same jid, body, date and packet id.
											ChatActivity.send_attraction(dto.getMessage(),
													dto.getJid(), dto.getDate(),
													dto.getPacketid());
										} else {
											YpSettings.xxservice.sendMessage(
													dto.getJid(),
													dto.getMessage(),
													dto.getDate(),
													dto.getPacketid());
										}
										// The refresh redraws the row with the new status before
										// the dialog closes.
										notifyDataSetChanged();
										dialog.dismiss();
									}
								});
						my_dialog_hint_cancel
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});

					}
				});
		dialog.show();
	}

	/**
	 * Hides the keyboard through the focused view's window token. Nothing happens when the
	 * window's soft input mode is SOFT_INPUT_STATE_HIDDEN or when no view has focus.
	 */
	public void hideSoftInputView(Activity activity) {
		InputMethodManager manager = ((InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE));
		if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (activity.getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Replaces the backing list reference and redraws; later binds and getDatas use this same
	 * list.
	 */
	public void setData(List<ChatDto> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Returns the live backing list, not a copy, so changes to it show on the next refresh.
	 */
	public List<ChatDto> getDatas() {
		return list;
	}

}
