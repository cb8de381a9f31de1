/*
 * Backs an ad carousel pager in which each page is one of the supplied image views. A page is
 * added to the pager's container when the pager asks for it and removed when it is destroyed.
 * Tapping a page opens the ad detail screen with the id of the advert at the same index, so the
 * image and advert lists must line up index for index.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mimetia.shangyuansport.activities.ADParticularsActivity;
import com.mimetia.shangyuansport.entities.AdveListEntity;

import java.util.List;

/**
 * 约约界面的广告轮播: 每页一张广告图, 点击进入广告详情
 */
public class GuideAdapter extends PagerAdapter {
    Context context;
    List<ImageView> imageViews;
    List<AdveListEntity.AdvertsEntity> adverts;

    public GuideAdapter(Context context, List<ImageView> imageViews, List<AdveListEntity.AdvertsEntity> adverts) {
        this.context = context;
        this.imageViews = imageViews;
        this.adverts = adverts;
    }

    @Override
    public int getCount() {
        // The page count comes from the image list alone; the advert list is only read when a page
        // is tapped.
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the image view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = imageViews.get(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ADParticularsActivity.class)
                        .putExtra("adve_id", adverts.get(position).getId()));
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
