/*
 * Carries one static page's content string inside staticPage, with a message and success flag;
 * getStaticPage() is null until set, so reading the content needs that check first.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 静态页面
 */
public class GetStaticEntity {
    private String msg;
    private boolean success;
    private StaticPageEntity staticPage;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public StaticPageEntity getStaticPage() {
        return staticPage;
    }

    public static class StaticPageEntity {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
