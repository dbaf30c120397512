// Stands in for the Hyphenate IM SDK's com.hyphenate.chat.EMMessage: a text message with sender and receiver.
package com.hyphenate.chat;

/**
 * 消息
 */
public class EMMessage {

    String from;
    String to;
    private EMMessageBody body;

    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = toChatUsername;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getFrom() {
        return from;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
