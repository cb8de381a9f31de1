/*
 * Lets a user rate and comment on a class: a rating bar gives the score and a text box holds the
 * comment, capped at MAX_LENGTH characters with a live counter. The class id comes from the
 * launching intent and the user id from the stored login. Submitting sends both, with the score
 * and the text, through LessonBiz under the REQUEST_ADD_COMMENT tag. The reply comes back as a
 * NetworkEvent on the network bus, which the activity joins in onCreate and leaves in onDestroy.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.ILesson;
import com.mimetia.shangyuansport.bizs.LessonBiz;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.events.RefreshUserEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class ReviewCoachActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener,TextWatcher{
    private final String REQUEST_ADD_COMMENT = "540b6c01-a1e4-4ffd-a3d7-69dd82670f46";
    private Context context;
    @Bind(R.id.et_comment)EditText et_comment;
    @Bind(R.id.rb_score)RatingBar rb_score;
    @Bind(R.id.tv_zishu)TextView tv_zishu;
    /**
     * Stays -1 when the intent has no classId extra; iUserId likewise stays -1 when no user is
     * stored.
     */
    private int iClassId = -1; //课程的id值
    private int iUserId = -1;//点评学员的id值

    private ILesson lessonBiz = new LessonBiz();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_coach);
        context = this;
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);
        iClassId = getIntent().getIntExtra("classId",-1);
        LoginEntity.Usermaps user =  SettingValues.getInstance().getLoginUser(context);
        if (user!=null){
            iUserId = user.getUserid();
        }
        rb_score.setOnRatingBarChangeListener(this);
        et_comment.addTextChangedListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @OnClick({R.id.title_iv_back,R.id.title_iv_right})
    public void onClick(View v){
        switch(v.getId()){
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.title_iv_right:
                // Blank or whitespace-only text shows a toast instead; non-blank text is sent
                // untrimmed. The score is truncated to an int, so 3.5 stars is sent as 3.
                if(!TextUtils.isEmpty(et_comment.getText().toString().trim())){
                    lessonBiz.addLessonComment(REQUEST_ADD_COMMENT,iUserId,
                            iClassId,(int)rb_score.getRating(),
                            et_comment.getText().toString());
                }else{
                    DialogUtil.showToast("教练评价不能为null",context);
                }

                break;
        }
    }

    @Subscribe
    public void networkEvent(NetworkEvent event){
        switch(event.getStrRequest()){
            case REQUEST_ADD_COMMENT:
                DialogUtil.showToast(event.getStrMsg(),context);
                EventBus.getInstance().getNetworkBus().post(new RefreshUserEvent());
                finish();
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only logs; the submitted score is read from rb_score when the user submits.
        int progress =  ratingBar.getProgress();
        Log.i("aaaa","progress: "+ progress+"rating: "+ rating+"rb_score.getNumStars()："+rb_score.getRating());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Limit in characters for the counter. Text past it is cut back to the limit, so the counter
     * never shows more than "140 / 140 字".
     */
    static final int MAX_LENGTH = 140;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int length =et_comment.getText().toString().toCharArray().length;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the UTF-16 chars of the whole text, the same measure afterTextChanged uses.
        int length =et_comment.getText().toString().toCharArray().length;
        if(length<=MAX_LENGTH){
            tv_zishu.setText(length+" / "+MAX_LENGTH+" 字");
            et_comment.setEnabled(true);
        }else{
            // afterTextChanged cuts the text back to MAX_LENGTH
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from MAX_LENGTH to the end keeps the first 140 characters; for example, pasting
        // up to 150 removes the last 10. The edit fires the watcher again, so onTextChanged then
        // shows 140 / 140 字.
        if (s.length() > MAX_LENGTH) {
            s.delete(MAX_LENGTH, s.length());
        }
    }
}
