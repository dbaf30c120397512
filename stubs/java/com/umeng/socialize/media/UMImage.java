// Stands in for the Umeng share SDK's com.umeng.socialize.media.UMImage: a thumbnail given as a resource.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * 分享缩略图
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
