package com.mimetia.shangyuansport.bizInterfaces;

/***
 * 约战接口
 */
public interface IYueZhan {
    //    群约群 u_who_match_g
    void qunToQunYueZhan(String strRequestCode,int groupId, int beidongGroupId, int userid, int userId, String title, String address,
            double lng, double lat, String startTime, String endTime, int city_id, int selectTimeId, int itype);

    //   在条件下搜索群
    void getYZQunAndPeople(String strRequesCode, int itype,int cityid,int repupation,
            int totalmatch, int page_no, int page_size, int kills, int atCityId, int userid);

    //根据日期获取群里可以约战的时间
    void getGroupMessageMatch(String strRequestCode, String groupId, String userId);

    //人约群 u_who_mq_id　关键词:u_who_mq_id
    void peoToPeoYueZhan(String strRequestCode, int userid, int userId, String title, String address, double lng,
            double lat, String startTime, String endTime, int city_id, int selectTimeId, int itype);

    //根据专属ID     get_users_public	公开查询
    void getmMyMatch(String strRequestCode,int userid);
    //请求行程列表
    void requestChangeMatch(String strRquestCode, int matchId, int istatus, int userId);
    //获取行程id
    void getMatchend(String strRequestCode, int matchId, int userid, int failuserId, String str);
    //开始请求行程
    void requestChangeGroupMatch(String strRequestCode, int matchId, int istatus);
    //发起雁字回书达子
    void yzQualification(String strRequestCode,int userid, int itype);
    //	查询教练价格	u_coach
    void lookClassPrice(String strRequestCode, int hourId, int classItypeId, int cardId);

    //    查询当前地址下的大佬
    void getFindVenues(String strRequestCode, int sportId, int cityId,
            int page_no, int page_size, double log, double lat, int at_city_id);

    //  查询教练列表,可附近查询，可搜索查询。
    void getYueJiaoLianList(String strRequestCode, int sportItype,
            int atCityId, int isCommentRow, int beginIndex, int resultSize);

//    根据位置查找详细地址，高德。地址解析
    void getYueAddressParticular(String strRequesCode, String venue_id);
}
