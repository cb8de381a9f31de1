/*
 * Activity requests for lists, details, a user's own activities, registration and participant
 * lists, each starting with the session token.
 */
package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 活动接口
 */
public interface IHuoDong {
    //    获取活动列表
    void getActionList(String token, int page, int pageSize, int postion, int activityStatus);
    /**
     * Takes the same parameters as getActionList, as a separate list request.
     */
    void getShangActionList(String token, int page, int pageSize, int postion, int activityStatus);
    void getHuoDongPARTICULAR(String token, String activityId);
    void getMyActivityCenter(String token, int userId, int page, int pageSize);
    void getRegistActivity(String token, String aId, int userId, String activityName, String telphone);
    void getHuodongPeoples(String token, int activyId);
}
