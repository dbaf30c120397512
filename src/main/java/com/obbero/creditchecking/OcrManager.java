/*
 * Eager singleton whose init takes a context and does nothing.
 */
package com.obbero.creditchecking;

import android.content.Context;

/**
 * 身份证识别（OCR）
 */
public class OcrManager {

    private static final OcrManager instance = new OcrManager();

    private OcrManager() {
    }

    public static OcrManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }
}
