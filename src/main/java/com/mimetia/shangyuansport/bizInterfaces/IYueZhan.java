package com.mimetia.shangyuansport.bizInterfaces;

/***
 * 约战接口
 */
public interface IYueZhan {
    //    群约群 u_who_match_g
    void qunToQunYueZhan(String token, int userId, int ylQunId, int qunId, int sports, String title, String desc, double longitude, double latitude,
                         String address, String city, int startTime, int endTime, int capacity);

    //   在条件下搜索群
    void getYZQunAndPeople(String token, int userId, int qunId, int childSortId, int zongJin, int zoneCode, int type, int page, int pageSize, int distance);

    //根据日期获取群里可以约战的时间
    void getGroupMessageMatch(String token, String userId, String qunId);

    //人约群 u_who_mq_id　关键词:u_who_mq_id
    void peoToPeoYueZhan(String token, int userId, int qunId, String title, String desc, double longitude, double latitude,
                          String address, String city, int startTime, int endTime, int capacity);

    //根据专属ID     get_users_public	公开查询
    void getmMyMatch(String token, int userId);
    //请求行程列表
    void requestChangeMatch(String token, int matchId, int qunId, int status);
    //获取行程id
    void getMatchend(String token, int userId,int qunId,int matchId,String who_gps);
    //开始请求行程
    void requestChangeGroupMatch(String token, int matchId, int status);
    //发起雁字回书达子
    void yzQualification(String token, int userId, int sportChildId);
    //	查询教练价格	u_coach
    void lookClassPrice(String token, int userId, int distance,int childSportId);

    //    查询当前地址下的大佬
    void getFindVenues(String token, int rowsCount, int index, int childSortId, int zoneCode, double longitude, double latitude, int distance);

    //  查询教练列表,可附近查询，可搜索查询。
    void getYueJiaoLianList(String token, int page, int pageSize, int childSortId, int lessonModel, int istar);

//    根据位置查找详细地址，高德。地址解析
    void getYueAddressParticular(String token, String longitude, String latitude);
}
