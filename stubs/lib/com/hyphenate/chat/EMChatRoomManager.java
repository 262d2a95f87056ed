// Stand-in for com.hyphenate (Hyphenate chat SDK): only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/** Rooms are made on first join; the join answers on a worker thread, as the SDK's does. */
public class EMChatRoomManager {
    /**
     * This stub never calls the server: fetchChatRoomFromServer below only reads this in-process
     * map and throws for a room no one has joined, whereas the SDK fetches the room from the
     * server.
     */
    private final EMClient client;
    private final Map<String, EMChatRoom> rooms = new HashMap<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        String user = client.currentUser;
        new Thread(() -> join(user, roomId, callback)).start();
    }

    private void join(String user, String roomId, EMValueCallBack<EMChatRoom> callback) {
        if (user == null || roomId == null || roomId.isEmpty()) {
            callback.onError(user == null ? 201 : 700, user == null ? "User is not logged in" : "Chat room does not exist");
            return;
        }
        EMChatRoom room;
        synchronized (rooms) {
            room = rooms.get(roomId);
            if (room == null) rooms.put(roomId, room = new EMChatRoom());
        }
        synchronized (room) {
            if (!room.members.contains(user)) room.members.add(user);
        }
        callback.onSuccess(room);
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = room(roomId);
        if (room != null) synchronized (room) {
            room.members.remove(client.currentUser);
        }
    }

    public EMChatRoom fetchChatRoomFromServer(String roomId) throws HyphenateException {
        EMChatRoom room = room(roomId);
        if (room == null) throw new HyphenateException("Chat room does not exist");
        return room;
    }

    EMChatRoom room(String roomId) {
        synchronized (rooms) {
            return rooms.get(roomId);
        }
    }
}
