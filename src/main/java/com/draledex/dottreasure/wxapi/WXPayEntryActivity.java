/*
 * Receives the result of a WeChat payment. The SDK handle built in onCreate parses each incoming
 * intent and calls back onResp, which broadcasts the result under the action held in wxPayStr and
 * then closes the screen. The activity sets no content view and only relays results.
 */
package com.draledex.dottreasure.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：把支付结果以广播（action 为 wxPayStr，res_code 997，code 为 errCode）
 * 发给发起支付的页面。发起支付前页面把自己监听的 action 写入 wxPayStr。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static, so it is shared with the page that starts the payment. It is read only when the
     * response arrives, so it must be set before paying.
     */
    public static String wxPayStr = "";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MyDefault.WX_APPID);
        // An intent the SDK does not handle closes the activity at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch while the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.Log("yzs", "微信支付返回 errCode:" + resp.errCode);
        // Responses of other types are not broadcast, but they still close the screen below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(wxPayStr);
            intent.putExtra("res_code", 997);
            intent.putExtra("code", resp.errCode);
            sendBroadcast(intent);
        }
        finish();
    }
}
