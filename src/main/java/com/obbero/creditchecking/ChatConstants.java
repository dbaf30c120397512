/*
 * String keys added to those inherited from EaseConstant, grouped as account-state keys, list item
 * keys, message extension keys and conference keys.
 */
package com.obbero.creditchecking;

import com.hyphenate.easeui.EaseConstant;

/**
 * 聊天常量
 */

public class ChatConstants extends EaseConstant {
    /**
     * The five account-state keys below hold distinct values, so each case can be told apart by
     * its key alone.
     */
    public static final String accountRemovedKey = "account_removed";
    public static final String conflictKey = "conflict";
    public static final String kickedByChangePasswordKey = "kicked_by_change_password";
    public static final String kickedByAnotherDeviceKey = "kicked_by_another_device";
    public static final String userForbiddenKey = "user_forbidden";
    public static final String newFriendsKey = "item_new_friends";
    public static final String groupsKey = "item_groups";
    public static final String chatroomKey = "item_chatroom";
    public static final String robotsKey = "item_robots";
    //ext for message
    public static final String msgTypeKey = "msgtype";
    public static final String actionGroupChangedKey = "action_group_changed";
    public static final String actionContactChangedKey = "action_contact_changed";
    public static final String confIdKey = "confId";
    public static final String passwordKey = "password";
    public static final String inviterKey = "inviter";
    public static final String isCreatorKey = "is_creator";
    public static final String groupIdKey = "group_id";
    //ext for conference
    public static final String conferenceIdKey = "conferenceId";
    /**
     * Same value as passwordKey, so a conference password and a message password read or write the
     * same entry when both are used on the same data.
     */
    public static final String conferencePasswordKey = "password";
    public static final String msgExtensionKey = "msg_extension";
}
