/*
 * Serializable version check result: a status flag and an install-package address.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionEntity implements Serializable {

    /**
     * 更新标记
     */
    private String status;
    /**
     * 新版本安装包地址
     */
    private String url;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
