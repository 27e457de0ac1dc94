// Stand-in for Tencent IM's TIMRefreshListener (com.tencent.imsdk): told when conversations change.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
