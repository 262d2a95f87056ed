// Stand-in for com.hyphenate (Hyphenate chat SDK): only the members this app calls.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    Type type;
    ChatType chatType = ChatType.Chat;
    String from, to;
    private EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();

    public enum Type {TXT, CMD}

    public enum ChatType {Chat, ChatRoom}

    /**
     * The sender stays unset here until EMChatManager.sendMessage fills it in, whereas the SDK
     * sets it to the logged-in user when the message is created.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = createSendMessage(Type.TXT);
        m.addBody(new EMTextMessageBody(content));
        m.setTo(username);
        return m;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage();
        m.type = type;
        return m;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        String v = attributes.get(attribute);
        return v != null ? v : defaultValue;
    }
}
