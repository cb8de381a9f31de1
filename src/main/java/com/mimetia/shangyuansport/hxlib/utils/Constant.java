/*
 * Holds string keys shared by the chat code: usernames for the special contact-list entries (new
 * friends, groups, chat room, robots), an account-removed key, and message attribute names for
 * video calls, voice calls and robot message types.
 */
package com.mimetia.shangyuansport.hxlib.utils;

public class Constant {

    // 新的朋友
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";

    // 群聊
    public static final String GROUP_USERNAME = "item_groups";

    // 聊天室
    public static final String CHAT_ROOM = "item_chatroom";

    public static final String ACCOUNT_REMOVED = "account_removed";


    public static final String CHAT_ROBOT = "item_robots";



    // 表示视频通话的消息属性
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    // 表示语音通话的消息属性
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";



    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

}
