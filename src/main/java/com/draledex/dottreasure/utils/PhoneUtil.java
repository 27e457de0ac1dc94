package com.draledex.dottreasure.utils;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

public class PhoneUtil {
    /**
     * IMSI of the SIM in the given slot (0 or 1), or null when there is none or it can't be read.
     */
    public static String getSubscriberId(int slot, Context context) {
        try {
            List<SubscriptionInfo> infos = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
            if (infos == null) {
                return null;
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            for (SubscriptionInfo info : infos) {
                if (info.getSimSlotIndex() == slot) {
                    return tm.createForSubscriptionId(info.getSubscriptionId()).getSubscriberId();
                }
            }
            return null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
