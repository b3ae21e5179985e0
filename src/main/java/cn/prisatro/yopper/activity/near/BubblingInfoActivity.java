/*
 * Loads one bubble by the id in the launch extras, draws its author, text, images, address with
 * time, like state and comments, and then fetches up to 20 liker names. Every request goes through
 * send(), which attaches the shared failListener, so each network error ends in the same toast
 * logic. Liking, commenting and the reload after a comment all reuse loadBubbling, so the screen
 * is redrawn from the server's answer instead of being patched locally. Clicks are ignored until
 * the first load sets bubbling; after that the title-bar option deletes the user's own bubble or
 * opens a report dialog for anyone else's.
 */
package cn.prisatro.yopper.activity.near;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.BubblingBubbleComments.BubblingBubbleCommentsBean;
import cn.prisatro.yopper.Service.Http.BubblingBubbleComments.BubblingBubbleCommentsService;
import cn.prisatro.yopper.Service.Http.BubblingBubbleLikes.BubblingBubbleLikesBean;
import cn.prisatro.yopper.Service.Http.BubblingBubbleLikes.BubblingBubbleLikesRespBean;
import cn.prisatro.yopper.Service.Http.BubblingBubbleLikes.BubblingBubbleLikesService;
import cn.prisatro.yopper.Service.Http.BubblingDelete.BubblingDeleteBean;
import cn.prisatro.yopper.Service.Http.BubblingDelete.BubblingDeleteService;
import cn.prisatro.yopper.Service.Http.BubblingInfo.BubblingInfoBean;
import cn.prisatro.yopper.Service.Http.BubblingInfo.BubblingInfoRespBean;
import cn.prisatro.yopper.Service.Http.BubblingInfo.BubblingInfoService;
import cn.prisatro.yopper.Service.Http.BubblingReport.BubblingReportBean;
import cn.prisatro.yopper.Service.Http.BubblingReport.BubblingReportService;
import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.usercenter.UserInfoActivity;
import cn.prisatro.yopper.data.BubblingDto;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCall;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ISO8601;
import cn.prisatro.yopper.utils.TimeUtil;

import com.bumptech.glide.Glide;

/**
 * 一条冒泡: 内容、点赞、评论(点一条评论即回复), 自己的可删除, 别人的可举报
 * Bundle: BUBBLING_LIST_ID 冒泡 id
 */
public class BubblingInfoActivity extends MainFrameActivity implements View.OnClickListener {
	/**
	 * Reasons in dialog order; the report callback maps the first, second and other option rows to
	 * index 0, 1 and 2.
	 */
	private static final String[] REASONS = {"骚扰信息", "广告欺诈", "不健康内容"};
	/**
	 * Kept as the string form of the extra; it is parsed to int for the info request and sent as a
	 * string for delete and report.
	 */
	private String bubblingId;
	/**
	 * Null until the first successful load; onClick and isMine read it.
	 */
	private BubblingDto.Bubbling bubbling;
	/**
	 * Author id of the comment being replied to; 0 means a plain comment with no reply target, and
	 * it goes back to 0 after each successful send.
	 */
	private int toUserId;
	private ImageView iconIv;
	private TextView nameTv, textTv, addressTv, likeTv, likesTv;
	private LinearLayout imagesLayout, commentsLayout;
	private EditText commentEt;
	private Dialog reportDialog;

	private OnCallBackFailListener failListener = new OnCallBackFailListener() {
		@Override
		public void onFail(RespBean bean) {
			super.onFail(bean);
			// With no server message the generic network toast is shown instead.
			if (TextUtils.isEmpty(bean.getMsg())) {
				DialogUtil.showDisCoverNetToast(BubblingInfoActivity.this);
			} else {
				DialogUtil.showDisCoverNetToast(BubblingInfoActivity.this, bean.getMsg());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.bubbling_info_activity);
		getTvTitle().setText("冒泡");
		// String.valueOf accepts the extra whatever type it was stored as, such as an int or a
		// string.
		bubblingId = String.valueOf(getIntent().getExtras().get("BUBBLING_LIST_ID"));
		iconIv = (ImageView) findViewById(R.id.bubbling_info_icon);
		nameTv = (TextView) findViewById(R.id.bubbling_info_name_tv);
		textTv = (TextView) findViewById(R.id.bubbling_info_text_tv);
		addressTv = (TextView) findViewById(R.id.bubbling_info_address_tv);
		likeTv = (TextView) findViewById(R.id.bubbling_info_like_tv);
		likesTv = (TextView) findViewById(R.id.bubbling_info_likes_tv);
		imagesLayout = (LinearLayout) findViewById(R.id.bubbling_info_images_layout);
		commentsLayout = (LinearLayout) findViewById(R.id.bubbling_info_comments_layout);
		commentEt = (EditText) findViewById(R.id.bubbling_info_comment_et);
		// The icon, like, send and option views all route to onClick, which tells them apart by
		// view id; the option layout falls to the default branch.
		iconIv.setOnClickListener(this);
		likeTv.setOnClickListener(this);
		findViewById(R.id.bubbling_info_send_tv).setOnClickListener(this);
		getOptionLayout().setOnClickListener(this);
		// First load without toggling the like.
		loadBubbling(false);
	}

	/** 读取冒泡; like 为 true 时先点赞/取消点赞 */
	private void loadBubbling(boolean like) {
		BubblingInfoBean bean = new BubblingInfoBean();
		bean.setId(Integer.parseInt(bubblingId));
		// Whatever the flag, the response is the full bubble, so after a like tap the count and
		// state come from the server.
		send(new BubblingInfoService(this, like), bean, new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				showBubbling(((BubblingInfoRespBean) respBean).getResp());
			}
		});
	}

	/**
	 * Shared request path: parameters, then callbacks, then enqueue, with failListener used for
	 * every request on this screen.
	 */
	private void send(HttpService service, ParameterBean bean, OnCallBackSuccessListener success) {
		service.parameter(bean);
		service.callBack(success, failListener);
		service.enqueue();
	}

	private void showBubbling(BubblingDto.Bubbling b) {
		// Stored before any view work so onClick and isMine see the newest server copy.
		bubbling = b;
		Glide.with(this).load(b.getUser().getHeadImg()).into(iconIv);
		nameTv.setText(b.getUser().getName());
		textTv.setText(b.getText());
		// Cleared first because showBubbling runs again after each like or comment; without this
		// the images would be added twice.
		imagesLayout.removeAllViews();
		for (String url : b.getImages()) {
			ImageView iv = new ImageView(this);
			// Each image gets a fixed 200 by 200 pixel slot, in the order the server returned
			// them.
			imagesLayout.addView(iv, new LinearLayout.LayoutParams(200, 200));
			Glide.with(this).load(url).into(iv);
		}
		// Address is optional: null gives only the time, otherwise an address such as "Park"
		// yields "Park " followed by the creation time parsed from its ISO 8601 string.
		addressTv.setText((b.getAddress() == null ? "" : b.getAddress() + " ") + TimeUtil.getDateTimeString(ISO8601.getTime(b.getCreateTime())));
		// The prefix follows the liked flag and is followed by the server's current count.
		likeTv.setText((b.isLiked() ? "已赞 " : "赞 ") + b.getLikeCount());
		commentsLayout.removeAllViews();
		for (final BubblingDto.Comment c : b.getComments()) {
			TextView tv = new TextView(this);
			// Each line is the author, then a reply marker and the target's name when the comment
			// has a toUser, then a colon and the text.
			tv.setText(c.getUser().getName() + (c.getToUser() == null ? "" : " 回复 " + c.getToUser().getName()) + ": " + c.getComment());
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a comment makes the next send a reply to that comment's author; the
					// hint shows who will receive it.
					toUserId = c.getUser().getId();
					commentEt.setHint("回复 " + c.getUser().getName());
				}
			});
			commentsLayout.addView(tv);
		}
		gettvOption().setVisibility(View.VISIBLE);
		// The label follows ownership, matching the default branch of onClick that deletes or
		// reports.
		gettvOption().setText(isMine() ? "删除" : "举报");
		// Likers load only after the bubble arrives, since the request needs bubbling's id.
		loadLikes();
	}

	private boolean isMine() {
		// Compares the author id with the logged-in user's id held on YPApplication.
		return bubbling.getUser().getId() == YPApplication.loginUser.getUserId();
	}

	private void loadLikes() {
		BubblingBubbleLikesBean bean = new BubblingBubbleLikesBean();
		bean.setId(bubbling.getId());
		// Only the first 20 likers are requested.
		bean.setRows(20);
		send(new BubblingBubbleLikesService(this), bean, new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				StringBuilder names = new StringBuilder();
				for (BubblingDto.User u : ((BubblingBubbleLikesRespBean) respBean).getResp().getList()) {
					// Joins names with the enumeration comma, e.g. A, B, C become A、B、C; no
					// separator goes before the first name.
					names.append(names.length() == 0 ? "" : "、").append(u.getName());
				}
				// An empty list clears the line instead of showing the suffix alone.
				likesTv.setText(names.length() == 0 ? "" : names + " 觉得很赞");
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Every branch below reads bubbling, so clicks before the first load are dropped.
		if (bubbling == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.bubbling_info_icon:
			Bundle bundle = new Bundle();
			bundle.putInt("userId", bubbling.getUser().getId());
			ActivityUtil.jump(this, UserInfoActivity.class, bundle, 0, 100);
			break;
		case R.id.bubbling_info_like_tv:
			loadBubbling(true);
			break;
		case R.id.bubbling_info_send_tv:
			BubblingBubbleCommentsBean bean = new BubblingBubbleCommentsBean();
			bean.setId(bubbling.getId());
			bean.setComment(commentEt.getText().toString());
			// The reply target is attached only after a comment was tapped; otherwise ToUserID
			// stays unset.
			if (toUserId != 0) {
				bean.setToUserID(new BubblingBubbleCommentsBean.ToUserID());
				bean.getToUserID().setToUserId(toUserId);
			}
			send(new BubblingBubbleCommentsService(this), bean, new OnCallBackSuccessListener() {
				@Override
				public void onSuccess(RespBean respBean) {
					super.onSuccess(respBean);
					// On success the input, hint and reply target are reset, then the bubble
					// reloads so the new comment appears.
					commentEt.setText("");
					commentEt.setHint(R.string.bubble_comment_hint);
					toUserId = 0;
					loadBubbling(false);
				}
			});
			break;
		// Reached by the title-bar option layout, the only other view registered with this
		// listener.
		default:
			if (isMine()) {
				delete();
			} else {
				// Kept in a field so the callback can dismiss it.
				reportDialog = DialogUtil.createBubbleReportDialog(this, "举报原因", REASONS[0], REASONS[1], REASONS[2], new BackCall() {
					@Override
					public void deal(int which, Object... obj) {
						reportDialog.dismiss();
						// Maps the clicked row id to a reason: the first row gives index 0, the
						// second index 1, and any other id index 2.
						report(REASONS[which == R.id.select_operate_dialog_one_layout ? 0 : which == R.id.select_operate_dialog_two_layout ? 1 : 2]);
					}
				});
				reportDialog.show();
			}
		}
	}

	private void delete() {
		BubblingDeleteBean bean = new BubblingDeleteBean();
		// Uses the id string from the launch extras rather than bubbling.getId().
		bean.setBubblingId(bubblingId);
		send(new BubblingDeleteService(this), bean, new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				DialogUtil.showDisCoverNetToast(BubblingInfoActivity.this, "已删除");
				finish();
			}
		});
	}

	private void report(String content) {
		BubblingReportBean bean = new BubblingReportBean();
		bean.setId(bubblingId);
		// The report carries the fixed type "Bubble" along with the bubble id and the chosen
		// reason.
		bean.setType("Bubble");
		bean.setContent(content);
		send(new BubblingReportService(this), bean, new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				DialogUtil.showDisCoverNetToast(BubblingInfoActivity.this, "举报成功");
			}
		});
	}
}
