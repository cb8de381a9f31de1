/*
 * Reuses the ad carousel pager for another screen, with the same image-per-page paging and
 * tap-to-detail behaviour and nothing overridden.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.mimetia.shangyuansport.entities.AdveListEntity;

import java.util.List;

/**
 * 活动中心的广告轮播: 与约约页的广告轮播相同, 每页一张广告图, 点击进入广告详情
 */
public class HuoDongCentreADAdapter extends GuideAdapter {
    public HuoDongCentreADAdapter(Context context, List<ImageView> imageViews, List<AdveListEntity.AdvertsEntity> adverts) {
        super(context, imageViews, adverts);
    }
}
