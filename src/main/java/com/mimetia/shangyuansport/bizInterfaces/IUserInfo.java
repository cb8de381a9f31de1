package com.mimetia.shangyuansport.bizInterfaces;

import java.util.ArrayList;

/**个人信息中接口*/
public interface IUserInfo {

    //查询用户信息
    void userInfo(String token,Integer userId);

    //查询用户完整信息
    void getMyInfoDetail(String token, int userId);

    //查询个人个人技能
    void getUserSkill(String token, int userId);

    //更新个人技能
    void updateUserSkill(String token, int userId, int skillId, String skillLevel);

    //查询教练信息
    void getCoachInfo(String token, int userId);

    //更新头像和个性签名
    void updateHeadSign(String token, int userId, String signature, ArrayList<String> pathList);

    //更新基本信息
    void updateInfo(String token, Integer userId, String userName, Integer gender, Integer birthday, Integer level, Integer constellation, Integer sports, double height, String area, String name);

//身份认证
    void getCheckInfo(String token, int userId);

//    修改身份
    void updateUserID(String token, int userId, String userPwd, String userPwd1, ArrayList<String> imagePath);

    //	教练认证
    void authCoachInfo(String token, int userId, String userPwd, String userPwd1, String userPwd2, String userPwd3, ArrayList<String> imagePath);
    //	修改雁字回书状态
    void updateYZStats(String token, int userId, int status);

    //    userinfo	查询用户信息发起雁字回书时用
    void userInfoYue(String token, Integer userId, Integer ylUserId);

    //更新gsp位置参数
    void updateUserPosition(int userId, double longtude, double latitude);
}
