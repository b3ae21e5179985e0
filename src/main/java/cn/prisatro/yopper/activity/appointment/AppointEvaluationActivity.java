/*
 * Shows one appointment from the launching intent and lets the logged-in user read or leave its
 * evaluation. onCreate binds the views, fills the header with type icon, place and time, and then
 * appointComment chooses a panel from the owner id and the two stored comments. The submit button
 * checks the typed text and the completion choice, then calls putAppointmentsComment. On success,
 * updateAppointmentsComment writes a local comment into the same AppointDetailDto and reruns
 * appointComment, so the DTO is the state each render reads. The isEvaluation flag lets only one
 * submit run at a time.
 */
package cn.prisatro.yopper.activity.appointment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.AppointMentsComment.AppointMentsCommentBean;
import cn.prisatro.yopper.Service.Http.AppointMentsComment.AppointMentsCommentRespBean;
import cn.prisatro.yopper.Service.Http.AppointMentsComment.AppointMentsCommentService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.data.AppointComment;
import cn.prisatro.yopper.data.AppointDetailDto;
import cn.prisatro.yopper.data.AppointOwner;
import cn.prisatro.yopper.data.TargetUserDto;
import cn.prisatro.yopper.data.User;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ISO8601;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Inherits setContentLayout, getTvTitle and getGoBackLayout from MainFrameActivity and uses them
 * for the layout, the title text and the back click.
 */
public class AppointEvaluationActivity extends MainFrameActivity {

	// yopper头像
	private ImageView appoint_evaluation_user_icon_iv;
	// 约会类型
	private ImageView appoint_evaluation_type_iv;
	private TextView appoint_evaluation_type_name_tv;// 约会类型名称
	// 约会地址和时间
	private ImageView appoint_evaluation_content_iv;// 约会地址icon
	private TextView appoint_evaluation_content_tv;// 地址名称
	private TextView appoint_evaluation_time_tv;// 约会时间
	// 约会评价
	private FrameLayout appoint_evaluation_content_layout;
	// 没有评价
	private LinearLayout user_appoint_no_evaluation_layout;

	/**
	 * Hint line shown only in the branches where the entry panel is visible and exactly one side
	 * has a stored comment.
	 */
	private TextView user_appoint_already_evaluation_hini_tv;
	private Button user_appoint_no_evaluation_but;
	private EditText user_appoint_no_evaluation_et;
	private TextView user_appoint_no_evaluation_numbe_tv;
	private RadioGroup user_appoint_no_evaluation_rg;
	private RadioButton user_appoint_no_evaluation_rg_but_true;
	/**
	 * Null until the user checks a radio button; the submit handler refuses to send while it is
	 * still null.
	 */
	private Boolean user_appoint_no_evaluation_rg_value = null;
	private RadioButton user_appoint_no_evaluation_rg_but_false;
	/**
	 * Latest text captured by the watcher below; it stays null until the first edit and is the
	 * comment string that gets submitted.
	 */
	private String user_appoint_no_evaluation_et_context;
	/**
	 * Character count shown in the counter as "n/100"; it is recomputed after every edit.
	 */
	private int user_appoint_no_evaluation_et_length;
	private LinearLayout user_appoint_already_evaluation_layout;
	private LinearLayout user_appoint_already_evaluation_from_layout;
	private ImageView user_appoint_already_evaluation_from_user_icon_iv;
	private TextView user_appoint_already_evaluation_from_user_name_tv;
	private TextView user_appoint_already_evaluation_from_comment_tv;
	private TextView user_appoint_already_evaluation_from_tiem_tv;
	private LinearLayout user_appoint_already_evaluation_other_layout;
	private ImageView user_appoint_already_evaluation_other_user_icon_iv;
	private TextView user_appoint_already_evaluation_other_user_name_tv;
	private TextView user_appoint_already_evaluation_other_comment_tv;
	private TextView user_appoint_already_evaluation_other_tiem_tv;
	/**
	 * Read from the intent extras in onCreate; when it is null the header stays blank, no panel is
	 * chosen, and a valid submit only resets the guard.
	 */
	private AppointDetailDto appointDetailDto;
	/**
	 * Created lazily on the first valid submit and reused afterwards; both network callbacks
	 * dismiss it.
	 */
	private Dialog loadingDiaog;
	private BitmapPool mPool;
	/**
	 * Circle-crop transformation built once from Glide's bitmap pool and shared by the three
	 * avatar loads.
	 */
	private CropCircleTransformation transformation;
	/**
	 * True while a submit may start; the click clears it and every exit path (validation failure,
	 * missing DTO, success, failure) sets it back.
	 */
	private boolean isEvaluation = true;

	@Override
	protected void onResume() {
		super.onResume();
		// 页面
		MobclickAgent.onPageStart("约会评价"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 页面
		MobclickAgent.onPageEnd("约会评价");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, because every findViewById there looks inside this layout.
		setContentLayout(R.layout.appoint_evaluation_activity);
		// 统计应用启动数据
		PushAgent.getInstance(this).onAppStart();

		// Assumes the intent carries extras; if the key is missing the cast yields null, and the
		// null checks in the later methods cover that case.
		appointDetailDto = (AppointDetailDto) getIntent().getExtras()
				.getSerializable("APPOINT_DETAIL_DIO_KEY");

		// initView runs first because initData and appointComment write into the views it binds,
		// and appointComment also uses the transformation it builds.
		initView();

		initData();

		appointComment();
	}

	private void initView() {

		// The pool is fetched before the transformation is created because the
		// CropCircleTransformation constructor takes it.
		mPool = Glide.get(this).getBitmapPool();
		transformation = new CropCircleTransformation(mPool);

		appoint_evaluation_user_icon_iv = (ImageView) findViewById(R.id.appoint_evaluation_user_icon_iv);// 头像

		appoint_evaluation_type_iv = (ImageView) findViewById(R.id.appoint_evaluation_type_iv);// 约会类型icon

		appoint_evaluation_type_name_tv = (TextView) findViewById(R.id.appoint_evaluation_type_name_tv);// 约会类型名称

		appoint_evaluation_content_iv = (ImageView) findViewById(R.id.appoint_evaluation_content_iv);// 约会地址icon

		appoint_evaluation_content_tv = (TextView) findViewById(R.id.appoint_evaluation_content_tv);// 约会地址

		appoint_evaluation_time_tv = (TextView) findViewById(R.id.appoint_evaluation_time_tv);// 时间

		appoint_evaluation_content_layout = (FrameLayout) findViewById(R.id.appoint_evaluation_content_layout);

		user_appoint_no_evaluation_layout = (LinearLayout) findViewById(R.id.user_appoint_no_evaluation_layout);

		user_appoint_already_evaluation_hini_tv = (TextView) findViewById(R.id.user_appoint_already_evaluation_hini_tv);

		user_appoint_no_evaluation_but = (Button) findViewById(R.id.user_appoint_no_evaluation_but);// 按钮

		user_appoint_no_evaluation_et = (EditText) findViewById(R.id.user_appoint_no_evaluation_et);// 内容

		user_appoint_no_evaluation_numbe_tv = (TextView) findViewById(R.id.user_appoint_no_evaluation_numbe_tv);

		user_appoint_already_evaluation_layout = (LinearLayout) findViewById(R.id.user_appoint_already_evaluation_layout);

		user_appoint_already_evaluation_from_layout = (LinearLayout) findViewById(R.id.user_appoint_already_evaluation_from_layout);

		user_appoint_already_evaluation_from_user_icon_iv = (ImageView) findViewById(R.id.user_appoint_already_evaluation_from_user_icon_iv);

		user_appoint_already_evaluation_from_user_name_tv = (TextView) findViewById(R.id.user_appoint_already_evaluation_from_user_name_tv);// 来自
																																			// 用户名

		user_appoint_already_evaluation_from_comment_tv = (TextView) findViewById(R.id.user_appoint_already_evaluation_from_comment_tv);// 来自
																																		// 评价内容

		user_appoint_already_evaluation_from_tiem_tv = (TextView) findViewById(R.id.user_appoint_already_evaluation_from_tiem_tv);// 来自
																																	// 评价时间

		user_appoint_already_evaluation_other_layout = (LinearLayout) findViewById(R.id.user_appoint_already_evaluation_other_layout);

		user_appoint_already_evaluation_other_user_icon_iv = (ImageView) findViewById(R.id.user_appoint_already_evaluation_other_user_icon_iv);// 用户
																																				// 头像

		user_appoint_already_evaluation_other_user_name_tv = (TextView) findViewById(R.id.user_appoint_already_evaluation_other_user_name_tv);// 用户
																																				// 用户名

		user_appoint_already_evaluation_other_comment_tv = (TextView) findViewById(R.id.user_appoint_already_evaluation_other_comment_tv);// 来自
																																			// 评价内容

		user_appoint_already_evaluation_other_tiem_tv = (TextView) findViewById(R.id.user_appoint_already_evaluation_other_tiem_tv);// 来自
																																		// 时间

		// 约会完成情况
		user_appoint_no_evaluation_rg = (RadioGroup) findViewById(R.id.user_appoint_no_evaluation_rg);
		user_appoint_no_evaluation_rg_but_true = (RadioButton) findViewById(R.id.user_appoint_no_evaluation_rg_but_true);
		user_appoint_no_evaluation_rg_but_false = (RadioButton) findViewById(R.id.user_appoint_no_evaluation_rg_but_false);

		user_appoint_no_evaluation_rg
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Maps the checked id to a Boolean; any other id leaves the previous value
						// unchanged.
						if (checkedId == R.id.user_appoint_no_evaluation_rg_but_true) {
							user_appoint_no_evaluation_rg_value = true;
						} else if (checkedId == R.id.user_appoint_no_evaluation_rg_but_false) {
							user_appoint_no_evaluation_rg_value = false;
						}
					}
				});

		// 输入
		user_appoint_no_evaluation_et.addTextChangedListener(new TextWatcher() {

			// The watcher keeps the field equal to the current text: beforeTextChanged stores the
			// old text, onTextChanged overwrites it with the new text, and afterTextChanged reads
			// it.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (null != s) {
					user_appoint_no_evaluation_et_context = s.toString();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				if (null != s) {
					user_appoint_no_evaluation_et_context = s.toString();
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
				// For example, after typing "abc" the field holds "abc", so the length is 3 and
				// the counter reads "3/100"; after clearing the box the counter reads "0/100".
				if (!TextUtils.isEmpty(user_appoint_no_evaluation_et_context)) {
					user_appoint_no_evaluation_et_length = user_appoint_no_evaluation_et_context
							.length();
				} else {
					user_appoint_no_evaluation_et_length = 0;
				}
				user_appoint_no_evaluation_numbe_tv
						.setText(user_appoint_no_evaluation_et_length + "/100");
			}
		});

		getTvTitle().setText("约会评价");
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		user_appoint_no_evaluation_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A second tap while a request is in flight finds the flag false and does nothing.
				if (isEvaluation) {
					isEvaluation = false;
					// TextUtils.isEmpty treats both null (never edited) and "" as missing text, so
					// either case shows the prompt and re-enables the button.
					if (TextUtils.isEmpty(user_appoint_no_evaluation_et_context)) {
						DialogUtil.showDisCoverNetToast(
								AppointEvaluationActivity.this, "请输入评价内容");
						isEvaluation = true;
					} else if (user_appoint_no_evaluation_rg_value == null) {
						DialogUtil.showDisCoverNetToast(
								AppointEvaluationActivity.this, "请选择约会完成情况");
						isEvaluation = true;
					} else {
						// The dialog must exist before putAppointmentsComment runs, because its
						// callbacks dismiss it without a null check.
						if (null == loadingDiaog) {
							loadingDiaog = DialogUtil.LoadingDialog(
									AppointEvaluationActivity.this, null);
						}
						loadingDiaog.show();
						// Without a DTO there is no appointment id to send, so the dialog is
						// closed and the guard reset right away.
						if (appointDetailDto != null) {
							putAppointmentsComment(appointDetailDto.getId(),
									user_appoint_no_evaluation_rg_value,
									user_appoint_no_evaluation_et_context);
						} else {
							loadingDiaog.dismiss();
							isEvaluation = true;
						}
					}
				}
			}
		});

	}

	private void initData() {

		if (appointDetailDto != null) {
			// 约会类型
			appoint_evaluation_type_name_tv.setText(appointDetailDto.getTitle());
			int activityType = appointDetailDto.getActivityType();
			// Each activity type code picks a type icon, an address or movie icon, and which
			// nested DTO object supplies the place text; a code not listed leaves both icons and
			// the place text unchanged.
			switch (activityType) {
			case 100042:

				appoint_evaluation_type_iv
						.setImageResource(R.drawable.chat_appoint_ktv);

				appoint_evaluation_content_iv
						.setImageResource(R.drawable.appoint_item_address_icon);
				// A null name skips setText, so the place view keeps whatever the layout gave it.
				if (appointDetailDto.getShop().getName() != null) {
					appoint_evaluation_content_tv.setText(appointDetailDto
							.getShop().getName());
				}
				break;
			case 100028:

				appoint_evaluation_type_iv
						.setImageResource(R.drawable.chat_appoint_bar);
				appoint_evaluation_content_iv
						.setImageResource(R.drawable.appoint_item_address_icon);
				if (appointDetailDto.getShop().getName() != null) {
					appoint_evaluation_content_tv.setText(appointDetailDto
							.getShop().getName());
				}
				break;

			case 100039:

				appoint_evaluation_type_iv
						.setImageResource(R.drawable.chat_appoint_dog);
				appoint_evaluation_content_iv
						.setImageResource(R.drawable.appoint_item_address_icon);
				// This case and the next read an address from a different nested object than the
				// shop-based cases.
				if (appointDetailDto.getWalkADog().getAddress() != null) {
					appoint_evaluation_content_tv.setText(appointDetailDto
							.getWalkADog().getAddress());
				}
				break;

			case 47:

				appoint_evaluation_type_iv
						.setImageResource(R.drawable.chat_appoint_fitness);
				appoint_evaluation_content_iv
						.setImageResource(R.drawable.appoint_item_address_icon);
				if (appointDetailDto.getSports().getAddress() != null) {
					appoint_evaluation_content_tv.setText(appointDetailDto
							.getSports().getAddress());
				}
				break;
			case 100027:

				appoint_evaluation_type_iv
						.setImageResource(R.drawable.chat_appoint_coffee);
				appoint_evaluation_content_iv
						.setImageResource(R.drawable.appoint_item_address_icon);
				if (appointDetailDto.getShop().getName() != null) {
					appoint_evaluation_content_tv.setText(appointDetailDto
							.getShop().getName());
				}
				break;
			case 100041:

				appoint_evaluation_type_iv
						.setImageResource(R.drawable.chat_appoint_movie);
				appoint_evaluation_content_iv
						.setImageResource(R.drawable.appoint_item_movice_icon);
				// Only this case shows the movie icon and takes its text from the movie name.
				if (appointDetailDto.getMovie().getName() != null) {
					appoint_evaluation_content_tv.setText(appointDetailDto
							.getMovie().getName());
				}
				break;
			case 51:

				appoint_evaluation_type_iv
						.setImageResource(R.drawable.chat_appoint_eat);
				appoint_evaluation_content_iv
						.setImageResource(R.drawable.appoint_item_address_icon);
				if (appointDetailDto.getShop().getName() != null) {
					appoint_evaluation_content_tv.setText(appointDetailDto
							.getShop().getName());
				}
				break;

			}

			// 时间
			long endtime = ISO8601.getTime(appointDetailDto.getEndTime());
			// The end time is parsed from its ISO 8601 string and formatted relative to the
			// current clock by TimeUtil.
			String timeStr = TimeUtil.getDatingDateString(endtime,
					System.currentTimeMillis());
			int availableTime = appointDetailDto.getAvailableTime();
			String availableTimeStr = "";
			// Values 1, 2 and 3 append a time-of-day suffix; any other value appends nothing.
			switch (availableTime) {
			case 1:
				availableTimeStr = "  中午";
				break;
			case 2:
				availableTimeStr = "  下午";
				break;
			case 3:
				availableTimeStr = "  晚上";
				break;
			}
			// When the formatted date does not contain "今天", "之前" is appended. For example,
			// availableTime 3 with a non-today date gives timeStr + "之前" + "  晚上".
			if (!timeStr.contains("今天")) {
				timeStr += "之前";
			}
			appoint_evaluation_time_tv.setText(timeStr + availableTimeStr);

		}
	}

	/**
	 * 评价状态控制
	 */
	private void appointComment() {
		if (appointDetailDto != null) {
			// Nothing renders, not even the avatar, when the owner is missing.
			AppointOwner owner = appointDetailDto.getOwner();
			if (owner != null) {
				String imageurl = ImgUtils.DealImageUrl(owner.getHeadImg(), 150, 150);
				Glide.with(this)
						.load(imageurl)
						.bitmapTransform(transformation)
						.into(appoint_evaluation_user_icon_iv);
				// 发起人的评论
				AppointComment myComment = appointDetailDto.getMyComment();
				// 受邀人的评论
				AppointComment targetUserComment = appointDetailDto
						.getTargetUserComment();
				// This test decides which comment counts as the user's own: for the owner it is
				// myComment, otherwise the panels are filled as the branches below show.
				if (owner.getId() == YPApplication.loginUser.getUserId()) {
					// 判断是否发起人
					// 我是发起人
					if (myComment != null && targetUserComment != null) {
						// 互相评论过
						user_appoint_already_evaluation_layout
								.setVisibility(View.VISIBLE);
						user_appoint_no_evaluation_layout
								.setVisibility(View.GONE);
						user_appoint_already_evaluation_from_layout
								.setVisibility(View.VISIBLE);
						user_appoint_already_evaluation_other_layout
								.setVisibility(View.VISIBLE);
						// 我
						String from_headImg = owner.getHeadImg();
						String from_name = owner.getName();
						// The owner's avatar, name and myComment fill the "from" panel; the
						// invited user's avatar and name come from getTargetUser and fill the
						// "other" panel, which stays unfilled if that user or its User is null.
						fromAppointComment(myComment, from_headImg, from_name);
						TargetUserDto targetUserDto = appointDetailDto
								.getTargetUser();
						if (targetUserDto != null) {
							User user = targetUserDto.getUser();
							if (user != null) {
								String other_headImg = user.getHeadImg();
								String other_name = user.getName();
								otherAppointComment(targetUserComment,
										other_headImg, other_name);
							}
						}

					} else if (myComment != null) {
						// 我评论了
						user_appoint_already_evaluation_layout
								.setVisibility(View.VISIBLE);
						user_appoint_no_evaluation_layout
								.setVisibility(View.GONE);
						user_appoint_already_evaluation_from_layout
								.setVisibility(View.VISIBLE);
						user_appoint_already_evaluation_other_layout
								.setVisibility(View.GONE);
						// 我
						String from_headImg = owner.getHeadImg();
						String from_name = owner.getName();
						// Only the "from" panel is filled here; the "other" panel is hidden, so
						// its views are not touched.
						fromAppointComment(myComment, from_headImg, from_name);
					} else if (targetUserComment != null) {
						// 对方评论了，我还没评论
						user_appoint_already_evaluation_layout
								.setVisibility(View.GONE);
						user_appoint_no_evaluation_layout
								.setVisibility(View.VISIBLE);
						// The entry panel stays open, and the hint shows because the other side's
						// comment exists.
						user_appoint_already_evaluation_hini_tv
								.setVisibility(View.VISIBLE);
					} else {
						// 还没评论
						user_appoint_already_evaluation_layout
								.setVisibility(View.GONE);
						user_appoint_no_evaluation_layout
								.setVisibility(View.VISIBLE);
						// Neither comment exists, so only the entry panel shows, without the hint.
						user_appoint_already_evaluation_hini_tv
								.setVisibility(View.GONE);
					}
				} else {
					// 我不是发起人
					if (myComment != null && targetUserComment != null) {
						// 互相评论过
						user_appoint_already_evaluation_layout
								.setVisibility(View.VISIBLE);
						// For a non-owner, the "from" panel gets the target user's avatar and name
						// with targetUserComment, and the "other" panel gets the owner with
						// myComment; both need the target User to be non-null.
						user_appoint_no_evaluation_layout
								.setVisibility(View.GONE);
						user_appoint_already_evaluation_from_layout
								.setVisibility(View.VISIBLE);
						user_appoint_already_evaluation_other_layout
								.setVisibility(View.VISIBLE);

						// 我
						TargetUserDto targetUserDto = appointDetailDto
								.getTargetUser();
						if (targetUserDto != null) {
							User user = targetUserDto.getUser();
							if (user != null) {
								String from_headImg = user.getHeadImg();
								String from_name = user.getName();
								fromAppointComment(targetUserComment,
										from_headImg, from_name);
								// 对方
								String other_headImg = owner.getHeadImg();
								String other_name = owner.getName();
								otherAppointComment(myComment, other_headImg,
										other_name);
							}
						}

					} else if (targetUserComment != null) {
						// 我评论了
						user_appoint_already_evaluation_layout
								.setVisibility(View.VISIBLE);
						// In this branch only targetUserComment exists, and it fills the "from"
						// panel under the target user's avatar and name.
						user_appoint_no_evaluation_layout
								.setVisibility(View.GONE);
						user_appoint_already_evaluation_from_layout
								.setVisibility(View.VISIBLE);
						user_appoint_already_evaluation_other_layout
								.setVisibility(View.GONE);
						// 我
						TargetUserDto targetUserDto = appointDetailDto
								.getTargetUser();
						if (targetUserDto != null) {
							User user = targetUserDto.getUser();
							if (user != null) {
								String from_headImg = user.getHeadImg();
								String from_name = user.getName();
								fromAppointComment(targetUserComment,
										from_headImg, from_name);
							}
						}
					} else if (myComment != null) {
						// 对方评论了，我还没评论
						user_appoint_already_evaluation_layout
								.setVisibility(View.GONE);
						// In this branch only myComment exists, so the entry panel and the hint
						// are shown.
						user_appoint_no_evaluation_layout
								.setVisibility(View.VISIBLE);
						user_appoint_already_evaluation_hini_tv
								.setVisibility(View.VISIBLE);
					} else {
						// 还没评论
						user_appoint_already_evaluation_layout
								.setVisibility(View.GONE);
						user_appoint_no_evaluation_layout
								.setVisibility(View.VISIBLE);
						user_appoint_already_evaluation_hini_tv
								.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * 来自自己的
	 * 
	 * @param comment
	 * @param headImg
	 * @param name
	 */
	private void fromAppointComment(AppointComment comment, String headImg,
			String name) {
		// Empty values are skipped rather than cleared, so the view keeps its earlier image or
		// text.
		if (!TextUtils.isEmpty(headImg)) {
			String imageurl = ImgUtils.DealImageUrl(headImg, 150, 150);
			Glide.with(this)
					.load(imageurl)
					.bitmapTransform(transformation)
					.into(user_appoint_already_evaluation_from_user_icon_iv);
		}
		if (!TextUtils.isEmpty(name)) {
			user_appoint_already_evaluation_from_user_name_tv.setText(name);
		}
		if (comment != null) {
			user_appoint_already_evaluation_from_comment_tv.setText(comment
					.getComment());
			// createTime is expected as an ISO 8601 string; it is parsed to milliseconds and then
			// formatted by TimeUtil.normalTimeFormat.
			long time = ISO8601.getTime(comment.getCreateTime());
			String timeStr = TimeUtil.normalTimeFormat(time);
			user_appoint_already_evaluation_from_tiem_tv.setText(timeStr);
		}
	}

	/**
	 * 来自对方的
	 * 
	 * @param comment
	 * @param headImg
	 * @param name
	 */
	private void otherAppointComment(AppointComment comment, String headImg,
			String name) {
		// Same steps as fromAppointComment, but it writes into the "other" panel's views.
		if (!TextUtils.isEmpty(headImg)) {
			String imageurl = ImgUtils.DealImageUrl(headImg, 150, 150);
			Glide.with(this)
					.load(imageurl)
					.bitmapTransform(transformation)
					.into(user_appoint_already_evaluation_other_user_icon_iv);
		}
		if (!TextUtils.isEmpty(name)) {
			user_appoint_already_evaluation_other_user_name_tv.setText(name);
		}
		if (comment != null) {
			user_appoint_already_evaluation_other_comment_tv.setText(comment
					.getComment());
			long time = ISO8601.getTime(comment.getCreateTime());
			String timeStr = TimeUtil.normalTimeFormat(time);
			user_appoint_already_evaluation_other_tiem_tv.setText(timeStr);
		}
	}

	/**
	 * 对约会进行评论更新页面状态
	 */
	private void updateAppointmentsComment(boolean complete, String comment) {
		// Rebuilds the screen locally after a successful submit instead of fetching the
		// appointment again.
		if (appointDetailDto != null) {
			AppointOwner owner = appointDetailDto.getOwner();
			if (owner != null) {
				long tiem = System.currentTimeMillis();
				// The pattern writes a form like 2020-01-31T14:05:09 followed by a zone suffix, so
				// ISO8601.getTime can read it back when the panel is redrawn.
				String date = TimeUtil.convertLongToDateString(tiem,
						"yyyy-MM-dd'T'HH:mm:ssz");
				AppointComment appointComment = new AppointComment();
				appointComment.setComplete(complete);
				appointComment.setComment(comment);
				appointComment.setCreateTime(date);
				// Uses the same owner test as appointComment, so the new comment lands in the slot
				// that appointComment treats as the user's own.
				if (owner.getId() == YPApplication.loginUser.getUserId()) {
					appointDetailDto.setMyComment(appointComment);
				} else {
					appointDetailDto.setTargetUserComment(appointComment);
				}
				// Redrawing from the updated DTO swaps the entry panel for the read-only panel
				// without leaving the screen.
				appointComment();
			}
		}
	}

	/**
	 * 对约会进行评价
	 */
	private void putAppointmentsComment(String id, final boolean complete,
			final String comment) {

		// The request carries the appointment id, the completion choice and the comment text.
		AppointMentsCommentBean commentBean = new AppointMentsCommentBean();// 评价对象
		commentBean.setId(id);
		commentBean.setComplete(complete);
		commentBean.setComment(comment);

		AppointMentsCommentService commentService = new AppointMentsCommentService(
				this);// 评价网络请求
		// Parameters and callbacks are set on the service before enqueue sends the request.
		commentService.parameter(commentBean);
		OnCallBackSuccessListener successListener = new OnCallBackSuccessListener() {

			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				// The dialog was created by the click handler before this method was called, so it
				// is non-null here.
				loadingDiaog.dismiss();
				isEvaluation = true;
				final AppointMentsCommentRespBean commentRespBean = (AppointMentsCommentRespBean) respBean;// 约会评论数据回调
				// A null response still closes the dialog and resets the guard, but leaves the
				// page unchanged.
				if (commentRespBean != null) {
					updateAppointmentsComment(complete, comment);
				}
			}
		};

		OnCallBackFailListener failListener = new OnCallBackFailListener() {

			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				loadingDiaog.dismiss();
				isEvaluation = true;
				// Shows the server message when it has text; otherwise the no-argument toast is
				// used.
				String msg = respBean.getMsg();
				if (TextUtils.isEmpty(msg)) {
					DialogUtil
							.showDisCoverNetToast(AppointEvaluationActivity.this);
				} else {
					DialogUtil.showDisCoverNetToast(
							AppointEvaluationActivity.this, msg);
				}

			}
		};

		// Callbacks are registered before enqueue so that a fast response still reaches them.
		commentService.callBack(successListener, failListener);
		commentService.enqueue();
	}

}
