package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 公共调用参数接口
 */
public interface IGlobalParams {

    //    获取省市城市id列表
    void getListCitys(String token);

    //    get_regions	获取区信息
    void getRegionByCityId(String token, String city, String region);

     //获取卡的信息
    void getCardInfos(String token);

     //    获取课程类型
    void getAllLessonType(String token);

    /**
     * 返回静态数据
     */
     void getStatic(String token, int type);

    /**
     * 获取时间
     */
    void getListTimes(String token,int type);

    /**
     * 获取上午下午时间
     */
    void getHourItypes(String token);
}
