/*
 * Serializable bean for one cooperation entry: an id, a name, a URL and an image reference, all
 * kept as strings with plain getters and setters. Nothing is validated or defaulted, so a field
 * never set reads back as null.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

public class BottomNav implements Serializable{

        /**
         * All four fields are strings; even the id is not parsed or checked as a number.
         */
        private String cooperation_id;
        private String cooperation_name;
        private String cooperation_url;
        private String cooperation_img;

        public String getCooperation_id() {
            return cooperation_id;
        }

        public void setCooperation_id(String cooperation_id) {
            this.cooperation_id = cooperation_id;
        }

        public String getCooperation_name() {
            return cooperation_name;
        }

        public void setCooperation_name(String cooperation_name) {
            this.cooperation_name = cooperation_name;
        }

        public String getCooperation_url() {
            return cooperation_url;
        }

        public void setCooperation_url(String cooperation_url) {
            this.cooperation_url = cooperation_url;
        }

    public String getCooperation_img() {
        return cooperation_img;
    }

    public void setCooperation_img(String cooperation_img) {
        this.cooperation_img = cooperation_img;
    }
}
