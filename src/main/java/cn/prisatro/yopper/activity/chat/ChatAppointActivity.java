/*
 * Builds a screen for composing a dating invitation to one chat partner. The user picks one of
 * seven themes, an address from SelectAppointAddressActivity and a time from
 * ChatAppointTimeDialog, then sends it through PublishDatingService. onCreate computes default
 * time strings, wires up the views and preselects theme 51 without opening the address picker. The
 * click handlers, onActivityResult and the time-dialog listener fill in the theme, address and
 * time fields. do_publish_dating checks them in that order, turns the time into an ISO 8601 string
 * and posts the request. On success the response JSON is either returned to the calling chat
 * screen or saved to the local chat store, and the screen closes.
 */
package cn.prisatro.yopper.activity.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.PublishDating.PublishDatingBean;
import cn.prisatro.yopper.Service.Http.PublishDating.PublishDatingRespBean;
import cn.prisatro.yopper.Service.Http.PublishDating.PublishDatingService;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.activity.appointment.SelectAppointAddressActivity;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.ChatUtils;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ISO8601;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.UUIDGenerator;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.view.ChatAppointTimeDialog;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Draws into the frame supplied by MainFrameActivity: the title-bar accessors set the header, and
 * getMainLayout receives the inflated content.
 */
public class ChatAppointActivity extends MainFrameActivity{
	private LayoutInflater mInflater;
	private View contextView;
	private LinearLayout chat_appoint_select_eat_layout;
	private LinearLayout chat_appoint_select_coffee_layout;
	private LinearLayout chat_appoint_select_bar_layout;
	private LinearLayout chat_appoint_select_movie_layout;
	private LinearLayout chat_appoint_select_dog_layout;
	private LinearLayout chat_appoint_select_fitness_layout;
	private LinearLayout chat_appoint_select_ktv_layout;
	private ImageView chat_appoint_eat_selected_iv;
	private ImageView chat_appoint_coffee_selected_iv;
	private ImageView chat_appoint_bar_selected_iv;
	private ImageView chat_appoint_movie_selected_iv;
	private ImageView chat_appoint_dog_selected_iv;
	private ImageView chat_appoint_fitness_selected_iv;
	private ImageView chat_appoint_ktv_selected_iv;
	private LinearLayout chat_appoint_select_address_layout;
	private LinearLayout edit_intent_select_time_layout;
	/**
	 * Code of the selected theme; 0 means none. It is sent as the dating type and passed to the
	 * address picker.
	 */
	private int intent_type = 0;
	private String address_name = "";
	/**
	 * Address id chosen in SelectAppointAddressActivity; 0 means no address yet, which stops
	 * publishing.
	 */
	private int address_id = 0;
	private int chatObjectId;
	private TextView chat_appoint_address_tv;
	private TextView chat_appoint_time_tv;
	private LinearLayout chat_appoint_send_invitation_layout;
	
	/**
	 * Where this screen was opened from; the value "ChatActivity" makes success return a result
	 * instead of saving the message here.
	 */
	private String from_page = "";
	private Dialog loadingDiaog;
	
	/**
	 * Ordered to match Calendar.DAY_OF_WEEK, which runs from Sunday = 1 to Saturday = 7, so
	 * getWeekDay indexes it with that value minus one.
	 */
	private String[] weekDays = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
	
    private Dialog hintdialog;
    /**
     * Send guard: set when sending starts, and cleared on each validation error, on success, on
     * failure and in onResume.
     */
    private boolean ispost_dating = false;
    /**
     * Default date and time strings built once by getCurtimeStr; they are the time dialog's
     * initial selection.
     */
    private String cur_day_str = "";
    
    private String cur_month_str;
    private String cur_hour_str = "";
    private String cur_min_str = ""; 
    
    /**
     * Parts of the chosen meeting time, kept as strings and parsed to integers only in
     * do_publish_dating. They start as the default time and are replaced when the time dialog
     * reports a choice.
     */
    private String dating_day;
    private String dating_hour;
    private String dating_min;
    private String dating_month;
    private String dating_years;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		// Must run before initComponent, which reads cur_hour_str and cur_min_str for the default
		// time label.
		getCurtimeStr();
		initComponent();
		Bundle bundle = this.getIntent().getExtras();
		if (bundle!=null) {
			chatObjectId = bundle.getInt("userId");
			from_page = bundle.getString("from_page");
		}
		// Preselects the first theme with isjump false, so no address picker opens on entry.
		selectDatingType(51,false);
	}
	
	/**
	 * Works on the time 30 minutes from now, through the getters below, and fills the four cur_*
	 * strings.
	 */
	private void getCurtimeStr() {
		int month = getMonth();
		int day = getDay();
		cur_month_str = "";
		
		// Zero-padded, with the 月 and 日 suffixes: month 7 gives "07月" and day 12 gives "12日", the
		// form passed to the dialog's setInitDate.
		if (month < 10) {
			cur_month_str = "0"+month+"月";
		}else{
			cur_month_str = month+"月";
		}
		
		if(day < 10){
			cur_day_str = "0"+day+"日";
		}else{
			cur_day_str = day+"日";
		}
		int now_hour = getHour();
		// Rounds the time 30 minutes ahead to a half hour. At 14:10 the shifted time is 14:40; its
		// minutes are 30 or more, so the default becomes 15:00. At 14:50 it is 15:20; its minutes
		// are under 30, so the default becomes 15:30.
		if(getMin() < 30){
			cur_min_str = "30";
		}else{
			cur_min_str = "00";
			now_hour = now_hour + 1;
		}
		if (now_hour < 10) {
			cur_hour_str = "0"+now_hour;
		}else{
			cur_hour_str = ""+now_hour;
		}
	}

	
	private void initComponent() {
		getTvTitle().setText("约会邀请");
		getBtnGoBack().setVisibility(View.GONE);
		gettvBack().setVisibility(View.VISIBLE);
		gettvBack().setText("取消");
		getOptionLayout().setVisibility(View.INVISIBLE);
		// The title bar's cancel link just closes the screen without sending anything.
		getGoBackLayout().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				finish();
			}
		});
		mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent. It is attached to getMainLayout at the end of this method,
		// after all listeners are set.
		contextView = mInflater.inflate(R.layout.chat_appoint_activity, null);
		chat_appoint_select_eat_layout = (LinearLayout) contextView.findViewById(R.id.chat_appoint_select_eat_layout);
		chat_appoint_select_coffee_layout = (LinearLayout) contextView.findViewById(R.id.chat_appoint_select_coffee_layout);
		chat_appoint_select_bar_layout = (LinearLayout) contextView.findViewById(R.id.chat_appoint_select_bar_layout);
		chat_appoint_select_movie_layout = (LinearLayout) contextView.findViewById(R.id.chat_appoint_select_movie_layout);
		chat_appoint_select_dog_layout = (LinearLayout) contextView.findViewById(R.id.chat_appoint_select_dog_layout);
		chat_appoint_select_fitness_layout = (LinearLayout) contextView.findViewById(R.id.chat_appoint_select_fitness_layout);
		chat_appoint_select_ktv_layout = (LinearLayout) contextView.findViewById(R.id.chat_appoint_select_ktv_layout);
		chat_appoint_eat_selected_iv = (ImageView) contextView.findViewById(R.id.chat_appoint_select_eat_iv);
		chat_appoint_coffee_selected_iv = (ImageView) contextView.findViewById(R.id.chat_appoint_select_coffee_iv);
		chat_appoint_bar_selected_iv = (ImageView) contextView.findViewById(R.id.chat_appoint_select_bar_iv);
		chat_appoint_movie_selected_iv = (ImageView) contextView.findViewById(R.id.chat_appoint_select_movie_iv);
		chat_appoint_dog_selected_iv = (ImageView) contextView.findViewById(R.id.chat_appoint_select_dog_iv);
		chat_appoint_fitness_selected_iv = (ImageView) contextView.findViewById(R.id.chat_appoint_select_fitness_iv);
		chat_appoint_ktv_selected_iv = (ImageView) contextView.findViewById(R.id.chat_appoint_select_ktv_iv);
		chat_appoint_select_address_layout = (LinearLayout) contextView.findViewById(R.id.chat_appoint_select_address_layout);
		chat_appoint_address_tv = (TextView) contextView.findViewById(R.id.chat_appoint_address_tv);
		edit_intent_select_time_layout = (LinearLayout) contextView.findViewById(R.id.edit_intent_select_time_layout);
		chat_appoint_time_tv = (TextView) contextView.findViewById(R.id.chat_appoint_time_tv);
		chat_appoint_send_invitation_layout = (LinearLayout) contextView.findViewById(R.id.chat_appoint_send_invitation_layout);
		
		edit_intent_select_time_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 1000);
				// A new dialog is built on each tap and seeded with the computed defaults, not
				// with the user's last pick.
				ChatAppointTimeDialog mChangeBirthDialog = new ChatAppointTimeDialog(ChatAppointActivity.this);
				mChangeBirthDialog.setInitDate(cur_month_str + cur_day_str+"  "+getWeekDay());
				mChangeBirthDialog.setInitHour(cur_hour_str);
				mChangeBirthDialog.setInitMin(cur_min_str);
				mChangeBirthDialog.show();
				mChangeBirthDialog.setTimeListener(new ChatAppointTimeDialog.OnTimeListener() {
					@Override
					public void onClick(String year,String month,String day,String hour,String min) {
						// Shows "year/month/day  hour:min" and stores each part for
						// do_publish_dating. This is the same label format as the default set
						// further down.
						chat_appoint_time_tv.setText(year+"/"+month+"/"+day+"  "+hour+":"+min);
						dating_years = year+"";
						dating_month = month;
						dating_day = day;
						dating_hour = hour;
						dating_min = min;
					}
				});
				
			}
		});
		
		chat_appoint_send_invitation_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 1000);
				// Ignores taps while a send is in progress. The loading dialog is created here,
				// and each path through do_publish_dating or its callbacks dismisses it.
				if (ispost_dating) {
					return;
				}else{
					ispost_dating = true;
					loadingDiaog =DialogUtil.LoadingDialog(ChatAppointActivity.this, null);
					// Showing a dialog on an activity that is finishing can fail with a bad window
					// token, so it is skipped then; the hint dialogs below follow the same
					// pattern.
					if (!isFinishing()) {
						loadingDiaog.show();
					}
					do_publish_dating();
				}
			}
		});
		
		// Each theme row selects its code and opens the address picker, because a change of theme
		// clears the address.
		chat_appoint_select_eat_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				selectDatingType(51,true);
			}
		});
		
		chat_appoint_select_coffee_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				selectDatingType(100027,true);
			}
		});
		
		chat_appoint_select_bar_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				selectDatingType(100028,true);
			}
		});
		
		chat_appoint_select_movie_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				selectDatingType(100041,true);
			}
		});
		
		chat_appoint_select_dog_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				selectDatingType(100039,true);
			}
		});
		
		chat_appoint_select_fitness_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				selectDatingType(47,true);
			}
		});
		
		chat_appoint_select_ktv_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 500);
				selectDatingType(100042,true);
			}
		});
		// The initial time matches the dialog defaults. Month and day are unpadded here ("7"),
		// which parseInt reads the same as "07".
		dating_years = getYear()+"";
		dating_month = getMonth()+"";
		dating_day = getDay()+"";
		dating_hour = cur_hour_str;
		dating_min = cur_min_str;
		
		chat_appoint_time_tv.setText(dating_years+"/"+dating_month+"/"+dating_day+"  "+dating_hour+":"+dating_min);
		// -1 is MATCH_PARENT for both width and height.
		getMainLayout().addView(contextView, -1, -1); // 添加到父View
	}
	
	
	
	/**
	 * Marks one theme as selected by showing its check image and hiding the other six, then
	 * optionally opens the address picker. An unknown code leaves the check images and intent_type
	 * unchanged.
	 */
	private void selectDatingType(int type, boolean isjump) {
		// Switching to a different code resets the address and restores the grey placeholder text;
		// reselecting the current theme keeps the address.
		if(intent_type != type){
			address_name = "";
			address_id = 0;
			chat_appoint_address_tv.setText("点击主题选择地点");
			chat_appoint_address_tv.setTextColor(getResources().getColor(R.color.text_color_9a9a9a));
		}
		
		switch (type) {
		case 51://美食佳肴
			intent_type = type;
			chat_appoint_eat_selected_iv.setVisibility(View.VISIBLE);
			chat_appoint_coffee_selected_iv.setVisibility(View.GONE);
			chat_appoint_bar_selected_iv.setVisibility(View.GONE);
			chat_appoint_dog_selected_iv.setVisibility(View.GONE);
			chat_appoint_fitness_selected_iv.setVisibility(View.GONE);
			chat_appoint_movie_selected_iv.setVisibility(View.GONE);
			chat_appoint_ktv_selected_iv.setVisibility(View.GONE);
			break;
		case 100027://下午茶
			chat_appoint_coffee_selected_iv.setVisibility(View.VISIBLE);
			intent_type = type;
			chat_appoint_eat_selected_iv.setVisibility(View.GONE);
			chat_appoint_bar_selected_iv.setVisibility(View.GONE);
			chat_appoint_dog_selected_iv.setVisibility(View.GONE);
			chat_appoint_fitness_selected_iv.setVisibility(View.GONE);
			chat_appoint_movie_selected_iv.setVisibility(View.GONE);
			chat_appoint_ktv_selected_iv.setVisibility(View.GONE);
			break;
		case 100028:// 酒吧
			chat_appoint_bar_selected_iv.setVisibility(View.VISIBLE);
			intent_type = type;
			chat_appoint_coffee_selected_iv.setVisibility(View.GONE);
			chat_appoint_eat_selected_iv.setVisibility(View.GONE);
			chat_appoint_dog_selected_iv.setVisibility(View.GONE);
			chat_appoint_fitness_selected_iv.setVisibility(View.GONE);
			chat_appoint_movie_selected_iv.setVisibility(View.GONE);
			chat_appoint_ktv_selected_iv.setVisibility(View.GONE);
			break;
		case 100039:// 萌宠活动
			chat_appoint_dog_selected_iv.setVisibility(View.VISIBLE);
			intent_type = type;
			chat_appoint_coffee_selected_iv.setVisibility(View.GONE);
			chat_appoint_bar_selected_iv.setVisibility(View.GONE);
			chat_appoint_eat_selected_iv.setVisibility(View.GONE);
			chat_appoint_fitness_selected_iv.setVisibility(View.GONE);
			chat_appoint_movie_selected_iv.setVisibility(View.GONE);
			chat_appoint_ktv_selected_iv.setVisibility(View.GONE);
			break;
		case 100041://电影
			chat_appoint_movie_selected_iv.setVisibility(View.VISIBLE);
			intent_type = type;
			chat_appoint_coffee_selected_iv.setVisibility(View.GONE);
			chat_appoint_bar_selected_iv.setVisibility(View.GONE);
			chat_appoint_dog_selected_iv.setVisibility(View.GONE);
			chat_appoint_fitness_selected_iv.setVisibility(View.GONE);
			chat_appoint_eat_selected_iv.setVisibility(View.GONE);
			chat_appoint_ktv_selected_iv.setVisibility(View.GONE);
			break;
		case 47:// 日常健身
			chat_appoint_fitness_selected_iv.setVisibility(View.VISIBLE);
			intent_type = type;
			chat_appoint_coffee_selected_iv.setVisibility(View.GONE);
			chat_appoint_bar_selected_iv.setVisibility(View.GONE);
			chat_appoint_dog_selected_iv.setVisibility(View.GONE);
			chat_appoint_eat_selected_iv.setVisibility(View.GONE);
			chat_appoint_movie_selected_iv.setVisibility(View.GONE);
			chat_appoint_ktv_selected_iv.setVisibility(View.GONE);
			break;
		case 100042://KTV
			chat_appoint_ktv_selected_iv.setVisibility(View.VISIBLE);
			intent_type = type;
			chat_appoint_coffee_selected_iv.setVisibility(View.GONE);
			chat_appoint_bar_selected_iv.setVisibility(View.GONE);
			chat_appoint_dog_selected_iv.setVisibility(View.GONE);
			chat_appoint_fitness_selected_iv.setVisibility(View.GONE);
			chat_appoint_eat_selected_iv.setVisibility(View.GONE);
			chat_appoint_movie_selected_iv.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// Request code 300 and the intent_result_code of 300 match the resultCode check in
		// onActivityResult.
		if (isjump) {
			Bundle bundle = new Bundle();
			bundle.putInt("appointment_intent_type", intent_type);
			bundle.putInt("intent_result_code", 300);
			ActivityUtil.jumpForResult(ChatAppointActivity.this,SelectAppointAddressActivity.class, bundle,300,0,100);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Clears the send guard whenever the screen comes back to the foreground, for example
		// after the address picker closes.
		ispost_dating = false;
		 // Umeng analytics page tracking; it pairs with onPageEnd and onPause in onPause.
		 MobclickAgent.onPageStart("聊天约会邀请界面"); 
	     MobclickAgent.onResume(this);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		 MobclickAgent.onPageEnd("聊天约会邀请界面");
		 MobclickAgent.onPause(this);
	}
	
	@Override
	@SuppressLint({ "NewApi", "ResourceAsColor" })
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 300 is handled; the request code is not checked.
		if (resultCode ==  300) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				address_name = bundle.getString("address_name");
				address_id = bundle.getInt("address_id");
				// An empty name leaves the label unchanged, but address_id is still stored, and
				// publishing checks that id.
				if (!CheckUtil.isEmpty(address_name)) {
					chat_appoint_address_tv.setText(address_name);
					chat_appoint_address_tv.setTextColor(getResources().getColor(R.color.text_color_black));
				}
			}
		}
	}
	
	
	/**
	 * Checks theme, then address, then time. The first check that fails dismisses the loading
	 * dialog, clears the send guard and shows a hint naming what is missing. Only when all three
	 * pass is the request built and enqueued.
	 */
	private void do_publish_dating() {
		String time_str = chat_appoint_time_tv.getText().toString().trim();
		if (intent_type ==0) {
			ispost_dating = false;
    		loadingDiaog.dismiss();
    		hintdialog = DialogUtil.createHintOperateDialog(this, "提示", "请选择约会主题", "", "确定", backCallListener);
    		if (!this.isFinishing()) {
    			hintdialog.show();
			}
		}else if (address_id == 0) {
			ispost_dating = false;
			loadingDiaog.dismiss();
			hintdialog = DialogUtil.createHintOperateDialog(this, "提示","请选择约会地址", "", "确定", backCallListener);
			if (!this.isFinishing()) {
				hintdialog.show();
			}
		}else if(time_str.equals("请选择约会时间")||time_str.equals("")){
			ispost_dating = false;
			loadingDiaog.dismiss();
    		hintdialog = DialogUtil.createHintOperateDialog(this, "提示","请选择约会时间", "", "确定", backCallListener);
    		if (!this.isFinishing()) {
    			hintdialog.show();
			}
		}else{
			
			Calendar cal = Calendar.getInstance();
			// Calendar months are zero-based, so month "7" becomes 6 (July). Seconds are set to 0,
			// and the calendar is then formatted as ISO 8601 for the request.
			int mon = Integer.parseInt(dating_month);
			cal.set(Integer.parseInt(dating_years), mon - 1,Integer.parseInt(dating_day), Integer.parseInt(dating_hour),Integer.parseInt(dating_min),0);
			LogUtils.e("分钟"+dating_min);
			String meetingdate = ISO8601.fromCalendar(cal);
			LogUtils.e("时间"+meetingdate);
			//发布约会邀请
			PublishDatingBean datingBean = new PublishDatingBean();
			datingBean.setLocationId(address_id);
			datingBean.setDatingType(intent_type);
			datingBean.setMeetingDate(meetingdate);
			datingBean.setInviteeId(chatObjectId);
			
			PublishDatingService datingService = new PublishDatingService(ChatAppointActivity.this);
			datingService.parameter(datingBean);
			datingService.callBack(new OnCallBackSuccessListener() {
	
				@Override
				public void onSuccess(RespBean respBean) {
					super.onSuccess(respBean);
					// Casts the generic response to the publish-dating type; the payload is
					// serialized to JSON and becomes the chat message body.
					PublishDatingRespBean datingRespBean = (PublishDatingRespBean) respBean;
					PublishDatingRespBean.PublishDatingRespDto dto = datingRespBean.getResp();
					String jsonstr = JsonUtils.toJson(dto);
					loadingDiaog.dismiss();
					ispost_dating = false;
					// When opened from the chat screen, the JSON goes back as extra
					// "appointment_msg_str" with result code 7878 for that screen to handle.
					if (from_page.equals("ChatActivity")) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("appointment_msg_str", jsonstr);
						intent.putExtras(bundle);
						setResult(7878, intent);
					}else{
						// 保存约会邀请
						long date = System.currentTimeMillis();
						String packetId = UUIDGenerator.getUUID();
						ChatUtils.SaveOrUpdateChatMsgToDB(chatObjectId+"@prisatro", jsonstr, date, 0, 1, packetId, 1);
					}
					// Finishes in both success branches; after a failure the screen stays open so
					// the user can retry.
					ChatAppointActivity.this.finish();
				}
			}, new OnCallBackFailListener() {
				@Override
				public void onFail(RespBean respBean) {
					super.onFail(respBean);
					loadingDiaog.dismiss();
					ispost_dating = false;
					String msg = respBean.getMsg();
					// Falls back to the generic toast when the response carries no message.
					if (TextUtils.isEmpty(msg)) {
						DialogUtil.showDisCoverNetToast(ChatAppointActivity.this);
					}else{
						DialogUtil.showDisCoverNetToast(ChatAppointActivity.this,msg);
					}
					
				}
			});
			datingService.enqueue();
		}
	}
	
	/**
	 * Both buttons of the hint dialogs only dismiss the current hintdialog; the send state was
	 * already reset before the hint was shown.
	 */
	private BackCallListener backCallListener = new BackCallListener() {
		
        @Override
        public void onEnsure(View v, Object... args) {
            if (!ChatAppointActivity.this.isFinishing()) {
                hintdialog.dismiss();
            }
        }
        
        @Override
        public void onCancel(View v, Object... args) {
            if (!ChatAppointActivity.this.isFinishing()) {
                hintdialog.dismiss();
            }
        }
    };
    
	/**
	 * 获取30分钟后的  年 月 日  时间
	 */
	public int getYear() {
		// Each getter builds its own calendar from the current time plus 30 minutes. The add rolls
		// over, so late in the evening the year, month or day can come from the next day.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.add(GregorianCalendar.MINUTE, 30);
		return calendar.get(Calendar.YEAR);
	}

	public int getMonth() {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.add(GregorianCalendar.MINUTE, 30);
		// Calendar.MONTH is zero-based, hence the + 1 to give 1 to 12.
		return calendar.get(Calendar.MONTH) + 1;
	}

	public int getDay() {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.add(GregorianCalendar.MINUTE, 30);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public int getHour() {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.add(GregorianCalendar.MINUTE, 30);
		// HOUR_OF_DAY is on the 24-hour clock, from 0 to 23.
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getMin() {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.add(GregorianCalendar.MINUTE, 30);
		return calendar.get(Calendar.MINUTE);
	}
	
	public String getWeekDay() {
		GregorianCalendar calendar = new GregorianCalendar();
        calendar.add(GregorianCalendar.MINUTE, 30);
	    // Example: a Wednesday gives 4, so index 3 returns 星期三.
	    int weeknum = calendar.get(Calendar.DAY_OF_WEEK);
	    return weekDays[weeknum - 1];
	}
}
