/*
 * One-to-one chat with the user whose id arrives in the intent extras. Outgoing text and
 * appointment messages are stored in the local database, the list is reloaded from it, then the
 * message goes to the chat service; images are written to a file, stored, uploaded, and only sent
 * once the upload returns a URL. The static instance lets the static upload callbacks refresh
 * whichever chat screen is open, and registering with the service makes incoming messages and
 * send-status changes reload the list.
 */
package cn.prisatro.yopper.activity.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.Service.Http.UploadingChatImage.UploadingChatImgBean;
import cn.prisatro.yopper.Service.Http.UploadingChatImage.UploadingChatImgRespBean;
import cn.prisatro.yopper.Service.Http.UploadingChatImage.UploadingChatImgService;
import cn.prisatro.yopper.Service.Http.UserInfoID.UserInfoIDBean;
import cn.prisatro.yopper.Service.Http.UserInfoID.UserInfoIDRespBean;
import cn.prisatro.yopper.Service.Http.UserInfoID.UserInfoIDService;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.adapter.ChatMessageAdapter;
import cn.prisatro.yopper.data.BaseUser;
import cn.prisatro.yopper.data.ImgMsg;
import cn.prisatro.yopper.data.TextMsg;
import cn.prisatro.yopper.smack.entity.ChatDto;
import cn.prisatro.yopper.smack.service.IConnectionStatusCallback;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.ChatUtils;
import cn.prisatro.yopper.utils.CommonObservable;
import cn.prisatro.yopper.utils.CommonObserver;
import cn.prisatro.yopper.utils.DbHelperUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.JsonUtils;
import cn.prisatro.yopper.utils.UUIDGenerator;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 单聊: 文字、图片、约会邀请; 发送失败的消息点红点重发
 */
public class ChatActivity extends MainFrameActivity implements IConnectionStatusCallback {
	/**
	 * Request codes for the image picker and the appointment screen.
	 */
	private static final int REQUEST_IMAGE = 511, REQUEST_APPOINT = 7878;
	/** 当前的聊天页 (重发图片时上传用) */
	private static ChatActivity instance;
	private int userId;
	private String jid, mid;
	private ListView chat_msg_listView;
	private EditText chat_input_et;
	private ChatMessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		setContentLayout(R.layout.chat_activity);
		instance = this;
		// A missing extra reads as 0; missing extras altogether throw.
		userId = getIntent().getExtras().getInt("userId");
		jid = userId + "@prisatro";
		// Requires a logged-in user, as IndexActivity ensures before the home screen opens.
		mid = YPApplication.loginUser.getUserId() + "@prisatro";
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftInputView();
				finish();
			}
		});
		chat_msg_listView = (ListView) findViewById(R.id.chat_msg_listView);
		chat_input_et = (EditText) findViewById(R.id.chat_input_et);
		adapter = new ChatMessageAdapter(this, new ArrayList<ChatDto>());
		chat_msg_listView.setAdapter(adapter);
		findViewById(R.id.chat_send_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = chat_input_et.getText().toString().trim();
				// Text is trimmed, so whitespace-only input sends nothing and stays in the box.
				if (!TextUtils.isEmpty(text)) {
					chat_input_et.setText("");
					send(JsonUtils.toJson(new TextMsg("text", text, 0, "", 0)));
				}
			}
		});
		findViewById(R.id.chat_photo_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One picture, no camera; onActivityResult reads the first path of the result.
				MultiImageSelector.create().showCamera(false).count(1).single().start(ChatActivity.this, REQUEST_IMAGE);
			}
		});
		findViewById(R.id.chat_appoint_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("userId", userId);
				bundle.putString("from_page", "ChatActivity");
				ActivityUtil.jumpForResult(ChatActivity.this, ChatAppointActivity.class, bundle, REQUEST_APPOINT, 0, 100);
			}
		});
		// Without the service, sends go through the fallback in deliver and no live updates
		// arrive.
		if (YpSettings.xxservice != null) {
			YpSettings.xxservice.registerConnectionStatusCallback(this);
		}
		showTitle();
	}

	/** 对方的名字: 本地没有时从服务器取 */
	private void showTitle() {
		// A cached user avoids the network; otherwise the fetched user is cached so the next open
		// uses it.
		BaseUser user = DbHelperUtils.getBaseUser(userId);
		if (user != null) {
			getTvTitle().setText(user.getName());
			return;
		}
		UserInfoIDBean bean = new UserInfoIDBean();
		bean.setUserId(userId);
		UserInfoIDService service = new UserInfoIDService(this);
		service.parameter(bean);
		service.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				BaseUser user = ((UserInfoIDRespBean) respBean).getResp();
				if (user == null) {
					return;
				}
				try {
					YPApplication.db.saveOrUpdate(user);
				} catch (DbException e) {
					e.printStackTrace();
				}
				getTvTitle().setText(user.getName());
			}
		});
		service.enqueue();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume to show messages that arrived while the screen was paused.
		refresh();
	}

	/** 重新读出与对方的消息 (按时间), 全部置为已读 */
	private void refresh() {
		// Marks this conversation read before loading, so the count notified below reflects it.
		ChatUtils.setChatRecordReaded(jid);
		try {
			List<ChatDto> list = YPApplication.db.findAll(Selector.from(ChatDto.class).where("mid", "=", mid)
					.and("jid", "=", jid).orderBy("date"));
			adapter.setData(list);
			// Scrolls to the newest message, the last one in date order.
			chat_msg_listView.setSelection(list.size() - 1);
		} catch (DbException e) {
			e.printStackTrace();
		}
		CommonObservable.getInstance().notifyObservers(CommonObserver.SetMessageNumObserver.class);
	}

	/** 发出一条消息: 先存为发送中, 再交给聊天服务 */
	private void send(String message) {
		// The same date and packetId go to the row, the record and the delivery, so later status
		// changes find the row by packetId.
		long date = System.currentTimeMillis();
		String packetId = UUIDGenerator.getUUID();
		ChatUtils.SaveOrUpdateChatMsgToDB(jid, message, date, 0, 1, packetId, 2);
		ChatUtils.saveMessageRecord(message, jid, 2, 0, 0, date);
		refresh();
		deliver(jid, message, date, packetId);
	}

	/**
	 * Static so the upload callback and resends can deliver without an open screen; with no
	 * service the packet's status is set to 0 at once.
	 */
	private static void deliver(String jid, String message, long date, String packetId) {
		if (YpSettings.xxservice != null) {
			YpSettings.xxservice.sendMessage(jid, message, date, packetId);
		} else {
			ChatUtils.changeSendStatus(0, packetId);
		}
	}

	private void sendImage(String path) {
		Bitmap bm = ImgUtils.resizesBitmap(path);
		String file = bm == null ? null : ImgUtils.saveImgFile(this, bm);
		// A failed resize or save shows a toast and stores nothing.
		if (TextUtils.isEmpty(file)) {
			DialogUtil.showDisCoverNetToast(this, "选取失败，请重新选择！");
			return;
		}
		// The local copy points at the saved file; the uploaded URL replaces it once the upload
		// succeeds.
		ImgMsg msg = new ImgMsg();
		msg.setType("img");
		msg.setW(bm.getWidth());
		msg.setH(bm.getHeight());
		msg.setFilePath(file);
		String message = JsonUtils.toJson(msg);
		long date = System.currentTimeMillis();
		String packetId = UUIDGenerator.getUUID();
		ChatDto dto = new ChatDto(mid, jid, message, date, 0, 1, packetId, 2);
		// Saved directly with file_url set, unlike text, which goes through
		// SaveOrUpdateChatMsgToDB.
		dto.setFile_url(file);
		try {
			YPApplication.db.save(dto);
		} catch (DbException e) {
			e.printStackTrace();
		}
		ChatUtils.saveMessageRecord(message, jid, 2, 0, 0, date);
		refresh();
		// The bitmap's size is passed on so the sent message keeps the same width and height.
		uploadingImg(file, date, bm.getWidth(), bm.getHeight(), packetId);
	}

	/** 上传图片 (发送中的那条消息), 得到地址后发出 */
	public static void uploadingImg(final String filePath, final long date, final int w, final int h, final String packetId) {
		UploadingChatImgBean bean = new UploadingChatImgBean();
		bean.setFilePath(filePath);
		// Uses the application context so the upload does not depend on this activity staying
		// open.
		UploadingChatImgService service = new UploadingChatImgService(YPApplication.getInstance());
		service.parameter(bean);
		service.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				ImgMsg msg = new ImgMsg();
				msg.setType("img");
				msg.setW(w);
				msg.setH(h);
				msg.setUrl(((UploadingChatImgRespBean) respBean).getResp());
				String message = JsonUtils.toJson(msg);
				// The stored row supplies the peer address, so it must still exist when the upload
				// returns.
				ChatDto dto = row(packetId);
				// Rewrites the stored message with the URL version before delivering it.
				ChatUtils.SaveOrUpdateChatMsgToDB(dto.getJid(), message, date, 0, 1, packetId, 2);
				deliver(dto.getJid(), message, date, packetId);
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				ChatUtils.changeSendStatus(0, packetId);
				if (instance != null) {
					// Only a chat screen that is open reloads; the stored status is updated
					// regardless.
					instance.refresh();
				}
			}
		});
		service.enqueue();
	}

	private static ChatDto row(String packetId) {
		try {
			return YPApplication.db.findFirst(Selector.from(ChatDto.class).where("packetid", "=", packetId));
		} catch (DbException e) {
			// Database errors become unchecked, ending the upload callback.
			throw new IllegalStateException(e);
		}
	}

	/** 重发 P 果消息 */
	public static void send_attraction(String message, String jid, long date, String packetId) {
		// Delivers without storing a new row, reusing the caller's date and packetId.
		deliver(jid, message, date, packetId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
			sendImage(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT).get(0));
		} else if (resultCode == 7878 && data != null) {
			send(data.getExtras().getString("appointment_msg_str"));
		}
	}

	@Override
	public void ReceiveNewMsg(ChatDto chatDto) {
		// Messages from other conversations leave this list untouched.
		if (jid.equals(chatDto.getJid())) {
			refresh();
		}
	}

	@Override
	public void ListenSendStatus(int send_status, String packetId) {
		// Any status change reloads the whole list, whichever packet it concerns.
		refresh();
	}

	@Override
	protected void onPause() {
		// 关闭时就交还回调: 回到的上一页在本页销毁之前已重新注册
		if (isFinishing() && YpSettings.xxservice != null) {
			YpSettings.xxservice.unRegisterConnectionStatusCallback();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cleared only if still this screen, so a newer chat screen stays reachable when an older
		// one is destroyed later.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
