/*
 * Carries one network result on the event bus: a request id that subscribers switch on to pick out
 * their own replies, a success flag, a message for failures and an untyped payload. Subscribers
 * cast the payload according to the request id.
 */
package com.mimetia.shangyuansport.events;

/**
 * 网络事件
 */
public class NetworkEvent<T> {
    private String strRequest;
    private boolean isSuccess;
    /**
     * The payload's type depends on the request: FriendFragment casts it to a list of friends, and
     * FriendRankFragment casts it to a FriendRankingEntity.
     */
    private Object data;
    private String strMsg;

    public NetworkEvent() {
    }

    /**
     * Arguments come in the order request id, message, success, data, which differs from the field
     * order; each one is stored through its setter.
     */
    public NetworkEvent(String strRequest, String strMsg, boolean isSuccess, Object data) {
        setStrRequest(strRequest);
        setStrMsg(strMsg);
        setIsSuccess(isSuccess);
        setData(data);
    }

    /**
     * 获取请求Id
     *
     * @return
     */
    public String getStrRequest() {
        return strRequest;
    }

    /**
     * 设置请求Id
     *
     * @param strRequest
     */
    public void setStrRequest(String strRequest) {
        this.strRequest = strRequest;
    }

    /**
     * 判断操作是否成功
     *
     * @return
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * 设置操作结果
     *
     * @param isSuccess
     */
    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * 获取数据
     *
     * @return
     */
    public Object getData() {
        return data;
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * 获取消息
     *
     * @return
     */
    public String getStrMsg() {
        return strMsg;
    }

    /**
     * 设置消息
     *
     * @param strMsg
     */
    public void setStrMsg(String strMsg) {
        this.strMsg = strMsg;
    }
}
