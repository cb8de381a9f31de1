package com.mimetia.shangyuansport.bizInterfaces;

import java.util.List;

/**
 * 活动发布接口
 */
public interface IActivity {
    //发布活动
    void createActivity(String strRequesetCode, String user_id, String itype, String startTime, String position, String title, String lat, String lng, String actiondes, String money, String jiezhiTime, String renshu, List<String> uriList, int needPhone, String endTime, String cityId);
}
