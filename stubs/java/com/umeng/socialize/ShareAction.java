// Stands in for the Umeng share SDK's com.umeng.socialize.ShareAction: shares the page through the system's
// ACTION_SEND chooser instead of Umeng's platform board.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.UMWeb;

/**
 * 分享
 */
public class ShareAction {

    private final Activity activity;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /**
     * 以系统分享选择器发送标题、描述和链接
     */
    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, web.getDescription() + "\n" + web.getUrl());
        activity.startActivity(Intent.createChooser(send, web.getTitle()));
    }
}
