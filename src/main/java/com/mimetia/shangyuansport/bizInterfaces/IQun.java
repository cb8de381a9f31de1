/*
 * Group requests for nearby search, details, members, tags, remarks, joining, leaving, invitations
 * and creation, each starting with the session token.
 */
package com.mimetia.shangyuansport.bizInterfaces;

import java.io.File;
import java.util.List;

/**
 * 群接口
 */
public interface IQun {
// get_groups_nearby	根据条件查询附近的群
    void getNearbyQunList(String token, double longtude,double dimdude);
    /**
     * Overload that adds two paging values to the nearby search.
     */
    void getNearbyQunList(String token, double longtude,double dimdude,int pageCount,int indexIndex);
    /**
     * Further overload that also takes a group type.
     */
    void getNearbyQunList(String token, double longtude,double dimdude,int pageCount,int indexIndex,int qunType);
    //	get_groups_info	查询群信息
    void getQunParticulars(String token, int groupId);

    //	get_groups_info	查询群信息
    void getQunParticulars(String token, int groupId,String group_hx_Id);

    //	get_group_users	查询群所有成员
    void getQunPeoples(String token, String groupId);

    //	get_group_users	查询群所有成员
    void getQunPeoples(String token, String groupId,int size,int index);
    //	getGroupTags	查询标签
    void getQunBiaoQians(String token, String id);

    //	getGroupTagsSys	查询所有默认标签
    void getQunBiaoQianSyss(String token);

    //	updateMember_group_card	修改群备注名
    void updateCards(String token, String groupId, String userName, String groupName);

    //  获取群信息
    void requestGroupSetting(String token,String id, int flag);

    //  获取群信息
    void requestSelectGroup(String token,String groupId,Integer flag);

    /**
     * Mixes boxed Integer ids with an int flag, so the boxed arguments may be null while the flag
     * may not.
     */
    void requestIsAddGrrop(String token,Integer userId,Integer hx_Id,Integer groupId,Integer qunId,int flag);


    /**
     * Lists groups for a user, filtered by category and city id.
     */
    void requestGroupList(String token, int userId, int catgoryId, int cityId);

    /**
     * Invites the listed friends into the given group.
     */
    void requestInviteFriend(String token, int groupId, List<String>friendsList,int userId);

    void requestIsInviteGroup(String token, int userId, int groupId, int status,int giveId);

    /**
     * Asks to join a group and sends a reason text.
     */
    void requestAddGroup(String token, Integer groupId, Integer userId,String reason);

    /**
     * Removes the given user from the group.
     */
    void requestExitGroup(String token, Integer groupId,Integer userId);

    /**
     * Sets a user's card text within a group.
     */
    void requestUpdateGroupCard(String token, int userId, int groupId,String remake);

    /**
     * Creates a group from an avatar file, category, area, text fields and boxed Double
     * coordinates.
     */
    void requestCreateGroup(String token , File avatar, Integer categoryId, Integer areaId, String name,
                            String desc, String rules, String positions, Double longitude, Double latitude);
}
