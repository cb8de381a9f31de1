/*
 * Full-screen picture viewer built on a ViewPager. Its adapter creates one ImageView per page,
 * loads the picture with ImageLoader, and closes the screen when the picture is tapped. tv_index
 * shows the current page as "n/total". It is updated both from the page listener and once for the
 * start position, so the counter is right before any swipe.
 */
package com.mimetia.shangyuansport.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.CoachInfoEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 查看大图: "entity" 为图片列表(CoachInfoEntity.ImglistEntity, imga为网址或file://路径),
 * 从 "position" 那张开始, 左右滑动切换, 点击图片关闭
 */
public class PhotoMagnificationActivity extends BaseActivity {
    private List<CoachInfoEntity.ImglistEntity> images;
    private TextView tv_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_magnification);
        // Callers must pass "entity" as a serializable list; the adapter and showIndex read images
        // directly.
        images = (List<CoachInfoEntity.ImglistEntity>) getIntent().getSerializableExtra("entity");
        tv_index = (TextView) findViewById(R.id.photo_magnification_tv_index);
        ViewPager vp = (ViewPager) findViewById(R.id.photo_magnification_vp);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(PhotoMagnificationActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().displayImage(images.get(position).getImga(), iv, ImageLoaderUtils.options);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view is added to the container here and removed again in destroyItem, which
                // keeps only the pages the pager holds attached.
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // When the extra is missing the viewer starts at the first picture.
        int position = getIntent().getIntExtra("position", 0);
        vp.setCurrentItem(position);
        // Starting at position 0 causes no page change, so the counter is also set directly.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Positions count from 0 and the label from 1: position 2 of 5 pictures shows "3/5".
        tv_index.setText((position + 1) + "/" + images.size());
    }
}
