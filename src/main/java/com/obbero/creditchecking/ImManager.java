/*
 * Eagerly built singleton whose init starts the Hyphenate EMClient and then ChatService with the
 * same Context.
 */
package com.obbero.creditchecking;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.obbero.creditchecking.session.ChatService;

/**
 * IM（环信）初始化
 */
public class ImManager {

    private static final ImManager instance = new ImManager();

    private ImManager() {
    }

    public static ImManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // EMClient is set up before ChatService.init runs.
        EMClient.getInstance().init(context);
        ChatService.getInstance().init(context);
    }
}
