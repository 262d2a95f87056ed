// Stand-in for com.hyphenate (Hyphenate chat SDK): only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * One in-process chat service: rooms, members and listeners live here. Switching the account with login()
 * lets one process act as several users; each listener belongs to the user logged in when it was added.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();
    volatile String currentUser;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);

    public static EMClient getInstance() {
        return instance;
    }

    /** Accepts the account given; the callback runs on the calling thread. */
    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        callback.onSuccess();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }
}
