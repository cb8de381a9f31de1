package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 登陆相关接口。
 */
public interface ILogin {
    //用户登陆接口
    void login(String mobile, String code, String mobileType, String deviceId);

    //用户自动登陆接口
    void autoLogin(String userId, String token, String mobileType);

    //用户通过微信登录接口
    void weixinLogin(String openId, String unionId, String nickname, String avatar, String province,  int type, int gender, String city);

    //用户通过微信登录接口
    void weixinLogin(String openId, String unionId, int type, int gender, String nickname, String avatar,
                     String province, String city, String deviceId);

    //用户通过微信绑定接口
    void weixinLogin(String openId, String unionId, int bangdingUserId, int type, String userToken);

    /**
     * The arguments are the nickname, then the account name, then the user token, in the same
     * order as qqBind. All three are Strings, so the compiler cannot catch a swapped order. The
     * binding weixinLogin overload above instead takes the bind target as an int user id.
     */
    void wxBind(String nickname, String userName, String userToken);

    // 用户通过QQ登录接口

    /**
     * @param openId : qq 返回的唯一id标识
     * @param sNickName    ：qq返回的昵称
     * @param sToken ：qq登陆后返回的token
     * @param sAvatar    ：qq返回的头像
     * @param sExtra    ：本地存储，区分登陆还是QQ登陆
     * @param sGender    ：性别返回到服务器
     * @param uInfo : 是否绑定（账户，密码，覆盖新头像）
     */
    void qqLogin(String openId, String sNickName, String sToken, String sAvatar, String sExtra,
                 int sGender, int uInfo, String city, String province);

    /**
     * @param openId        qq 返回的唯一id标识
     * @param sAccessToken  ：qq登陆后返回的token
     * @param bangdingUserName　要绑定的id
     * @param userToken　账户下单进来的Token
     */
    void qqLogin(String openId, String sAccessToken, int bangdingUserName,int sNickName,
                    String userToken);

    //用户通过QQ绑定接口。
    /**
     * @param nickname        昵称（绑定JI
     * @param password  密码
     * @param token ：账号登陆后返回的token
     */
    void qqBind(String nickname, String password, String token);

    //用户退出登陆接口
    void logout();

    //    通过原有手机找回密码
    void findPWDFromYXFirst(String userToken, String newPWD);
}
