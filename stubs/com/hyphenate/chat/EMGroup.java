// Stand-in for Hyphenate's EMGroup (com.hyphenate.chat): a chat group and its members.
package com.hyphenate.chat;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    final Set<String> members = new LinkedHashSet<>();

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getDescription() {
        return "";
    }

    public int getMemberCount() {
        return members.size();
    }
}
