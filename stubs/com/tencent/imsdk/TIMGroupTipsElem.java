// Stand-in for Tencent IM's TIMGroupTipsElem (com.tencent.imsdk): a group tips event and its type.
package com.tencent.imsdk;

public class TIMGroupTipsElem {
    private final int tipsType;

    public TIMGroupTipsElem(int tipsType) {
        this.tipsType = tipsType;
    }

    public int getTipsType() {
        return tipsType;
    }
}
