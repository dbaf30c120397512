/*
 * Opens the Umeng share panel for the given activity with a web page attached as the shared media.
 */
package com.obbero.creditchecking.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享
 */
public class ShareUtils {

    /**
     * 分享网页，由用户选择分享平台
     */
    public static void shareWeb(Activity activity, UMWeb web) {
        new ShareAction(activity).withMedia(web).open();
    }
}
