// Stand-in for the old WeChat SDK (not served on Maven Central): WeChat counts as installed; a sign-in request opens the app's wxapi.WXEntryActivity, whose handleIntent answers with an auth code and openId made up per call; a share is printed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.UUID;

public class WXAPIFactory {
    private static final String EXTRA_CODE = "_wxstub_auth_code";
    private static final String EXTRA_OPEN_ID = "_wxstub_open_id";
    private static final String EXTRA_TRANSACTION = "_wxstub_transaction";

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
                if (!(req instanceof SendAuth.Req)) return true;
                Intent intent = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
                if (app.getPackageManager().resolveActivity(intent, 0) == null) return false;
                intent.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
                intent.putExtra(EXTRA_OPEN_ID, "o" + UUID.randomUUID().toString().replace("-", ""));
                intent.putExtra(EXTRA_TRANSACTION, req.transaction);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_CODE)) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = 0;
                resp.code = intent.getStringExtra(EXTRA_CODE);
                resp.openId = intent.getStringExtra(EXTRA_OPEN_ID);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
