/*
 * Builds a title bar by inflating include_title and binding its left text and back image, the
 * centre title, and the right text and image. A click on the back area calls
 * ActivityCollector.finishAcitiity only while the back image is visible. init applies the
 * TitleView attributes that are present, matched by their position in the styleable array, and is
 * skipped in layout previews and by the one-argument constructor. The root is stored in a static
 * field, so the static setBgColor affects only the title bar that was initialised last.
 */
package com.mimetia.shangyuansport.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.utils.ActivityCollector;

public class TitleView  extends RelativeLayout {

    /**
     * Shared by all instances and replaced on each init, so it points at the most recent title bar
     * and is null until one has been initialised.
     */
    static RelativeLayout rl;

    TextView tv_left;//左边的文字
    TextView tv_right;//右边的文字
    TextView tv_center;//中央的文字
    ImageView tv_left_img;//左边的图像
     ImageView tv_right_img;//右边的图像


    public TitleView(Context context) {
        // Does not inflate the layout, so for views built this way the child fields stay null.
        super(context);
    }
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // isInEditMode() is true in layout preview tools, which then show this view empty instead
        // of running init.
        if(!isInEditMode()) {
            init(context, attrs);
        }
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            init(context, attrs);
        }
    }
    public  static void setBgColor(int resId){
        // Throws NullPointerException if no TitleView has run init yet.
        rl.setBackgroundResource(resId);
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.include_title, this);
        rl  = (RelativeLayout) findViewById(R.id.title_root);
        //content
        tv_left = (TextView) findViewById(R.id.title_tv_left);
        tv_left_img = (ImageView)findViewById(R.id.title_iv_back);
        tv_center = (TextView)findViewById(R.id.title_tv_center);
        tv_right = (TextView)findViewById(R.id.title_iv_right);//右边的文字
         tv_right_img = (ImageView)findViewById(R.id.title_iv_pic);//右边的图片



        //左边的监听
        final RelativeLayout lLayout = (RelativeLayout)findViewById(R.id.rl_back);
        // The listener is on the whole rl_back container, so a tap anywhere in it counts, not only
        // on the image.
        lLayout.setOnClickListener(new OnClickListener (){

            @Override
            public void onClick(View v) {
                //返回图片可见时关闭当前页面
                if(tv_left_img.getVisibility()==VISIBLE){
                    ActivityCollector.finishAcitiity();
                }


            }

        });




        //获取自定义的属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleView);

        String text;
        int color;

        for (int x=0;x < ta.length();x++){
            int attrIndex = ta.getIndex(x);
            switch (attrIndex){

                case 0:
                    // Defaults to opaque white when the value cannot be read as a color.
                    color = ta.getColor(attrIndex, 0xFFFFFFFF);
                    rl.setBackgroundColor(color);
                    break;
                case 1://设置tv_left的文字
                    text = ta.getString(attrIndex);
                    tv_left.setText(text);
                    break;
                case 2://左边的文字显示
                    int showType = ta.getInt(attrIndex, 1);
                    if (showType == 1) {//不显示
                        tv_left.setVisibility(View.GONE);
                    } else if (showType == 2) {//显示
                        tv_left.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3://左边的文字大小
                    // getDimensionPixelSize already converts dp or sp to pixels, so the size is
                    // set in PX to avoid scaling twice; e.g. 14sp at density 2 becomes 28 px. The
                    // fallback 12 is raw pixels.
                    int size = ta.getDimensionPixelSize(attrIndex,12);
                    tv_left.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
                    break;

                case 4:
                    color = ta.getColor(attrIndex, Color.WHITE);
                    tv_left.setTextColor(color);
                    break;
                case 5:///左边的图片
                    Drawable iconLeftImg = ta.getDrawable(attrIndex);
                    tv_left_img.setImageDrawable(iconLeftImg);
                    break;
                case 6://左边的图片显示
                    int showTypeImg = ta.getInt(attrIndex, 1);
                    if (showTypeImg == 1) {//不显示
                        tv_left_img.setVisibility(View.GONE);
                    } else if (showTypeImg == 2) {//显示
                        tv_left_img.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    // The fallback 25 is raw pixels, not sp.
                    int centerSize = ta.getDimensionPixelSize(attrIndex,25);
                    tv_center.setTextSize(TypedValue.COMPLEX_UNIT_PX,centerSize);
                    break;
                case 8://中央的值
                    //设置文字
                    text = ta.getString(attrIndex);
                    tv_center.setText(text);
                    break;
                case 9://中央的文字的颜色
                    color = ta.getColor(attrIndex, Color.WHITE);
                    tv_center.setTextColor(color);
                    break;
                case 10://右边的文字
                    //设置文字
                    text = ta.getString(attrIndex);
                    tv_right.setText(text);
                    break;
                case 11://右边图片的资源
                   Drawable imgShow = ta.getDrawable(attrIndex);
                    // A null drawable is skipped and the current image is kept.
                    if(imgShow==null){
                        break;
                    }
                    tv_right_img.setImageDrawable(imgShow);
                    break;
                case 12://右边的图片显示
                    int showTypeImg2 = ta.getInt(attrIndex, 1);
                    if (showTypeImg2 == 1) {//不显示
                        tv_right_img.setVisibility(View.GONE);
                    } else if (showTypeImg2 == 2) {//显示
                        tv_right_img.setVisibility(View.VISIBLE);
                    }
                    break;
                case 13://右边的文字显示
                    int showTypeRight2 = ta.getInt(attrIndex, 1);
                    if (showTypeRight2 == 1) {//不显示
                        tv_right.setVisibility(View.GONE);
                    } else if (showTypeRight2 == 2) {//显示
                        tv_right.setVisibility(View.VISIBLE);
                    }
                    break;
                case 14://右边的文字大小
                    int sizeRight = ta.getDimensionPixelSize(attrIndex, 18);
                     tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeRight);
                    break;
                case 15://右边的文字颜色
                    int colorRight = ta.getColor(attrIndex, Color.WHITE);
                    tv_right.setTextColor(colorRight);
                    break;
                case 16://右边的按钮的颜色

                    // This colours the right text's background, not its text; case 15 sets the
                    // text colour.
                    int backgroundColor = ta.getColor(attrIndex, Color.WHITE);///右按钮的颜色


                    tv_right.setBackgroundColor(backgroundColor);

                    break;

            }
        }



        //回收
        ta.recycle();
    }

//标题的设置方法,

    public void setTv_center(String strTitle) {
        tv_center.setText(strTitle);
    }
   //右按钮的设置
   public void setTv_right_visible(int visible){
       // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
       tv_right.setVisibility(visible);

   }



}
