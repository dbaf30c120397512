// Stands in for EaseUI's com.hyphenate.easeui.domain.EaseUser: a user's nick and avatar.
package com.hyphenate.easeui.domain;

/**
 * 聊天用户
 */
public class EaseUser {

    private String nick;
    private String avatar;

    public EaseUser(String username) {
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
