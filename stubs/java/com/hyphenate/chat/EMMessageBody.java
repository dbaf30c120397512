// Stands in for the Hyphenate IM SDK's com.hyphenate.chat.EMMessageBody.
package com.hyphenate.chat;

/**
 * 消息体
 */
public abstract class EMMessageBody {
}
