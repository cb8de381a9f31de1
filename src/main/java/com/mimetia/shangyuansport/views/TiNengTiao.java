/*
 * Draws a fitness bar from 0 to 100, with a title, a numeric value and a coloured fill whose width
 * is the value times one hundredth of the usable screen width. setListener inflates tinengtiao,
 * computes that unit width from the screen width minus twice the root's left margin, and applies
 * the TiNengView attributes. When the editable attribute or setEditMode turns on dragging, touches
 * on the grey track move a thumb, resize the fill and update sprongNum through onMovie. The
 * setters and getValue read and write the same sprongNum, fill params and labels that the touch
 * path uses.
 */
package com.mimetia.shangyuansport.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;

public class TiNengTiao extends RelativeLayout{

    TextView tvSprong;//标题
    TextView tvSprongProportion;

    TextView tv_right_tv;//滑动后面的文字
    TextView tv_100;//百分比
    private RelativeLayout rl;
    /**
     * Full display width in pixels, not this view's measured width.
     */
    private int screenWidth;//屏幕的宽度
    private float dminX;//seek的左边距
    ViewGroup.MarginLayoutParams layoutParams;//运动布局的左边距
    private float maxX;//seek最右端
    /**
     * Track length in pixels, e.g. 1080 screen minus 2 × 40 margin gives 1000.
     */
    private float iv_bg_width;// seek_bg_hui的初始长度
    private int seekHeight;//seek的初始高度
    /**
     * Pixels per value unit, e.g. 1000 / 100 = 10, so a value of 35 fills 350 pixels.
     */
    float oneWidth;//每个整数所占的长度
    int bgSumWeight;
    Context context = null;//上下文
    String text;//文本
    ViewGroup.LayoutParams layout_bg;
    /**
     * Last fill width computed from a value, before truncation to int.
     */
    float iv_seek_bg_weight = 0;
    ImageView iv_seek;
    View iv_seek_bg;
    View iv_seek_bg_hui;
    float x;
    int sprongNum;
    double bg_weight;
    public TiNengTiao(Context context) {
        super(context);
        // context must be assigned first, because setListener inflates the layout and reads
        // attributes through this field.
        this.context = context;
        setListener(null);
    }

    public TiNengTiao(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setListener(attrs);
    }

    public TiNengTiao(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        setListener(attrs);
    }


    //加载布局并读取自定义属性
    public void setListener(AttributeSet attrs ){
        View.inflate(context, R.layout.tinengtiao, this);
        rl= (RelativeLayout) findViewById(R.id.main_rl);
        iv_seek_bg_hui= findViewById(R.id.iv_bg);
        iv_seek = (ImageView) findViewById(R.id.iv_seek);
        iv_seek_bg= findViewById(R.id.iv_seek_bg);

        tvSprong = (TextView) findViewById(R.id.main_sport);
        tvSprongProportion = (TextView) findViewById(R.id.tineng_tv_num);
        tv_right_tv = (TextView) findViewById(R.id.tineng_right_tv);
        tv_100 = (TextView) findViewById(R.id.main_proportion);

        //设置滑动的默认距离

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;

        // The left margin comes from main_rl's layout params and is assumed to match on the right,
        // hence the doubling below.
        Log.i("aaaa", "=====screenWidth==" + screenWidth);
        layoutParams = (ViewGroup.MarginLayoutParams)rl.getLayoutParams();
        dminX = layoutParams.leftMargin;
        Log.i("aaaa", "======dminX===" + dminX);
        //seek_bg_hui的初始长度
        iv_bg_width =screenWidth - dminX*2;
        oneWidth = iv_bg_width/100;

        // getHeight() is still 0 while the constructor runs, so seekHeight is 0; the default touch
        // branch moves the thumb to that Y.
        seekHeight = getHeight()/2;//seek的初始高度
        Log.i("aaaa", "====dminX===="+dminX+"====iv_bg_width=="+iv_bg_width+"===oneWidth==="+oneWidth);

        // These params belong to the fill view; resizing them and calling setLayoutParams is how
        // the fill width changes.
        layout_bg = iv_seek_bg.getLayoutParams();
        


        //获取自定义的属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TiNengView);
        for (int x=0;x < ta.length();x++){
            int attrIndex = ta.getIndex(x);
            switch (attrIndex){
                //设置体能名
                case 0://tineng_name
                    text = ta.getString(attrIndex);
                    tvSprong.setText(text);

                    break;
                //设置体能数
                case 1:
                    int num = ta.getInt(attrIndex, 0);
                    tvSprongProportion.setText(String.valueOf(num));
                    tv_right_tv.setText(String.valueOf(num));
                    sprongNum = num;

                    //对应的滑动
                    iv_seek_bg_weight =  oneWidth * num;///对应的板块运动长度
                    // Truncated to whole pixels, e.g. 10.8 × 35 = 378.0 gives 378.
                    layout_bg.width =  (int)iv_seek_bg_weight;
                    iv_seek_bg.setLayoutParams(layout_bg);
                    break;

                case 2://设置背景
                    Drawable bgDrawable = ta.getDrawable(attrIndex);
                    iv_seek_bg.setBackgroundDrawable(bgDrawable);
                    break;

                case 3://设置是否可以触摸拖动
                    int showType = ta.getInt(attrIndex, 1);
                    // Dragging stays off unless this is 2, since the listener is attached only in
                    // that branch or by setEditMode.
                    if (showType == 1) {
                        //默认为不可编辑
                    } else if (showType == 2) {
                       //当设置为可编辑模式的时候
                        iv_seek_bg_hui.setOnTouchListener(onTouchListener);

                    }
                    break;
                // Same rule for cases 4 to 6: 1 hides the view, 2 shows it, and any other value
                // keeps the layout's visibility.
                case 4://设置右边的动态数值是否显示
                    int enun1 = ta.getInt(attrIndex, 1);
                    if (enun1 == 1) {
                        tv_right_tv.setVisibility(View.GONE);

                    } else if (enun1 == 2) {//显示
                        tv_right_tv.setVisibility(View.VISIBLE);

                    }
                    break;
                case 5://设置%
                    int enun2 = ta.getInt(attrIndex, 1);
                    if (enun2 == 1) {//隐藏
                        tv_100.setVisibility(View.GONE);

                    } else if (enun2 == 2) {//显示
                        tv_100.setVisibility(View.VISIBLE);

                    }
                    break;
                case 6://设置能数是否显示
                    int enun3 = ta.getInt(attrIndex, 1);
                    if (enun3 == 1) {//隐藏
                        tvSprongProportion.setVisibility(View.GONE);

                    } else if (enun3 == 2) {//显示
                        tvSprongProportion.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    int color = ta.getColor(attrIndex, Color.BLACK);
                    tv_right_tv.setTextColor(color);
                    break;


            }
        }



        //回收
        ta.recycle();
    }

    /**
     * Attached to the grey track, so event.getX() is measured from the track's left edge.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Re-read on every event because onMovie can replace the fill's params with new ones
            // once the value reaches 100.
            layout_bg = iv_seek_bg.getLayoutParams();
            // The same params object cast to margin params; onMovie copies its height when it
            // switches to full width.
            layoutParams = (ViewGroup.MarginLayoutParams) iv_seek_bg.getLayoutParams();
            boolean handled;

            //触摸事件的处理
            switch (event.getAction()){
                //手指按下事件
                case MotionEvent.ACTION_DOWN:
                    //第一次根据移动的位移设置iv的layoutParams
                    iv_seek.setX(event.getX());


                    // On press, the fill jumps to the touch X without clamping and without
                    // changing sprongNum; the value only updates on move or release.
                    layout_bg.width=(int)event.getX();
                    iv_seek_bg.setLayoutParams(layout_bg);

                    iv_seek.setVisibility(VISIBLE);
                    handled = true;
                    break;
                //手指移动的时候,执行代码
                case MotionEvent.ACTION_MOVE:

                    //不让父类获取
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The field x is passed, but onMovie overwrites its parameter before reading
                    // it, so only the event position matters.
                    onMovie(event, x);
                    handled = true;
                    break;
                case MotionEvent.ACTION_UP://手指抬起的事件

                    onMovie(event, x);
                    //松开手指半秒后隐藏
                    iv_seek.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_seek.setVisibility(GONE);
                        }
                    }, 500);

                    // Returning false on release does not undo the update onMovie has already
                    // made.
                    handled = false;
                     break;
                default://其他事件
                    // Reached for events such as cancel; it resets the thumb's Y and lets the
                    // parent intercept touches again.
                    iv_seek.setY(seekHeight);
                    invalidate();
                    getParent().requestDisallowInterceptTouchEvent(false);
                    handled = true;
                    break;
            }


            return handled;
        }
    };

    /**
     * Turns a touch X into a value and redraws the fill, thumb and both labels.
     */
    public void onMovie(MotionEvent event, float x) {

        //每次移动的时候需要根据手滑动的位移设置左边距
        //限制在背景条的范围内
        if(event.getX()<0){
            x=0;
        }else {
            x = event.getX();
        }
        // Clamps X to the track, e.g. -5 gives 0 and 1200 on a 1000 track gives 1000.
        if(event.getX()>iv_bg_width){
            x = iv_bg_width;
        }
        // Truncates, e.g. 357 / 10 = 35.7 gives 35; only a clamped X at the track end reaches 100.
        sprongNum = (int) (x/oneWidth);

        // At 100 the fill gets new MATCH_PARENT params that keep the old height and vertical
        // centering, so it spans the full width instead of a computed pixel width.
        if(sprongNum>=100){
            sprongNum=100;
            //到100时铺满整个宽度
            RelativeLayout.LayoutParams lp=
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            layoutParams.height);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            iv_seek_bg.setLayoutParams(lp);
        }else {
            layout_bg.width =  (int)x;
            iv_seek_bg.setLayoutParams(layout_bg);
        }



        Log.i("aaaa","====x==="+x+"====event.getX==="+event.getX()+"=====sprongNum=="+sprongNum);
        //设置左边距
        iv_seek.setX(x);


        //通知UI更新
        tvSprongProportion.setText(String.valueOf(sprongNum));
        tv_right_tv.setText(String.valueOf(sprongNum));
    }



    public void setSprotName(String name) {
        tvSprong.setText(name);
    }

    //背景色的设置
    public void setSprotColor(int color) {
        // Throws ClassCastException unless the fill's background is a GradientDrawable. mutate()
        // gives this view its own drawable state, so the colour change does not reach other views
        // sharing the resource.
        GradientDrawable background = (GradientDrawable) iv_seek_bg.getBackground().mutate();
        background.setColor(color);
    }
    //设置体能数
    public void setSprotNum(int value){
        // The value is not clamped, so a value above 100 gives a fill wider than the track.
        tvSprongProportion.setText(String.valueOf(value));
        tv_right_tv.setText(String.valueOf(value));
        iv_seek_bg_weight =  oneWidth * value;///对应的板块运动长度
        layout_bg.width =  (int)iv_seek_bg_weight;
        iv_seek_bg.setLayoutParams(layout_bg);
        sprongNum = value;
    }
    //设置为可编辑模式
    public void setEditMode(){
        // Same listener as attribute value 2; it can be called after construction.
        iv_seek_bg_hui.setOnTouchListener(onTouchListener);
    }

    //获取最后的数值
    public  int getValue(){
        // The last value from the tineng_num attribute, a drag or setSprotNum.
        return sprongNum;
    }



}
