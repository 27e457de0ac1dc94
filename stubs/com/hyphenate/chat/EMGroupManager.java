// Stand-in for Hyphenate's EMGroupManager (com.hyphenate.chat): the groups, kept in this process.
// The backend decides who joins a group (u_join_group_user); the app then fetches the group
// "from the server", which here records the logged-in user as a member.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private static final Map<String, EMGroup> GROUPS = new HashMap<>();

    /** The groups are in memory already. */
    public void loadAllGroups() {
    }

    /** The group if the logged-in user is a member, else null. */
    public EMGroup getGroup(String groupId) {
        String user = EMClient.getInstance().getCurrentUser();
        synchronized (GROUPS) {
            EMGroup group = GROUPS.get(groupId);
            return group != null && group.members.contains(user) ? group : null;
        }
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (TextUtils.isEmpty(groupId)) throw new HyphenateException(-1, "group id is empty");
        if (user == null) throw new HyphenateException(-1, "not logged in");
        synchronized (GROUPS) {
            EMGroup group = GROUPS.get(groupId);
            if (group == null) GROUPS.put(groupId, group = new EMGroup(groupId));
            group.members.add(user);
            return group;
        }
    }

    /** The logged-in user leaves the group; as with the SDK's default options, his conversation of it goes too. */
    public void leaveGroup(String groupId) throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        synchronized (GROUPS) {
            EMGroup group = GROUPS.get(groupId);
            if (group == null || !group.members.remove(user)) throw new HyphenateException(-1, "not a member of " + groupId);
        }
        EMChatManager.removeConversation(user, groupId);
    }

    static List<String> members(String groupId) {
        synchronized (GROUPS) {
            EMGroup group = GROUPS.get(groupId);
            return group == null ? new ArrayList<String>() : new ArrayList<>(group.members);
        }
    }
}
