// Stands in for the Hyphenate IM SDK's com.hyphenate.chat.EMConversation: the messages between the current
// user and one other user.
package com.hyphenate.chat;

import java.util.List;

/**
 * 与一个用户的会话
 */
public class EMConversation {

    private final EMChatManager chatManager;
    private final String username;

    EMConversation(EMChatManager chatManager, String username) {
        this.chatManager = chatManager;
        this.username = username;
    }

    public List<EMMessage> getAllMessages() {
        return chatManager.messagesWith(username);
    }
}
