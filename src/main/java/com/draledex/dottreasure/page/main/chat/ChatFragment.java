/*
 * Reuses ChatC2cFragment unchanged and switches it to group mode by answering true from isGroup.
 */
package com.draledex.dottreasure.page.main.chat;

/**
 * 店铺圈子的群聊页：和单聊页相同，消息发到圈子里，更多里可退出圈子
 */
public class ChatFragment extends ChatC2cFragment {

    @Override
    protected boolean isGroup() {
        return true;
    }
}
