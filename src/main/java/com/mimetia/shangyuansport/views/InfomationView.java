/*
 * Shows an information row, with a type label, a content text and an optional arrow, by inflating
 * view_information and binding those three children. init applies the InformationView attributes
 * that are present, matched by their position in the styleable array, for the two texts and the
 * arrow's visibility. After construction, setTv_content_Text is the only way to change the
 * content.
 */
package com.mimetia.shangyuansport.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;

public class InfomationView extends RelativeLayout {

    ImageView iv_next;
    TextView tv_type;
    TextView tv_content;
    /**
     * Holds the string just read and shares it between the two text cases; it is not read anywhere
     * else.
     */
    String text = null;
    int emun;

    public InfomationView(Context context) {
        super(context);
        init(context, null);
    }

    public InfomationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public InfomationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);



    }
    public void init(Context context, AttributeSet attrs) {
        //inflate
        LayoutInflater.from(context).inflate(R.layout.view_information, this);

        tv_type = (TextView) findViewById(R.id.information_tv_type);
        tv_content = (TextView) findViewById(R.id.information_tv_content);
        iv_next= (ImageView)findViewById(R.id.information_iv_next);

        //获得使用的styleable属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InformationView);

        // Only attributes written in the XML are returned here, so texts left unset keep the
        // layout's values.
        for (int x=0;x < ta.length();x++){
            int attrIndex = ta.getIndex(x);
            switch (attrIndex){
                case 0://设置类型文本
                    text = ta.getString(attrIndex);
                    tv_type.setText(text);
                    break;
                case 1://设置内容文本
                    text = ta.getString(attrIndex);
                    tv_content.setText(text);
                    break;

                case 2:
                    // With the default 1 the arrow is hidden; 2 shows it, and any other value
                    // keeps the layout's visibility.
                    emun = ta.getInt(attrIndex, 1);
                    if (emun == 1) {//不显示
                        iv_next.setVisibility(View.GONE);
                    } else if (emun == 2) {//显示
                        iv_next.setVisibility(View.VISIBLE);
                    }
                    break;

            }
        }
        // Returns the TypedArray to the pool; it must not be read after this.
        ta.recycle();
    }
    //设置内容文本
    public void  setTv_content_Text(String value){
        // Overwrites any content text that came from attribute 1.
        tv_content.setText(value);

    }

}
