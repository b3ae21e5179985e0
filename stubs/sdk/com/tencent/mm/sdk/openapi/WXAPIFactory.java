// Stand-in for the old WeChat SDK (not served on Maven Central): WeChat counts as installed; a sign-in or share request opens the app's wxapi.WXEntryActivity, whose handleIntent answers (sign-in: an auth code made up per call and the openId of the phone's WeChat account, made up once per run; share: sent); a pay request opens wxapi.WXPayEntryActivity, answered unpaid (-2, the user did not pay); a share is printed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {
    private static final String EXTRA_CODE = "_wxstub_auth_code";
    private static final String EXTRA_OPEN_ID = "_wxstub_open_id";
    private static final String EXTRA_TRANSACTION = "_wxstub_transaction";
    private static final String EXTRA_KIND = "_wxstub_kind";
    private static final String OPEN_ID = "o" + UUID.randomUUID().toString().replace("-", "");

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public void unregisterApp() {
            }

            @Override
            public boolean isWXAppInstalled() {
                // Always true here, while the real SDK checks that WeChat is installed on the
                // phone.
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0x26000001;
            }

            @Override
            public boolean openWXApp() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof SendMessageToWX.Req) {
                    WXMediaMessage m = ((SendMessageToWX.Req) req).message;
                    System.out.println("[wechat] shared to " + (((SendMessageToWX.Req) req).scene == SendMessageToWX.Req.WXSceneTimeline
                            ? "timeline: " : "chat: ") + m.title + (m.mediaObject instanceof WXWebpageObject ? " " + ((WXWebpageObject) m.mediaObject).webpageUrl : ""));
                }
                String kind = req instanceof SendAuth.Req ? "auth" : req instanceof PayReq ? "pay" : req instanceof SendMessageToWX.Req ? "share" : null;
                if (kind == null) return true;
                // Instead of opening WeChat, the stub starts the app's own entry activity, and
                // answers false when the app declares none.
                Intent intent = new Intent().setClassName(app.getPackageName(),
                        app.getPackageName() + (kind.equals("pay") ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
                if (app.getPackageManager().resolveActivity(intent, 0) == null) return false;
                intent.putExtra(EXTRA_KIND, kind);
                intent.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
                intent.putExtra(EXTRA_OPEN_ID, OPEN_ID);
                intent.putExtra(EXTRA_TRANSACTION, req.transaction);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only intents made by this stub's sendReq carry these extras; any other intent,
                // such as one from WeChat itself, gives false.
                if (intent == null || !intent.hasExtra(EXTRA_CODE)) return false;
                String kind = intent.getStringExtra(EXTRA_KIND);
                BaseResp resp;
                if ("pay".equals(kind)) {
                    resp = new PayResp();
                    resp.errCode = -2;
                } else if ("share".equals(kind)) {
                    resp = new SendMessageToWX.Resp();
                } else {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(EXTRA_CODE);
                    resp = auth;
                }
                resp.openId = intent.getStringExtra(EXTRA_OPEN_ID);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
