package com.mimetia.shangyuansport.bizInterfaces;

import java.util.ArrayList;

/**
 * 江湖接口
 */
public interface IJiangHu {
    //	江湖发布
    void publicJiangHu(String token, String title, String content, String category, ArrayList<String> images,
                       String address, String longitude, String latitude, String province, String city);

    //	江湖列表
    void queryJiangHu(String token, int page, int size, int distance);

    //    点赞
    void clickPraise(String token, String journalId, int userId);

    //    点赞列表
    void queryPraiseList(String token, int jounalId, int page, int size);

    //评论列表
    void CommentList(String token, int journalId, int page, int size);

    //评论
    void addComment(String token, int journalId, int replyType, int replyUserId, Integer userId, String msg);

    //江湖详情
    void jianghuDetail(String token, int journalId, int userId);

    //	我的江湖
    void reqestMyJianghu(String token, int userId, int page, int size);

    //	删除我发布的江湖
    void delJianghu(String token, int userId, int journalId);

    //	删除我的评论
    void delComment(String token, int commentId, int userId);
}
