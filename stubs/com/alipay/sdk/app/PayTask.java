// Stand-in for Alipay's PayTask (com.alipay.sdk.app). Alipay cannot be reached here, so no
// payment is ever made: payV2 answers resultStatus "4000" (failed) with a memo saying why.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", TextUtils.isEmpty(orderInfo) ? "订单信息为空" : "无法连接支付宝，未支付");
        return result;
    }
}
