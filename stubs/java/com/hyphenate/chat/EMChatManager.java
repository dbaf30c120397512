// Stands in for the Hyphenate IM SDK's com.hyphenate.chat.EMChatManager: one in-memory list of messages for
// the whole process.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息收发
 */
public class EMChatManager {

    /**
     * Messages exist only in this list for the life of the process, while the SDK sends them to a
     * server and keeps them on disk.
     */
    private final List<EMMessage> messages = new ArrayList<>();

    /**
     * 消息都在内存里，无需加载
     */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String username) {
        return new EMConversation(this, username);
    }

    /**
     * 以当前用户为发送方保存
     */
    public void sendMessage(EMMessage message) {
        message.from = EMClient.getInstance().getCurrentUser();
        synchronized (messages) {
            messages.add(message);
        }
    }

    /**
     * 当前用户与 username 之间的消息，按发送顺序
     */
    List<EMMessage> messagesWith(String username) {
        String me = EMClient.getInstance().getCurrentUser();
        List<EMMessage> result = new ArrayList<>();
        synchronized (messages) {
            for (EMMessage message : messages) {
                if (same(message.from, me) && same(message.to, username)
                        || same(message.from, username) && same(message.to, me)) {
                    result.add(message);
                }
            }
        }
        return result;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
