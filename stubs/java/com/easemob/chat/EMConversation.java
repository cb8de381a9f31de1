// Stand-in for the Easemob chat SDK: the messages of one user with another user or a group, as
// kept in memory on this device.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String owner;
    private final String id;

    EMConversation(String owner, String id) {
        this.owner = String.valueOf(owner);
        this.id = id;
    }

    /** The owner's own messages as sent, the others' as received. */
    public List<EMMessage> getAllMessages() {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            List<EMMessage> messages = new ArrayList<EMMessage>();
            for (EMMessage message : manager.thread(owner, id)) {
                messages.add(message.seenBy(owner));
            }
            return messages;
        }
    }

    public void markAllMessagesAsRead() {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            for (EMMessage message : manager.thread(owner, id)) {
                if (!owner.equals(message.getFrom())) {
                    message.unread = false;
                }
            }
        }
    }
}
