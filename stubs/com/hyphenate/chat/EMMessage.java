// Stand-in for Hyphenate's EMMessage (com.hyphenate.chat): a chat message with its sender,
// addressee, time, text body and string attributes (e.g. a goods card's fields).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum ChatType {Chat, GroupChat}

    public enum Direct {SEND, RECEIVE}

    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private ChatType chatType = ChatType.Chat;
    private Direct direct = Direct.SEND;
    private EMMessageBody body;
    private Map<String, String> attributes = new HashMap<>();

    private EMMessage() {
    }

    /** A text message from the logged-in user to a user (or, with setChatType, a group). */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    /** The addressee's copy of a sent message. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage();
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.direct = Direct.RECEIVE;
        copy.body = body;
        copy.attributes = new HashMap<>(attributes);
        return copy;
    }

    public String getFrom() {
        return from;
    }

    /** Sets the sender; a test uses it to send as another user. */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }
}
