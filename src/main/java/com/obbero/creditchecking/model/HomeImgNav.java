/*
 * Carries two BottomNav lists, cooperation and topimg. Each getter returns the stored list
 * reference, so a caller's edits to that list change this object, and a list that was never set is
 * null.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;
import java.util.List;

public class HomeImgNav implements Serializable {

    private List<BottomNav> cooperation;
    private List<BottomNav> topimg;

    public List<BottomNav> getCooperation() {
        return cooperation;
    }

    public void setCooperation(List<BottomNav> cooperation) {
        this.cooperation = cooperation;
    }

    public List<BottomNav> getTopimg() {
        return topimg;
    }

    public void setTopimg(List<BottomNav> topimg) {
        this.topimg = topimg;
    }
}
