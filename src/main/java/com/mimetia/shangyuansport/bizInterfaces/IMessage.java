package com.mimetia.shangyuansport.bizInterfaces;

/**消息接口*/
public interface IMessage {
    //查询消息列表
    void querySysMsg(String token,int userId,int page,int size);

    //查询雁字回书列表
    void queryYZMsg(String token,int userId,int page,int size);

    //删除消息
    void requestDelMsg(String token,int messageId);

    //查询所有未读消息
    void queryNoReadeMsg(String token,int userId);
}
