// Stands in for the ImagePicker library's com.lzy.imagepicker.loader.ImageLoader: the app's image loading
// hook, which the replacement's preview uses.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 图片加载
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
