/*
 * Bundles an avatar Bitmap, three strings and two display flags; the constructor sets all six
 * fields at once, and the setters overwrite them one by one afterwards.
 */
package com.mimetia.shangyuansport.entities;

import android.graphics.Bitmap;

/**
 * 约人实体类
 */
public class YueRenF {

    /**
     * Holds a reference to the Bitmap, not a copy, so the image stays in memory as long as this
     * object is reachable, and recycling the Bitmap elsewhere also affects what getTouxiang
     * returns.
     */
    private Bitmap touxiang;//头像
    private String name;//用户名
    private String huizhang;//荣誉会章
    private String des;//描述
    private boolean isShowShenfenzheng;//是否显示身份证
    private boolean isShowPhone;//是否显示手机号

    /**
     * This is the only constructor and it takes all six values, so every instance starts with
     * values chosen by its creator; none is checked, so a null Bitmap or null strings are stored
     * as given.
     */
    public YueRenF(Bitmap touxiang, String name, String huizhang, String des,
                   boolean isShowShenfenzheng, boolean isShowPhone) {
        this.touxiang = touxiang;
        this.name = name;
        this.huizhang = huizhang;
        this.des = des;
        this.isShowShenfenzheng = isShowShenfenzheng;
        this.isShowPhone = isShowPhone;
    }

    public Bitmap getTouxiang() {
        return touxiang;
    }

    public void setTouxiang(Bitmap touxiang) {
        this.touxiang = touxiang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHuizhang() {
        return huizhang;
    }

    public void setHuizhang(String huizhang) {
        this.huizhang = huizhang;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isShowShenfenzheng() {
        return isShowShenfenzheng;
    }

    public void setIsShowShenfenzheng(boolean isShowShenfenzheng) {
        this.isShowShenfenzheng = isShowShenfenzheng;
    }

    public boolean isShowPhone() {
        return isShowPhone;
    }

    public void setIsShowPhone(boolean isShowPhone) {
        this.isShowPhone = isShowPhone;
    }
}
