package com.mimetia.shangyuansport.bizInterfaces;

/**课时接口*/
public interface ILesson {
    //请求我的课程列表
    void getMyLessons(String token,int userId,int page,int size);
    //请求教练课程列表
    void getCoachLessons(String token,int coachId,int page,int size,int sportId,int level,int lessonId);
    //查询课程类型数量
    void getLessonCount(String token,int coachId,int favorite,int star);
    //请求课程详情
    void getLessonDetail(String token,int lessonId,int userId,int page,double longitude,double latitude);
    //获取课程详情及评价
    void getLessonDetailWithComments(String token,int lessonId,int userId,int page);
    //教练取消课程
    void cancelLesson(String token,int lessonId);
    //设置课程附加信息
    void setLesson(String token,int lessonId,int lessonStatus);
    //用户评价课程信息
    void addLessonComment(String token,int userId,int lessonId,int grade,String content);
    //教练发布课程
    void addCoachLesson(String token,int coachId,int lessonType,int sports,String title,int price,String address,int capacity,int startTime,int endTime,String description);
}
