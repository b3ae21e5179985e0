package cn.prisatro.yopper.activity.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.adapter.StrangeMessageAdapter;
import cn.prisatro.yopper.data.MessageDto;
import cn.prisatro.yopper.smack.entity.ChatDto;
import cn.prisatro.yopper.smack.service.IConnectionStatusCallback;
import cn.prisatro.yopper.smack.service.XXService;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.BackCallListener;
import cn.prisatro.yopper.utils.CommonObservable;
import cn.prisatro.yopper.utils.CommonObserver;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ViewsUtils;
import cn.prisatro.yopper.view.MyDialog;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists conversations marked is_strange for the logged-in user, each with its unread count. It
 * supports marking all of them read and deleting a single conversation.
 */
public class StrangeMessageActivity extends MainFrameActivity implements
		IConnectionStatusCallback {

	private ListView strange_message_listview;
	private StrangeMessageAdapter strangeMessageAdapter;
	private List<MessageDto> strange_messagedtoList = new ArrayList<MessageDto>();
	private LayoutInflater mInflater;
	private View contextView;
	private Dialog deleteDialog;
	private Dialog ignoreDialog;
	private String mid;

	public XXService mXxService;

	private CommonObserver.DeleteStrangeMessageObserver deleteMessageObserver;
	/**
	 * Reloads the list when a DeleteStrangeMessageObserver notification arrives.
	 */
	private Runnable deleteMsgRun = new Runnable() {

		@Override
		public void run() {
			getMessageDto();
		}
	};
	private int scroll_postiton=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 友盟消息推送 */
		PushAgent.getInstance(this).onAppStart();
		initComponent();
		// Every query below filters by this id, so rows stored under a different mid never appear
		// or change here.
		mid = YPApplication.getInstance().loginUser.getUserId() + "@prisatro";
		deleteMessageObserver = new CommonObserver.DeleteStrangeMessageObserver(
				deleteMsgRun);
		// This is paired with deleteObserver in onDestroy, and the two must stay balanced.
		CommonObservable.getInstance().addObserver(deleteMessageObserver);

	}

	private void initComponent() {
		getTvTitle().setText("");
		getBtnGoBack().setVisibility(View.VISIBLE);
		getOptionLayout().setVisibility(View.VISIBLE);
		getBtnOption().setVisibility(View.GONE);
		gettvOption().setVisibility(View.VISIBLE);
		gettvOption().setText("忽略未读");

		getGoBackLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v, 1000);
				finish();

			}
		});
		getOptionLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v, 1000);
				ignoreDialog = DialogUtil
						.createHintOperateDialog(StrangeMessageActivity.this,
								"忽略未读", "消息气泡会清除,但消息不会丢失", "取消", "确认",
								ignorebackCallListener);
				if (!isFinishing())
					ignoreDialog.show();
				
			}
		});
		
		

		// The list is added to the frame's main layout instead of calling setContentView, so the
		// title bar from MainFrameActivity stays.
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contextView = mInflater.inflate(R.layout.strange_message_activity,
				null);
		strange_message_listview = (ListView) contextView
				.findViewById(R.id.strange_message_listview);
		strangeMessageAdapter = new StrangeMessageAdapter(this);
		strange_message_listview.setAdapter(strangeMessageAdapter);

		strange_message_listview
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Position indexes the field list that getMessageDto replaces. It matches
						// the rows only while the adapter was last given that same list.
						MessageDto dto = strange_messagedtoList.get(position);
						String jid = dto.getJid();
						showDeleteDialog(jid);
						return true;
					}
				});
		strange_message_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						MessageDto dto = strange_messagedtoList.get(position);
						Bundle bundle = new Bundle();
						String jid = dto.getJid();
						// The jid must look like "<number>@...". Without '@', substring throws; a
						// non-numeric prefix throws NumberFormatException.
						bundle.putInt("userId", Integer.valueOf(jid
								.substring(0, jid.indexOf("@"))));
						ActivityUtil.jump(StrangeMessageActivity.this,
								ChatActivity.class, bundle, 0,
								100);
					}

				});

		getMainLayout().addView(contextView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("陌生人消息列表");
		MobclickAgent.onResume(this);
		if (YpSettings.xxservice != null ) {
			YpSettings.xxservice.registerConnectionStatusCallback(this);
		}
		// Reloads on every resume, so unread counts reflect chats read in ChatActivity.
		getMessageDto();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("陌生人消息列表");
		MobclickAgent.onPause(this);
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {

	}

	@Override
	public void ReceiveNewMsg(ChatDto dto) {
		getMessageDto();

		// A new message also changes the unread badge elsewhere, so its observers are told to
		// refresh.
		CommonObservable.getInstance().notifyObservers(
				CommonObserver.SetMessageNumObserver.class);
	}

	@Override
	public void ListenSendStatus(int send_status, String packetId) {

	}

	private BackCallListener ignorebackCallListener = new BackCallListener() {

		@Override
		public void onEnsure(View v, Object... obj) {
			if (!isFinishing())
				ignoreDialog.dismiss();
			try {
				// This local list shadows the field. The field is refreshed by getMessageDto at
				// the end.
				List<MessageDto> strange_messagedtoList = YPApplication
						.getInstance().db
						.findAll(Selector
								.from(MessageDto.class)
								.where("mid", " =", mid)
								.and("is_strange", " =", 1));
				LogUtils.e("大小=" + (strange_messagedtoList == null ? 0 : strange_messagedtoList.size()));
				if (strange_messagedtoList != null
						&& strange_messagedtoList.size() > 0) {
					for (int i = 0; i < strange_messagedtoList.size(); i++) {
						MessageDto dto = strange_messagedtoList.get(i);
						List<ChatDto> chatdtoList = YPApplication.getInstance().db
								.findAll(Selector
										.from(ChatDto.class)
										.where("jid", " =", dto.getJid())
										.and("mid", " =", mid)
										.and("status", " =", 0));
						// Status 0 is unread, matching the count in getMessageDto. Setting 1
						// clears the bubbles but keeps every message and conversation row.
						if (chatdtoList != null && chatdtoList.size() > 0) {
							for (int j = 0; j < chatdtoList.size(); j++) {
								ChatDto chatdto = chatdtoList.get(j);
								if (chatdto != null) {
									chatdto.setStatus(1);
									YPApplication.getInstance().db
											.update(chatdto);
								}
							}
							
						}
					} 
				}

			} catch (DbException e) {
				// Updates made before a failure stay saved, and the list is reloaded either way.
				e.printStackTrace();
			}
			getMessageDto();
			
		}

		@Override
		public void onCancel(View v, Object... obj) {
			if (!isFinishing())
				ignoreDialog.dismiss();

		}
	};

	public void showDeleteDialog(String jid) {
		deleteDialog = new MyDialog(this, R.style.MyDialog,
				R.layout.select_operate_dialog_layout,
				new MyDialog.DialogEventListener() {
					@Override
					public void onInit(View contentView) {

						final TextView select_operate_dialog_title_tv = (TextView) contentView
								.findViewById(R.id.select_operate_dialog_title_tv);
						LinearLayout select_operate_dialog_one_layout = (LinearLayout) contentView
								.findViewById(R.id.select_operate_dialog_one_layout);
						LinearLayout select_operate_dialog_two_layout = (LinearLayout) contentView
								.findViewById(R.id.select_operate_dialog_two_layout);
						LinearLayout select_operate_dialog_three_layout = (LinearLayout) contentView
								.findViewById(R.id.select_operate_dialog_three_layout);
						final TextView select_operate_dialog_one_tv = (TextView) contentView
								.findViewById(R.id.select_operate_dialog_one_tv);
						select_operate_dialog_title_tv.setText("操作");
						select_operate_dialog_one_tv.setText("删除对话");

						select_operate_dialog_one_layout
								.setVisibility(View.VISIBLE);
						select_operate_dialog_two_layout.setVisibility(View.GONE);
						select_operate_dialog_three_layout.setVisibility(View.GONE);

						select_operate_dialog_one_layout
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The 3000 ms guard stops a double tap from deleting
										// twice.
										ViewsUtils.preventViewMultipleClick(v,
												3000);
										deleteDialog.dismiss();
										try {
											// Chat rows go first, then the conversation row, both
											// limited to this jid and mid. They are not in one
											// transaction, so if the second delete fails the chats
											// are already gone.
											YPApplication
													.getInstance()
													.db
													.delete(ChatDto.class,
															WhereBuilder
																	.b("jid",
																			" =",
																			jid)
																	.and("mid",
																			" =",
																			mid));
														YPApplication
																.getInstance()
																.db
																.delete(MessageDto.class,
																		WhereBuilder
																				.b("jid",
																						" =",
																						jid)
																				.and("mid",
																						" =",
																						mid));

											
												// No direct reload follows the delete. The list
												// refreshes through the observer that onCreate
												// registered with deleteMsgRun.
												CommonObservable
														.getInstance()
														.notifyObservers(
																CommonObserver.DeleteStrangeMessageObserver.class);
												CommonObservable
														.getInstance()
														.notifyObservers(
																CommonObserver.SetMessageNumObserver.class);

										} catch (DbException e) {
											e.printStackTrace();
										}
									}
								});

					}
				});
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.show();
	}

	/**
	 * 获取消息列表
	 */
	private void getMessageDto() {
		try {
			// Shown first, then hidden again if the query finds nothing.
			strange_message_listview.setVisibility(View.VISIBLE);

			// The true flag asks for descending lasttime, so the newest conversation comes first.
			strange_messagedtoList = YPApplication
					.getInstance().db
					.findAll(Selector.from(MessageDto.class)
							.where("mid", " =", mid)
							.and("is_strange", " =", 1)
							.orderBy("lasttime", true));

			if (strange_messagedtoList != null
					&& strange_messagedtoList.size() > 0) {
				for (int i = 0; i < strange_messagedtoList.size(); i++) {
					String jid = strange_messagedtoList.get(i).getJid();
					// Runs one count query per conversation. For example, 20 conversations cost 21
					// queries, all on the calling thread.
					long no_read_num = YPApplication.getInstance().db
							.count(Selector.from(ChatDto.class)
									.where("mid", " =", mid)
									.and("jid", " =", jid)
									.and("status", "=", 0));
					strange_messagedtoList.get(i).setNo_read_num((int) no_read_num);
				}
				if (strangeMessageAdapter != null) {
					strangeMessageAdapter.setList(strange_messagedtoList);
					strangeMessageAdapter.notifyDataSetChanged();
				} else {
					strangeMessageAdapter = new StrangeMessageAdapter(this);
					strangeMessageAdapter.setList(strange_messagedtoList);
					strange_message_listview.setAdapter(strangeMessageAdapter);
					strange_message_listview.setSelection(scroll_postiton);
				}
				// The title counts conversations, not unread messages: 3 conversations show
				// "约你(3)".
				getTvTitle().setText("约你(" + strange_messagedtoList.size() + ")");
			} else {
				// When the result is null or empty, the adapter keeps its previous list and only
				// the view is hidden.
				strange_message_listview.setVisibility(View.GONE);
				getTvTitle().setText("约你(0)");
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CommonObservable.getInstance().deleteObserver(deleteMessageObserver);
	}

}
