/*
 * Builds a profile-style row by inflating view_authentication into this layout and binding its
 * icon, name, arrow and count views. init then applies whichever AuthenticationView attributes the
 * XML sets, matched by their position in the styleable array, and hides any icon left without a
 * drawable. Both count fields look up the same view id, so the attributes and the two public
 * setters all write to one TextView. The setters can be called at any time after construction to
 * replace that text.
 */
package com.mimetia.shangyuansport.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;

/**
 * 我的：头像样式
 */
public class AuthenticationView extends RelativeLayout{

    RelativeLayout rl_root;
    TextView tv_aution_name;
    ImageView iv_aution_next;
    ImageView iv_aution_icon;
    /**
     * Starts as two spaces and is overwritten by attribute 1 or 3; it only carries the string just
     * read into setText.
     */
    String text = "  ";
    TextView tv_atution_student;//学生数
    TextView item_data_tv_student;//课时数

    public AuthenticationView(Context context) {
        super(context);
        init(context, null);

    }
    public AuthenticationView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);
    }

    public AuthenticationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_authentication, this);

        rl_root = (RelativeLayout) findViewById(R.id.item_my_ll_data);
        iv_aution_icon = (ImageView) findViewById(R.id.item_my_iv_icon);
        tv_aution_name = (TextView) findViewById(R.id.item_my_tv_data);
        iv_aution_next = (ImageView) findViewById(R.id.item_data_iv_next);
        tv_atution_student= (TextView) findViewById(R.id.item_data_tv_student);
        // Same id as the line above, so tv_atution_student and item_data_tv_student refer to the
        // same TextView.
        item_data_tv_student = (TextView) findViewById(R.id.item_data_tv_student);


        //获得使用的styleable属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AuthenticationView);
        int color;
        //循环遍历
        for (int i = 0; i < typedArray.length(); i++) {
            int index = typedArray.getIndex(i);
            // The case numbers are positions in R.styleable.AuthenticationView, so reordering that
            // declaration changes which branch handles which attribute.
            switch (index) {
                case 0://给icon设置图片
                    Drawable icon = typedArray.getDrawable(index);
                    iv_aution_icon.setImageDrawable(icon);
                    break;
                case 1://设置名称
                    text = typedArray.getString(index);
                    tv_aution_name.setText(text);
                    break;
                case 2://给icon_next设置图片
                    Drawable nextIcon = typedArray.getDrawable(index);
                    iv_aution_next.setImageDrawable(nextIcon);
                    break;
                case 3:
                    //设置文字
                    text = typedArray.getString(index);
                    tv_atution_student.setText(text);
                    break;
                case 4:
                    // The default 1 hides the text; any value other than 1 or 2 leaves the
                    // layout's own visibility.
                    int showType = typedArray.getInt(index, 1);
                    if (showType == 1) {//不显示
                        tv_atution_student.setVisibility(View.GONE);
                    } else if (showType == 2) {//显示
                        tv_atution_student.setVisibility(View.VISIBLE);
                    }
                    break;

                case 5:
                    // Falls back to black when the attribute cannot be read as a color.
                    color = typedArray.getColor(index, getResources().getColor(android.R.color.black));
                    item_data_tv_student.setTextColor(color);
                    break;



            }


        }

        // Checked after the loop so the layout's own drawable and attribute 0 both count; an icon
        // with neither is removed instead of leaving an empty gap.
        if(iv_aution_icon.getDrawable()==null){
            iv_aution_icon.setVisibility(GONE);
        }
        if(iv_aution_next.getDrawable()==null){
            iv_aution_next.setVisibility(GONE);
        }




        // Recycled only after the last read, because the TypedArray must not be used once it is
        // returned to the pool.
        typedArray.recycle();
    }

    //设置学生的课时数
    public void set_student_lesson_num(int num){
        // The number is joined to the unit, e.g. 3 shows "3课时".
        item_data_tv_student.setText(num+"课时");
    }
    public void set_student_tv_text(String text){
        item_data_tv_student.setText(text);
    }


}
