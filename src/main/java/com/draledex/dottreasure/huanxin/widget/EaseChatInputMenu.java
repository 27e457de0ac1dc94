/*
 * A send bar made of a text field and a send button. Tapping send trims the field and hands
 * non-blank text to the listener set through setChatInputMenuListener.
 */
package com.draledex.dottreasure.huanxin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.draledex.dottreasure.R;

/**
 * 聊天输入栏：输入框和发送按钮
 */
public class EaseChatInputMenu extends LinearLayout {

    private EditText editText;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        findViewById(R.id.btn_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString().trim();
                // 空白内容不发送
                if (TextUtils.isEmpty(content) || listener == null) {
                    return;
                }
                // The field is cleared only after both checks pass. With no listener set, a tap
                // returns early and the typed text stays in the field. Clearing happens before the
                // callback, so a listener that reads the field sees it empty.
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
    }

    /**
     * This may be called at any time after construction; taps that come before it do nothing.
     */
    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }
}
