package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 注册相关接口。
 */
public interface IRegister {
    //注册请求接口。
    void register(String mobile, String code, String pwd, String repwd, String nickname, String userType, String userName, int bindType, int userId);

    //找回密码接口
    void updatePwd(String mobile, String code, String pwd, String repwd);

    //修改密码，找回密码接口
    void updatePwd(String mobile, String code, String pwd, String userToken, String urlType);

    //    邮箱绑定
    void emailbinding(String token, int userId, String userName, String emailName);

    //    检测验证码是否正确
    void checkCode(String mobile, String code);

    //    首次绑定手机号
    void firstBindPhone(String token, int userId, String userName, String code,String pwd);

    //获取验证码
    void getCode(String mobile, String type);

    //更换绑定手机号
    void changeBindSJ(String token, int userId, String newId, String code);
}
