/*
 * Serializable grid item pairing an icon resource with its label.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

/**
 * 首页宫格的一项
 */
public class Nav implements Serializable {

    /**
     * 图标的 drawable 资源 id
     */
    private int fileUrl;
    /**
     * 显示的名称
     */
    private String remarks;

    public int getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(int fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
