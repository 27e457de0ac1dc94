// Stand-in for Tencent IM's TIMConversation (com.tencent.imsdk): the element type of the
// conversation list that TIMRefreshListener receives; the app reads nothing from it.
package com.tencent.imsdk;

public class TIMConversation {
}
