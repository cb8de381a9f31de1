package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 投诉与建议接口
 */
public interface IReleaseIdea {
//    用户投诉建议
    void releaseIdea(String token, Integer userId, String complate);
}
