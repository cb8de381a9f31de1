/*
 * Builds the absolute HTTP addresses of the backend's action endpoints through static methods that
 * each return one endpoint, so callers never assemble URLs themselves. The host and port come from
 * a JVM system property read once when the class is initialized. Two base strings are derived from
 * that value and shared by the methods. Every method appends a fixed module/action path to the
 * application base, so all endpoints move together when the host changes. A separate public base
 * points image paths at the same host outside the application context, and there is no mutable
 * state or required call order.
 */
package com.mimetia.shangyuansport.utils;

/**
 * 类描述：工具类之链接
 * 整个应用中需要用到的链接都在此处
 */
public class URLUtil {
    private static final String SERVER_IP = System.getProperty("shangyuan.server", "203.0.113.10:8081");
    private static final String SERVER_URL = "http://" + SERVER_IP + "/sytyweb/";
    /**
     * Public so code outside this class can prefix image paths with it. It shares the host with
     * SERVER_URL but sits at /image/ rather than under the /sytyweb/ context, so image paths
     * belong after this base and not after SERVER_URL.
     */
    public static final String SERVER_IMAGES_URL = "http://" + SERVER_IP + "/image/";

    /**
     * 查询卡片列表url
     **/
    public static String lookCardsUrl() {
        // Paths carry no leading slash because SERVER_URL already ends with one; adding one would
        // produce a double slash. getSystemCardList() returns this exact address as well, so a
        // moved action needs both methods edited.
        return SERVER_URL + "paramsAll/look-cards.action";
    }

    /**
     * 根据地址获取城市ID的url
     */
    public static String getCityIdByAddressUrl() {
        return SERVER_URL + "paramsAll/get-cityId-byAddress.action";
    }


    /**
     * Returns the same address as getLookTimes(), so both methods must change together if this
     * action path changes.
     */
    public static String lookTimesUrl() {
        return SERVER_URL + "paramsAll/look-times.action";
    }

    public static String getStaticUrl() {
        return SERVER_URL + "paramsAll/get-static.action";
    }

    public static String appRegistGetCodeUrl() {
        // The userlogin paths here and below (registration, login, password recovery, code check,
        // QQ and WX login) all share the userlogin module segment of the base URL.
        return SERVER_URL + "userlogin/app-regist-get-code.action";
    }

    public static String registerUrl() {
        return SERVER_URL + "userlogin/register.action";
    }

    public static String publicJiangHu() {
        return SERVER_URL + "circle/release_circle.action";
    }

    public static String getLoginUrl() {
        return SERVER_URL + "userlogin/login.action";
    }

    public static String findPwdByEamilUrl() {
        return SERVER_URL + "userlogin/findPwdByEamil.action";
    }

    public static String checkCodeUrl() {
        return SERVER_URL + "userlogin/checkCode.action";
    }

    /**
     * Points at the usersinfo module, whereas updatePwd() below points at userlogin. Despite the
     * similar names, the two methods request different actions and are not interchangeable.
     */
    public static String updatePwdUrl() {
        return SERVER_URL + "usersinfo/updatePwd.action";
    }

    public static String updatePwd() {
        return SERVER_URL + "userlogin/updatePwd.action";
    }

    public static String releaseIdeaUrl() {
        return SERVER_URL + "idea/release_idea.action";
    }

    /**
     * 获取好友排行接口
     **/
    public static String friendRankingUrl() {
        return SERVER_URL + "score/friend_ranking.action";
    }

    public static String plantRankingUrl() {
        return SERVER_URL + "score/plant_ranking.action";
    }

    public static String skillRankingUrl() {
        return SERVER_URL + "score/skill_ranking.action";
    }

    public static String getNearbyGroupListUrl() {
         // Returns the same address as getNearByGropuUrl().
         return SERVER_URL + "group/nearby_group_list.action";
    }


    public static String getGroupMessageUrl() {
        // Returns the same address as getGroupDetailUrl(), so editing one path leaves the other
        // pointing at the old action.
        return SERVER_URL + "group/group_message.action";
    }

    /**
     * 获取精品列表
     */
    public static String boutiqueListUrl() {
        return SERVER_URL + "boutique/boutique_list.action";
    }

    /**
     * 获取俱乐部群成员列表
     **/
    public static String getGroupUserListUrl() {
        return SERVER_URL + "group/group_user_list.action";
    }

    /***
     * 查询所有俱乐部卡片列表
     */
    public static String getGroupCardList() {
        // Returns the same address as getGroupalableUrl().
        return SERVER_URL + "group/card_list.action";
    }
    /**
     * 查询江湖列表
     **/
    public static String queryJiangHu() {
        return SERVER_URL + "circle/circle_list.action";
    }

    public static String clicjPraise() {
        // Targets circle/praise.action, which is a different action from circle/praise_list.action
        // returned by getParise().
        return SERVER_URL + "circle/praise.action";
    }

    public static String getJianghuDetailUrl() {
        return SERVER_URL + "circle/circle_message.action";
    }

    public static String getNoReadeMsg() {
        return SERVER_URL + "msg/noread.action";
    }

    public static String getSysMsg() {
        return SERVER_URL + "msg/systemmsg.action";
    }

    public static String getYZMsg() {
        return SERVER_URL + "msg/yuemsg.action";
    }

    /**
     * 查询系统卡片信息
     **/
    public static String getSystemCardList() {
        // Duplicates lookCardsUrl() exactly; the two methods share no code, only the literal path.
        return SERVER_URL + "paramsAll/look-cards.action";
    }

    /**获取编辑名片接口**/
    public static String getEditCardUrl() {
        // Returns the same address as getUpdateGrouplableUrl().
        return SERVER_URL + "group/edit_card.action";
    }

    /**场馆相关接口**/
    public static String getFindVenuesUrl() {
        return SERVER_URL + "venue/find_venues.action" ;
    }

    /**场馆相关接口**/
    public static String getLookVenueUrl() {
        return SERVER_URL + "venue/look_venue.action" ;
    }

    /**
     * 查询自动匹配
     **/
    public static String getMatchyesUrl() {
        // The matching endpoints use the path segment mach exactly as written. Changing its
        // spelling here changes the requested address for this method alone, not for the other
        // mach methods.
        return SERVER_URL + "mach/matchyes.action";
    }

    /**
     * 我的课程
     **/
    public static String getMyLessons() {
        return SERVER_URL + "class/get-myClass.action";
    }

    public static String getCommentList() {
        return SERVER_URL + "circle/comment_list.action";
    }

    /**
     * 提交江湖评论
     **/
    public static String getAddComment() {
        return SERVER_URL + "circle/comment_circle.action";
    }

    /**
     * 获取江湖点赞列表
     **/
    public static String getParise() {
        return SERVER_URL + "circle/praise_list.action";
    }

    /**
     * 删除江湖
     **/
    public static String delJianghu() {
        return SERVER_URL + "circle/delete_circle.action";
    }

    /**
     * 删除江湖的评论
     **/
    public static String delCommentUrl() {
        return SERVER_URL + "circle/delete_comment.action";
    }

    /**
     * 获取徽章列表
     **/
    public static String badgeListUrl() {
        return SERVER_URL + "badge/badge_list.action";
    }

    /**
     * 获取个人资料接口
     **/
    public static String userInfoUrl() {
        // Returns the same address as getSearchFriendUrl(), so exact friend search and profile
        // lookup hit one action.
        return SERVER_URL + "usersinfo/userinfo.action";
    }

    /**
     * 获取课程详情
     **/
    public static String getLessonDetail() {
        return SERVER_URL + "classRow/get-classRow.action";
    }

    /**
     * 获取课程详情及评论
     **/
    public static String getLessonDetailWithComments() {
        // Differs from getLessonDetail() only in the action name, get-classRowAndComment instead
        // of get-classRow.
        return SERVER_URL + "classRow/get-classRowAndComment.action";
    }

    /**
     * 添加课程评论
     **/
    public static String addLessonComment() {
        return SERVER_URL + "classComment/createClassComment.action";
    }

    /**
     * 查询俱乐部匹配的详情
     **/
    public static String getGroupMatchinfoURL() {
        return SERVER_URL + "mach/matchgroupinfo.action";
    }

    /**
     * 俱乐部匹配聊天的接口
     **/
    public static String getGroupMessageMatchURL() {
        return SERVER_URL + "group/group_message_match.action";
    }

    /**获取教练课表列表接口**/
    public static String getCoachLessons() {
        // Uses select-classRowLists, while getSelectCoachRowListsUrl() uses select-coachRowLists;
        // the two names are close but request different actions.
        return SERVER_URL + "classRow/select-classRowLists.action" ;
    }

    /**查询预约次数接口**/
    public static String getLookTimes() {
        // Returns the same address as lookTimesUrl().
        return SERVER_URL + "paramsAll/look-times.action";
    }
    /**身边匹配接口**/
    public static String getEveryaroundURL() {
        return SERVER_URL + "mach/everyaround.action" ;
    }

    /**查询是否是俱乐部匹配接口**/
    public static String getIsgroupURL() {
        return SERVER_URL + "mach/isgroup.action" ;
    }

    /**
     * 获取个人资料接口,用于约课
     **/
    public static String userInfoYueUrl() {
        return SERVER_URL + "usersinfo/userinfoyue.action";
    }

    /**获取课程类型**/
    public static String getLessonTypeUrl() {
        return SERVER_URL + "paramsAll/look-classItype.action" ;
    }

    /**
     * 获取自己的个人资料接口
     **/
    public static String userInfoSelfUrl() {
        // myUserInfoUrl() below returns this identical address.
        return SERVER_URL + "usersinfo/userinfoself.action";
    }
    public static String myUserInfoUrl() {
        return SERVER_URL + "usersinfo/userinfoself.action";
    }

    /**
     * The leading capital in the method name is part of its signature; callers must use
     * UpdateInfoUrl as spelled.
     */
    public static String UpdateInfoUrl() {
        return SERVER_URL + "usersinfo/updateInfo.action";
    }

    /**查询课程时间类型列表**/
    public static String getHourItypesUrl() {
        return SERVER_URL + "paramsAll/look-HourItypes.action" ;
    }
    /**查询教练课表列表接口**/
    public static String getSelectCoachRowListsUrl() {
        return SERVER_URL + "classRow/select-coachRowLists.action" ;
    }
    /**查询教练课程费用**/
    public static String getLookClassPriceUrl() {
        return SERVER_URL + "classPrice/look-classPrice.action" ;
    }

    /**
     * 教练认证接口
     **/
    public static String getAuthCoachUrl() {
        return SERVER_URL + "usersinfo/techercheck.action";
    }

    /**
     * 获取好友推荐接口
     **/
    public static String getRecommentdFriendURL() {
        return SERVER_URL + "mailist/recom_friend.action";
    }

    /**
     * 添加好友申请接口
     **/
    public static String getApplyFriendUlr() {
        return SERVER_URL + "mailist/add_mailist.action";
    }

    /**
     * 同意好友接口
     **/
    public static String getIsApplyFriendUrl() {
        return SERVER_URL + "mailist/agree_mailist.action";
    }

    /**
     * 好友列表
     **/
    public static String getMyFriendListUrl() {
        return SERVER_URL + "mailist/mai_list.action";
    }

    /**
     * 附近的人
     **/
    public static String getNearByFriend() {
        // Returns the same address as getNearbyPersonUrl().
        return SERVER_URL + "mailist/nearby_person.action";
    }

    /**
     * 精确搜索好友
     **/
    public static String getSearchFriendUrl() {
        // Returns the same address as userInfoUrl().
        return SERVER_URL + "usersinfo/userinfo.action";
    }


    /**
     * 教练项目介绍信息
     **/
    public static String getCoachInfoUrl() {
        return SERVER_URL + "usersinfo/coachinfo.action";
    }
    /**修改用户头像、个性签名**/
    public static String updateUserAvatarOrSignature() {
        return SERVER_URL + "usersinfo/headimg.action" ;
    }

    /**查找附近的人**/
    public static String getNearbyPersonUrl() {
        // Returns the same address as getNearByFriend().
        return SERVER_URL + "mailist/nearby_person.action" ;
    }

    /**身份证认证接口**/
    public static String updateUserIDUrl() {
        return SERVER_URL + "usersinfo/cardcheck.action" ;
    }

    /**获取赛事接口**/
    public static String getActivityListUrl() {
        return SERVER_URL + "activity/activity_list.action";
    }

    /**获取认证信息资料**/
    public static String getCheckinfoUrl() {
        return SERVER_URL + "usersinfo/checkinfo.action";
    }

    /**获取城市列表信息**/
    public static String getCitysURL() {
        return SERVER_URL + "paramsAll/get-onRun-cityIds.action";
    }

    /**获取卡片**/
    public static String getGroupalableUrl() {
        // Returns the same address as getGroupCardList().
        return SERVER_URL + "group/card_list.action";
    }

    /**退出俱乐部接口**/
    public static String getExitGroupUrl() {
        return SERVER_URL + "group/quit_group.action";
    }

    /**修改俱乐部标签**/
    public static String getUpdateGrouplableUrl() {
        // Returns the same address as getEditCardUrl().
        return SERVER_URL + "group/edit_card.action";
    }

    /**创建俱乐部**/
    public static String getCreateGroupUrl() {
        return SERVER_URL + "group/create_group.action";
    }

    /**申请加入俱乐部接口**/
    public static String getApplyGroupUrl() {
        return SERVER_URL + "group/join_group.action";
    }

    /**审核加入俱乐部接口**/
    public static String getIsApplyGroupUrl() {
        return SERVER_URL + "group/operate_joingroup.action" ;
    }

    /**我的俱乐部接口**/
    public static String getMyGroupListUrl() {
        return SERVER_URL + "group/my_group.action" ;
    }

    /**获取俱乐部详情**/
    public static String getGroupDetailUrl() {
        // Returns the same address as getGroupMessageUrl().
        return SERVER_URL + "group/group_message.action";
    }

    /**俱乐部名片接口**/
    public static String getGroupPersonUrl() {
        // Returns the same address as getGroupDeailUrl(); both resolve to group_by_hxid.
        return SERVER_URL + "group/group_by_hxid.action" ;
    }

    /**俱乐部信息接口**/
    public static String getGroupDeailUrl() {
        return SERVER_URL + "group/group_by_hxid.action";
    }


    /**邀请群好友接口**/
    public static String getFriendAddGroupUrl() {
        return SERVER_URL + "group/invite_friend.action";
    }

    /**同意入群接口**/
    public static String getAddGroupFriendUrl() {
        return SERVER_URL + "group/agree_invite.action";
    }

    /**拒绝入群接口**/
    public static String getRejectGroupFriendUrl() {
        return SERVER_URL + "group/refuse_invite.action";
    }

    /**附近俱乐部接口**/
    public static String getNearByGropuUrl() {
        // Returns the same address as getNearbyGroupListUrl().
        return SERVER_URL + "group/nearby_group_list.action";
    }

    /**修改俱乐部名称和介绍接口**/
    public static String getUpdateGroupInfoUrl() {
        return SERVER_URL + "group/edit_group_card.action";
    }
    /**查询城市区域列表接口**/
    public static String getRegionByCityUrl() {
        return SERVER_URL + "paramsAll/get-cityId-areaName.action" ;
    }

    /**约课购买接口**/
    public static String getPirchaseUrl() {
        return SERVER_URL + "class/buy-class.action" ;
    }

    //充值
    public static String getRechargeUrl() {
        return SERVER_URL + "account/account-mess.action";
    }

    /**充值微信回调接口**/
    public static String getCallBackUrl() {
        // Built from the same configurable host as every other endpoint, so whatever host and port
        // the property supplies become part of this callback address too.
        return SERVER_URL + "account/wx_notify_url.action";
    }

    /**赛事详细接口**/
    public static String getActivityDetailsURL() {
        return SERVER_URL + "activity/activity_details.action";
    }


    /**获取我的赛事列表**/
    public static String getMyActivityURL() {
        return SERVER_URL + "activity/my_activity.action";
    }

    /**赛事报名用户接口**/
    public static String getHuoDongPeopleURL() {
        return SERVER_URL + "activity/activity_user_list.action" ;
    }

    /**赛事报名接口**/
    public static String getRegistActivityURL() {
        return SERVER_URL + "activity/regist_activity.action";
    }

    /**获取广告信息接口**/
    public static String getAdveMessageURL() {
        return SERVER_URL + "adve/adve_message.action" ;
    }

    /**获取广告列表**/
    public static String getAdveURL() {
        return SERVER_URL + "adve/adve_list.action" ;
    }

    /**发布赛事接口**/
    public static String getReleaseActivityURL() {
        return SERVER_URL + "activity/release_activity.action";
    }

    /**创建教练课程接口**/
    public static String createCoachLessonURL() {
        return SERVER_URL + "classRow/create-classRow.action";
    }

    /**我的匹配**/
    public static String getMyMatchURL() {
        // Uses the mach segment like the other matching methods; mymatch, matchend, changematch
        // and changegroupmatch differ only in the action name.
        return SERVER_URL + "mach/mymatch.action";
    }

    /**查询我的技能**/
    public static String getUserSkillURL() {
        return SERVER_URL + "usersinfo/skills.action";
    }

    /**匹配结束接口**/
    public static String getMatchendURL() {
        return SERVER_URL + "mach/matchend.action";
    }


    public static String getQQLoginURL() {
        return SERVER_URL + "userlogin/qqlogin.action";
    }

    //获取wxlogin.action
    public static String getWXLoginURL() {
        return SERVER_URL + "userlogin/wxlogin.action";
    }


    /**编辑技能(新增和删除)**/
    public static String updateUserSkillURL() {
        return SERVER_URL + "usersinfo/editSkills.action";
    }

    /**审核俱乐部邀请接口**/
    public static String getIsInviteGroup() {
        // Uses operate_invite, whereas getIsApplyGroupUrl() uses operate_joingroup; the two
        // methods handle different group actions.
        return SERVER_URL + "group/operate_invite.action" ;
    }

    /**修改用户定位**/
    public static String updateUserPositionURL() {
        return SERVER_URL + "usersinfo/position.action";
    }
    /**获取用户账户信息**/
    public static String getUserAccountURL() {
        return SERVER_URL + "account/account-refresh.action" ;
    }

    /**通过用户银行卡号查询银行名称**/
    public static String getBankByCardNOURL() {
        return SERVER_URL + "usersinfo/getbankname.action" ;
    }

    /**申请提现**/
    public static String addUserGetCashURL() {
        return SERVER_URL + "applyCash/account-apply-cash.action" ;
    }

    /**重新匹配**/
    public static String getChangeMatch() {
        return SERVER_URL + "mach/changematch.action";
    }

    /**重新匹配俱乐部匹配**/
    public static String getGroupChangeMatch() {
        return SERVER_URL + "mach/changegroupmatch.action";
    }

    /**删除消息**/
    public static String getDelMsg() {
        return SERVER_URL + "msg/deletemsg.action";
    }

    /**更新约战**/
    public static String updateYZStatsURL() {
        return SERVER_URL + "usersinfo/update_yue.action";
    }

    /**首次绑定手机**/
    public static String firstBindPhoneURL() {
        // Uses phonebindingone, whereas changeBindPhoneURL() uses phonebinding; picking the wrong
        // method sends the request to the other action.
        return SERVER_URL + "usersinfo/phonebindingone.action";
    }

    /**修改绑定手机**/
    public static String changeBindPhoneURL() {
        return SERVER_URL + "usersinfo/phonebinding.action";
    }

    /**邮箱绑定接口**/
    public static String emailbindingURL() {
        return SERVER_URL + "usersinfo/emailbinding.action";
    }

    /**获取我的课程数量接口**/
    public static String getLessonCountURL() {
        // Uses get-myClassNum, whereas getMyLessons() uses get-myClass; the two class actions
        // differ only by the Num suffix.
        return SERVER_URL + "class/get-myClassNum.action";
    }

    public static String getMyJhUrl() {
        return SERVER_URL + "circle/my_circle.action";
    }

    //创建约课
    public static String getYueLessonURL() {
        // Uses create-class, while getYueLessonURL and cancelLessonURL below share the class
        // module segment with getMyLessons() and getPirchaseUrl().
        return SERVER_URL + "class/create-class.action";
    }
    //取消约课
    public static String cancelLessonURL() {
        return SERVER_URL + "class/cancel-class.action";
    }

    //QQ绑定
    public static String qqbindingURL() {
        // Lives under usersinfo, whereas getQQLoginURL() lives under userlogin; the binding and
        // login actions are separate paths.
        return SERVER_URL + "usersinfo/qqbinding.action";
    }
    //WX绑定
    public static String wxbindingURL() {
        // Lives under usersinfo, whereas getWXLoginURL() uses userlogin, mirroring the QQ pair
        // above.
        return SERVER_URL + "usersinfo/wxbinding.action";
    }

}
