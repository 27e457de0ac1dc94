// Stand-in for Hyphenate's EMChatManager (com.hyphenate.chat). All conversations live in one
// store of this process, per user: a message sent to user B lands in B's conversation with the
// sender, a group message in each member's conversation of that group, and the sender keeps his
// own copy. Message listeners hear (on the main thread) what reaches the logged-in user. A test
// sends as another user with EMMessage.setFrom before sendMessage.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final Map<String, Map<String, EMConversation>> STORE = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private static EMConversation conversation(String owner, String id, EMConversation.EMConversationType type,
                                               boolean create) {
        Map<String, EMConversation> own = STORE.get(owner);
        if (own == null) {
            if (!create) return null;
            STORE.put(owner, own = new HashMap<>());
        }
        EMConversation c = own.get(id);
        if (c == null && create) own.put(id, c = new EMConversation(id, type));
        return c;
    }

    static void removeConversation(String owner, String id) {
        synchronized (STORE) {
            Map<String, EMConversation> own = STORE.get(owner);
            if (own != null) own.remove(id);
        }
    }

    public void sendMessage(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        if (from == null || to == null) return;
        String me = EMClient.getInstance().getCurrentUser();
        final List<EMMessage> reachedMe = new ArrayList<>();
        synchronized (STORE) {
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                conversation(from, to, EMConversation.EMConversationType.GroupChat, true).add(message);
                for (String member : EMGroupManager.members(to)) {
                    if (member.equals(from)) continue;
                    EMMessage copy = message.receivedCopy();
                    conversation(member, to, EMConversation.EMConversationType.GroupChat, true).add(copy);
                    if (member.equals(me)) reachedMe.add(copy);
                }
            } else {
                conversation(from, to, EMConversation.EMConversationType.Chat, true).add(message);
                EMMessage copy = message.receivedCopy();
                conversation(to, from, EMConversation.EMConversationType.Chat, true).add(copy);
                if (to.equals(me)) reachedMe.add(copy);
            }
        }
        if (!reachedMe.isEmpty()) {
            EMClient.post(new Runnable() {
                @Override
                public void run() {
                    for (EMMessageListener l : listeners) l.onMessageReceived(reachedMe);
                }
            });
        }
    }

    /** The logged-in user's conversation with id (a user or group id); null if absent and not created. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null || id == null) return null;
        synchronized (STORE) {
            return conversation(me, id, type, createIfNotExists);
        }
    }

    /** The logged-in user's conversations by id. */
    public Map<String, EMConversation> getAllConversations() {
        String me = EMClient.getInstance().getCurrentUser();
        synchronized (STORE) {
            Map<String, EMConversation> own = me == null ? null : STORE.get(me);
            return own == null ? new HashMap<String, EMConversation>() : new HashMap<>(own);
        }
    }

    /** The conversations are in memory already. */
    public void loadAllConversations() {
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation c : getAllConversations().values()) count += c.getUnreadMsgCount();
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
