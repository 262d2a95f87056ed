// Stand-in for com.hyphenate (Hyphenate chat SDK): only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * sendMessage delivers on the calling thread to the listeners of the other users who are in the room (chat
 * room messages) or who are the addressee; the sender's own listeners do not get it back.
 */
public class EMChatManager {
    private final EMClient client;
    private final Map<EMMessageListener, String> listeners = new LinkedHashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        listeners.put(listener, client.currentUser);
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        message.from = client.currentUser;
        EMChatRoom room = message.chatType == EMMessage.ChatType.ChatRoom ? client.chatroomManager().room(message.to) : null;
        List<EMMessage> list = Collections.singletonList(message);
        Map<EMMessageListener, String> copy;
        synchronized (this) {
            copy = new LinkedHashMap<>(listeners);
        }
        for (Map.Entry<EMMessageListener, String> e : copy.entrySet()) {
            String owner = e.getValue();
            if (owner == null || owner.equals(message.from)) continue;
            if (room != null ? !room.getMemberList().contains(owner) : !owner.equals(message.to)) continue;
            if (message.type == EMMessage.Type.CMD) e.getKey().onCmdMessageReceived(list);
            else e.getKey().onMessageReceived(list);
        }
    }
}
