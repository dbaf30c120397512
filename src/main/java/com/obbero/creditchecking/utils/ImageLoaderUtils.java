/*
 * Static helpers load a URL, local path or file into an ImageView with Glide, either as is,
 * circle-cropped through GlideCircleTransform or centre-cropped. The instance method lets the
 * image picker display its pictures the same way.
 */
package com.obbero.creditchecking.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.widget.GlideCircleTransform;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Glide 图片加载；也是图片选择器的 ImageLoader
 */
public class ImageLoaderUtils implements ImageLoader {

    /**
     * 圆形图片（网址或本地路径）
     */
    public static void setCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new GlideCircleTransform(context)).into(imageView);
    }

    /**
     * 圆形图片（本地文件），加载完成前显示占位图
     */
    public static void setCircleSD(Context context, File file, ImageView imageView, int placeholder) {
        // Unlike setCircleImage, this shows the placeholder resource until the file has loaded.
        Glide.with(context).load(file).placeholder(placeholder).transform(new GlideCircleTransform(context)).into(imageView);
    }

    public static void setImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 居中裁剪填满控件（网址或本地路径）
     */
    public static void setTransFormImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The picker's width and height are not used; Glide sizes the image from the target view.
        Glide.with(activity).load(path).into(imageView);
    }
}
