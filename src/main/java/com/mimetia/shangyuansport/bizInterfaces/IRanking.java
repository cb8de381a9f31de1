package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 排名接口
 */
public interface IRanking {
    //团队总里程排名
    void plantRanking(String token, Integer page, Integer size,Integer distance);
    //	好友统分排名
    void friendRanking(String token, Integer page, Integer size, Integer distance);
//    技能排名
    void skillRanking(String token, Integer distance, Integer page, Integer size);
}
