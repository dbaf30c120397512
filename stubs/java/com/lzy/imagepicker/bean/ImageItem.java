// Stands in for the ImagePicker library's com.lzy.imagepicker.bean.ImageItem: a picked image's path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * 图片信息
 */
public class ImageItem implements Serializable {

    /**
     * 图片的路径
     */
    public String path;
}
