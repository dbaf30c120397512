// Stands in for EaseUI's com.hyphenate.easeui.domain.EaseUser: a user name with a nick and an avatar.
package com.hyphenate.easeui.domain;

/**
 * 聊天用户
 */
public class EaseUser {

    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
