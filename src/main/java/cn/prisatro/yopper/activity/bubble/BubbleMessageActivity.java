/*
 * Shows the logged-in user's locally stored bubble notifications, which are chat rows whose jid is
 * system_bubble@prisatro. getMessageDto is the single reload path: onResume, the "ignore unread"
 * option, the XXService new-message callback and the delete observer all call it, and it rebinds
 * the adapter. The connection callback is registered in onCreate only when the service exists, and
 * is unregistered in onPause once the activity is finishing. The delete observer is added in
 * onCreate and removed in onDestroy. Tapping a row marks it read and opens the bubble it refers
 * to.
 */
package cn.prisatro.yopper.activity.bubble;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.activity.near.BubblingInfoActivity;
import cn.prisatro.yopper.adapter.BubbleMessageAdapter;
import cn.prisatro.yopper.data.BubbleMsgDto;
import cn.prisatro.yopper.smack.entity.ChatDto;
import cn.prisatro.yopper.smack.service.IConnectionStatusCallback;
import cn.prisatro.yopper.smack.service.XXService;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.CommonObservable;
import cn.prisatro.yopper.utils.CommonObserver;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.ViewsUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class BubbleMessageActivity extends MainFrameActivity implements IConnectionStatusCallback {
	private LayoutInflater mInflater;
	private View contextView;
	private ListView bubble_message_listview;
	private DisplayMetrics dm;
	private String mid;
	private Dialog deleteDialog;
	/**
	 * Item clicks index this list by position, so it must stay the same list the adapter was last
	 * given; getMessageDto replaces both together.
	 */
	private List<ChatDto> bubble_messagedtoList = new ArrayList<ChatDto>();
	private BubbleMessageAdapter bubbleMessageAdapter;

	/**
	 * Run by the delete observer so that a deletion made elsewhere reloads this list.
	 */
	private Runnable deleteMsgRun = new Runnable() {

		@Override
		public void run() {
			getMessageDto();
		}

	};
	private CommonObserver.DeleteStrangeMessageObserver deleteMessageObserver = new CommonObserver.DeleteStrangeMessageObserver(deleteMsgRun);
	public XXService mXxService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();

		initComponent();

		mid = YPApplication.loginUser.getUserId() +"@prisatro";

		// If the service does not exist yet, no ReceiveNewMsg callbacks reach this screen for its
		// whole lifetime.
		if (YpSettings.xxservice != null) {
			YpSettings.xxservice.registerConnectionStatusCallback(this);
		}

		CommonObservable.getInstance().addObserver(deleteMessageObserver);

	}


	private void initComponent() {

		getTvTitle().setText("冒泡通知");
		getBtnGoBack().setVisibility(View.VISIBLE);
		getOptionLayout().setVisibility(View.VISIBLE);
		getBtnOption().setVisibility(View.GONE);
		gettvOption().setVisibility(View.VISIBLE);
		gettvOption().setText("忽略未读");
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 1000);
				finish();
			}
		});
		// "Ignore unread" sets status 1 on every bubble row of this account, then reloads. A
		// DbException is only printed, and the reload still runs.
		getOptionLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ViewsUtils.preventViewMultipleClick(arg0, 1000);
				try {
					List<ChatDto> chatdtoList = YPApplication.getInstance().db.findAll(Selector.from(ChatDto.class).where("jid", " =", "system_bubble@prisatro").and("mid", " =", mid));
					if (chatdtoList != null && chatdtoList.size() > 0) {

						for (int j = 0; j < chatdtoList.size(); j++) {
							ChatDto chatdto = chatdtoList.get(j);
							if (chatdto != null) {
								chatdto.setStatus(1);
								YPApplication.getInstance().db.update(chatdto);
							}
						}
					}
				} catch (DbException e1) {
					e1.printStackTrace();
				}
				getMessageDto();
			}
		});
		mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contextView = mInflater.inflate(R.layout.strange_message_activity, null);
		bubble_message_listview = (ListView) contextView.findViewById(R.id.strange_message_listview);
		bubbleMessageAdapter = new BubbleMessageAdapter(this);
		bubble_message_listview.setAdapter(bubbleMessageAdapter);
		bubble_message_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Marks the row read before navigating, so the list shows it as read on return,
				// because onResume reloads.
				ChatDto dto = (bubble_messagedtoList.get(position));
				try {
					dto.setStatus(1);
					YPApplication.getInstance().db.update(dto);
				} catch (DbException e1) {
					e1.printStackTrace();
				}
				// The row's message body is JSON; only the bubble id is passed on, as a string
				// under BUBBLING_LIST_ID.
				BubbleMsgDto bubbleMsgDto= JsonUtils.fromJson(dto.getMessage(), BubbleMsgDto.class);
				Bundle bundle = new Bundle();
				bundle.putString("BUBBLING_LIST_ID", bubbleMsgDto.getBubbleId()+"");
				ActivityUtil.jump(BubbleMessageActivity.this, BubblingInfoActivity.class,bundle,0, 100);
			}
		});
		getMainLayout().addView(contextView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("冒泡通知列表");
		MobclickAgent.onResume(this);

		getMessageDto();

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("冒泡通知列表");
		MobclickAgent.onPause(this);
		// Only when finishing: a pause caused by an activity opened on top keeps the new-message
		// callback registered.
		if (isFinishing() && YpSettings.xxservice != null) {
			YpSettings.xxservice.unRegisterConnectionStatusCallback();
		}
	}


	@Override
	public void connectionStatusChanged(int connectedState, String reason) {

	}

	@Override
	public void ReceiveNewMsg(ChatDto message) {
		getMessageDto();
		// Besides reloading, notifies observers with the SetMessageNumObserver class so that
		// unread counters elsewhere can update.
		CommonObservable.getInstance().notifyObservers(CommonObserver.SetMessageNumObserver.class);
	}





	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}


	private int scroll_postiton = 0;

	@Override
	public void ListenSendStatus(int send_status, String packetid) {
	}




	/**
	 * Queries rows by mid and bubble jid with the descending flag on date. A null or empty result
	 * hides the list; otherwise the rows go to the adapter.
	 */
	private void getMessageDto() {
		try {
			bubble_message_listview.setVisibility(View.VISIBLE);
			bubble_messagedtoList = YPApplication.getInstance().db.findAll(Selector.from(ChatDto.class)
					.where("mid", " =", mid)
					.and("jid", " =", "system_bubble@prisatro")
					.orderBy("date", true));

			if (bubble_messagedtoList != null && bubble_messagedtoList.size() > 0) {

				if (bubbleMessageAdapter != null) {
					bubbleMessageAdapter.setList(bubble_messagedtoList);
					bubbleMessageAdapter.notifyDataSetChanged();
				} else {
					// Reached only if the adapter is null; it is rebuilt, and the list scrolls to
					// scroll_postiton.
					bubbleMessageAdapter = new BubbleMessageAdapter(this);
					bubbleMessageAdapter.setList(bubble_messagedtoList);
					bubble_message_listview.setAdapter(bubbleMessageAdapter);
					bubble_message_listview.setSelection(scroll_postiton);
				}
			} else {
				bubble_message_listview.setVisibility(View.GONE);
			}



		} catch (DbException e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onDestroy() {
		// Removed before super so deleteMsgRun can no longer touch this activity's views after
		// destruction.
		CommonObservable.getInstance().deleteObserver(deleteMessageObserver);
		super.onDestroy();
	}



}
