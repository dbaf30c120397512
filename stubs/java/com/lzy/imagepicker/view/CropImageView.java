// Stands in for the ImagePicker library's com.lzy.imagepicker.view.CropImageView: only its Style, which the
// app names when it sets up the picker (the replacement does not crop).
package com.lzy.imagepicker.view;

/**
 * 裁剪框
 */
public class CropImageView {

    /**
     * 裁剪框的形状
     */
    public enum Style {
        CIRCLE
    }
}
