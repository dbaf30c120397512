/*
 * Application entry point that installs MultiDex, keeps static references to itself and starts the
 * app's services at launch. Crash reporting, the image picker and the IM manager are set up in
 * that order on the main thread; the WeChat, Qiniu, OCR and push managers each start on their own
 * thread with no ordering among them.
 */
package com.obbero.creditchecking;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.obbero.creditchecking.utils.ImageLoaderUtils;
import com.obbero.creditchecking.utils.CrashReportUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

public class MApp extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    private static MApp instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes from secondary dex files can be loaded by the
        // code that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because getAppContext and getInstance return null until now and the
        // background threads below read appContext.
        appContext = this;
        instance = this;
        CrashReportUtils.init(this);
        initImagePicker();
        ImManager.getInstance().init(instance);

        // None of these threads is joined, so onCreate returns and other code may run before these
        // managers finish their init.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WeChatManager.getInstance().init(appContext);
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                QiniuManager.getInstance().init(appContext);
            }
        }).start();// 七牛云存储

        new Thread(new Runnable() {
            @Override
            public void run() {
                OcrManager.getInstance().init(appContext);
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                PushManager.getInstance().init(MApp.this);
            }
        }).start();
    }

    public static MApp getInstance() {
        return instance;
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoaderUtils());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

}
