/*
 * Posts a chat attempt toward another user to /api/v2/chat/chatattampt. parameter() must run
 * before enqueue(), because enqueue() reads targetUserId and the confirm flag straight from the
 * stored bean.
 */
package cn.prisatro.yopper.Service.Http.ChatAttampt;

import android.content.Context;

import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.ParameterBean;
import cn.prisatro.yopper.Service.OKHttpUtils;

import java.util.HashMap;

public class ChatAttamptService extends HttpService{

	private ChatAttamptBean attamptBean;
	
	public ChatAttamptService(Context context) {
		super(context);
	}

	@Override
	public void enqueue() {
		OutDataClass=ChatAttamptRespBean.class;
		HashMap<String, Object> chatAttamptBeanHashMap=new HashMap<String, Object>();
		// Both keys are sent on every call, whatever their values.
		chatAttamptBeanHashMap.put("targetUserId", attamptBean.getTargetUserId());
		chatAttamptBeanHashMap.put("confirm", attamptBean.isConfirm());
		callWrap=OKHttpUtils.post(context, "/api/v2/chat/chatattampt", chatAttamptBeanHashMap, okHttpListener);
	}

	@Override
	public void parameter(ParameterBean iBean) {
		this.attamptBean=(ChatAttamptBean) iBean;
		
	}

}
