/*
 * Saves a bitmap as a PNG file named after the current milliseconds in the app's external pictures
 * directory.
 */
package com.obbero.creditchecking.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class ImageUtil {

    /**
     * 把图片存为应用图片目录下的 PNG，返回文件路径；失败时返回 ""
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored; try-with-resources closes the stream
            // on every path.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
