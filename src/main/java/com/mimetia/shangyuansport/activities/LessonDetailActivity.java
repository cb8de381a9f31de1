/*
 * Shows one lesson's details with a switchable list of signed-up users or comments, and lets the
 * user book, cancel or review it. onCreate reads lesson ids and display flags from the intent,
 * subscribes to the network bus and asks for the location; the RQ_GIS reply then requests the
 * first detail page. The detail reply fills the header texts and sets which sections and buttons
 * are visible. On its first arrival it also creates the lists and requests the first comment page.
 * networkEvent routes replies by their request string, while onRefresh reloads or extends
 * whichever list isShowUser selects.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.LessonCommentsAdapter;
import com.mimetia.shangyuansport.adapters.LessonUsersAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.ILesson;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.LessonBiz;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.entities.LessonCommentEntity;
import com.mimetia.shangyuansport.entities.LessonDetailEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.events.RefreshUserEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.mimetia.shangyuansport.views.TitleView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class LessonDetailActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {
    /**
     * Request tags passed with each lessonBiz call; networkEvent compares
     * NetworkEvent.getStrRequest against literals equal to these values to route each reply.
     */
    private final String REQUEST_LESSON_DETAIL = "ed443b7f-624b-4ae5-b60b-be504fab3ded";   //课程详情
    private final String REQUEST_LESSON_COMMENT = "c3358b44-b875-459f-8e7c-5e22cf51d38a";//课程评论
    private final String REQUEST_SET_LESSON = "dee42e96-777d-456f-a58a-706766d49e79";   //预约课程
    private final String REQUEST_CANCEL_LESSON = "83b39aba-1377-4e87-90b4-304ac7548cf0";//取消课程
    /**
     * Holds the last intent built by onClick for the review screen.
     */
    Intent in;
    @Bind(R.id.lv_data)
    ListView lv_data;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_coach)
    TextView tv_coach;
    @Bind(R.id.split_users)
    View split_users;
    @Bind(R.id.split_comments)
    View split_comments;
    @Bind(R.id.swipyLayout)
    SwipyRefreshLayout swipyLayout;
    @Bind(R.id.split_line)
    View split_line;
    @Bind(R.id.ll_comments)
    LinearLayout ll_comments;
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.btn_Yue)
    Button btn_Yue;
    @Bind(R.id.btn_cancel)
    Button btn_cancel;
    @Bind(R.id.ll_users)
    LinearLayout ll_users;
    @Bind(R.id.tv_users)
    TextView tv_users;
    @Bind(R.id.tv_comments)
    TextView tv_Text;
    private Context context;
    /**
     * Lesson requests are sent through lessonBiz, and their results are handled in networkEvent
     * rather than taken from return values.
     */
    private ILesson lessonBiz = new LessonBiz();
    private IGIS gisBiz = new GISBiz();
    /**
     * Location sent with every detail request; it stays {0, 0} until an RQ_GIS event succeeds.
     */
    private double[] latLng = {0, 0};
    /**
     * True while the users list is on screen; onClick sets it and onRefresh uses it to pick which
     * list to reload or extend.
     */
    private boolean isShowUser = true;
    /**
     * iRowId (intent RowId) keys the detail, comment and booking requests, while iClassId (intent
     * classId) keys cancelling and reviewing; both stay -1 when the extra is missing. rowNums is
     * the page size for both lists, and both page counters start at 1. isSelf comes from the
     * intent and is only passed on to getCoachLessons.
     */
    private int iRowId = -1, userPageNow = 1, commentPageNow = 1, iUserId = -1, iClassId = -1, rowNums = 10, isSelf = -1;
    private String lessionType;
    /**
     * From intent extra istatusNum, default 1; initView picks its visibility case from this value.
     */
    private int activityMode = 1;
    /**
     * Both lists stay null until the first detail reply, and onRefresh and onRefreshEven return
     * early while they are null. The adapters wrap these same list objects, so adding to a list
     * and calling notifyDataSetChanged updates the screen.
     */
    private ArrayList<LessonDetailEntity.UserInfoListEntity> listUsers;
    private ArrayList<LessonCommentEntity.CommentListEntity> listComments;
    /**
     * From alAboutNum, default 2. A value of 10 or more hides every action in initView, and in
     * coach mode 1 the value 1 shows cancel while 2 shows booking.
     */
    private int aboutNum;
    private LessonUsersAdapter userAdapter;
    private LessonCommentsAdapter commentsAdapter;
    /**
     * From intent extra personNum, default 0; booking is offered only while it is below 10.
     */
    private int personNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_detail);
        // Views must be bound before any of them is used below, such as swipyLayout.
        ButterKnife.bind(this);
        // Registration comes before the location request so this activity is subscribed when the
        // RQ_GIS reply is posted; onDestroy undoes it.
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;

        iRowId = getIntent().getIntExtra("RowId", -1);
        if (iRowId == -1) {
            //params error
        }
        isSelf=getIntent().getIntExtra("isSelf", -1);
        // iUserId is the logged-in user's id, sent with bookings and coach lesson refreshes.
        iUserId = SettingValues.getInstance().getLoginUser(context).getUserid();
        iClassId = getIntent().getIntExtra("classId", -1);
        activityMode = getIntent().getIntExtra("istatusNum", 1);
        swipyLayout.setOnRefreshListener(this);
        aboutNum = getIntent().getIntExtra("alAboutNum", 2);
        personNum = getIntent().getIntExtra("personNum", 0);

        lessionType = getIntent().getStringExtra("lessionType");
        // Starts the load chain: the RQ_GIS reply requests the detail page, and the first detail
        // reply requests the comments.
        gisBiz.getLatLng();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to Umeng analytics; onPause reports its end.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Sets section and button visibility from aboutNum, lesson type and activityMode, then creates
     * the lists and adapters once, with the users list shown. lessionType must not be null,
     * because equals on null throws. A type other than "student" or "coach", or a mode with no
     * case, leaves visibilities as they were.
     */
    private void initView(String lessionType) {
        context = this;
        // Example: aboutNum 12 goes straight to the else branch and hides the comments section,
        // title icon and both buttons, whatever the type or mode.
        if (aboutNum < 10) {
            if (lessionType.equals("student")) {
                switch (activityMode) {
                    case 1:
                        // Student mode 1 offers only cancelling, modes 3 and 5 show comments and
                        // the review icon, and mode 2 hides every action.
                        split_line.setVisibility(View.GONE);
                        ll_comments.setVisibility(View.GONE);
                        title.setTv_right_visible(View.GONE);
                        btn_Yue.setVisibility(View.GONE);
                        btn_cancel.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        split_line.setVisibility(View.VISIBLE);
                        ll_comments.setVisibility(View.VISIBLE);
                        title.setTv_right_visible(View.VISIBLE);
                        btn_cancel.setVisibility(View.GONE);
                        btn_Yue.setVisibility(View.GONE);
                        break;
                    case 5:
                        split_line.setVisibility(View.VISIBLE);
                        ll_comments.setVisibility(View.VISIBLE);
                        title.setTv_right_visible(View.VISIBLE);
                        btn_cancel.setVisibility(View.GONE);
                        btn_Yue.setVisibility(View.GONE);
                        break;
                    case 2:
                        split_line.setVisibility(View.GONE);
                        ll_comments.setVisibility(View.GONE);
                        title.setTv_right_visible(View.GONE);
                        btn_Yue.setVisibility(View.GONE);
                        btn_cancel.setVisibility(View.GONE);
                        break;
                }
            } else if (lessionType.equals("coach")) {
                switch (activityMode) {
                    case 1:
                        // In coach mode 1 only aboutNum 1 (cancel) or 2 (book) changes anything;
                        // other values below 10 leave the previous visibilities.
                        if (aboutNum == 1) {
                            split_line.setVisibility(View.GONE);
                            ll_comments.setVisibility(View.GONE);
                            title.setTv_right_visible(View.GONE);
                            btn_Yue.setVisibility(View.GONE);
                            btn_cancel.setVisibility(View.VISIBLE);
                        } else if (aboutNum == 2) {
                            split_line.setVisibility(View.GONE);
                            ll_comments.setVisibility(View.GONE);
                            title.setTv_right_visible(View.GONE);
                            btn_Yue.setVisibility(View.VISIBLE);
                            btn_cancel.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        split_line.setVisibility(View.GONE);
                        ll_comments.setVisibility(View.GONE);
                        title.setTv_right_visible(View.GONE);
                        btn_Yue.setVisibility(View.GONE);
                        btn_cancel.setVisibility(View.GONE);
                        break;
                    case 3:
                        split_line.setVisibility(View.VISIBLE);
                        ll_comments.setVisibility(View.VISIBLE);
                        title.setTv_right_visible(View.VISIBLE);
                        btn_cancel.setVisibility(View.GONE);
                        btn_Yue.setVisibility(View.GONE);
                        break;
                    case 5:
                        split_line.setVisibility(View.VISIBLE);
                        ll_comments.setVisibility(View.VISIBLE);
                        title.setTv_right_visible(View.VISIBLE);
                        btn_cancel.setVisibility(View.GONE);
                        btn_Yue.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            split_line.setVisibility(View.GONE);
            ll_comments.setVisibility(View.GONE);
            title.setTv_right_visible(View.GONE);
            btn_Yue.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
        }
        // Creates the lists only on the first call; later calls keep the loaded pages.
        if (listUsers == null) {
            listUsers = new ArrayList<>();
            listComments = new ArrayList<>();
            userAdapter = new LessonUsersAdapter(context, listUsers);
            commentsAdapter = new LessonCommentsAdapter(context, listComments);
            lv_data.setAdapter(userAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that onCreate registered on, so no replies are delivered to
        // this activity after it is destroyed.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @OnClick({R.id.ll_users, R.id.title_iv_back, R.id.title_iv_right, R.id.ll_comments, R.id.btn_Yue, R.id.btn_cancel})
    public void onClick(View v) {
        // One handler serves all six views in the @OnClick list and dispatches on the clicked
        // view's id.
        switch (v.getId()) {
            case R.id.ll_comments://显示评论
                // Switching lists swaps the adapter on the single ListView and moves the underline
                // marker between the two tabs; the pages already loaded for both lists are kept.
                isShowUser = false;
                lv_data.setAdapter(commentsAdapter);
                split_users.setVisibility(View.INVISIBLE);
                split_comments.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_users://显示用户
                isShowUser = true;
                lv_data.setAdapter(userAdapter);
                split_users.setVisibility(View.VISIBLE);
                split_comments.setVisibility(View.INVISIBLE);
                break;
            case R.id.title_iv_back://返回
                finish();
                break;
            case R.id.btn_Yue://预约
                // Example: personNum 9 opens the booking dialog, while personNum 10 shows the full
                // notice and closes the screen.
                if (personNum < 10) {
                    DialogUtil.showAboutLessonDialog(context);
                    // The listeners go on the buttons DialogUtil returns after showing the dialog.
                    // Confirming sends the booking for iUserId and iRowId, and its reply is
                    // handled in networkEvent.
                    DialogUtil.getBn_about_lesson().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            lessonBiz.setLesson(REQUEST_SET_LESSON, iUserId, iRowId);
                            DialogUtil.dimissDialog();
                        }
                    });
                    DialogUtil.getIv_close().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.dimissDialog();
                        }
                    });
                } else {
                    DialogUtil.showToast("报名人数已满",context);
                    finish();
                }
                break;
            case R.id.btn_cancel://取消课程
                // Cancelling is keyed by iClassId, not iRowId, and is sent only from the yes
                // button of the confirmation dialog.
                DialogUtil.initExitDialog(context);
                DialogUtil.getBn_no().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dimissDialog();
                    }
                });
                DialogUtil.getBn_yes().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lessonBiz.cancelLesson(REQUEST_CANCEL_LESSON, iClassId);
                        DialogUtil.dimissDialog();
                    }
                });
                DialogUtil.getTv_del_circle().setText("是否取消该课程");
                break;
            case R.id.title_iv_right://评价教练
                in = new Intent(context, ReviewCoachActivity.class);
                // Passes this lesson's iClassId to the coach review screen, which opens on top of
                // this one.
                in.putExtra("classId", iClassId);
                startActivity(in);
                break;
        }
    }

    @Subscribe
    public void onRefreshEven(RefreshUserEvent event) {
        // A RefreshUserEvent reloads comments from page 1; before the first detail reply there is
        // no list to refresh, so the event is ignored.
        if (listComments == null) return;
        commentPageNow = 1;
        listComments.clear();
        commentsAdapter.notifyDataSetChanged();
        lessonBiz.getLessonDetailWithComments(REQUEST_LESSON_COMMENT, iRowId, commentPageNow, rowNums);
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // Each case label is the same string as one REQUEST_ constant, so a changed constant must
        // be matched here by hand; events with any other tag fall to default.
        switch (event.getStrRequest()) {
            case "ed443b7f-624b-4ae5-b60b-be504fab3ded": //课程详情
                // Any detail reply, successful or not, stops the pull-to-refresh spinner.
                swipyLayout.setRefreshing(false);
                if (event.isSuccess()) {
                    LessonDetailEntity netEntity = (LessonDetailEntity) event.getData();
                    // Captured before the lists can be created below. Once initView or the coach
                    // branch creates them, this test would be false, and the first comment page
                    // would never be requested.
                    boolean firstLoad = listUsers == null;
                    tv_time.setText(netEntity.getClassRowInfo().getShowTime());
                    tv_name.setText(netEntity.getClassRowInfo().getSportItype());
                    tv_type.setText(netEntity.getClassRowInfo().getClassItype());
                    tv_address.setText(netEntity.getClassRowInfo().getVenuePosition());
                    tv_coach.setText(netEntity.getClassRowInfo().getXname());
                    // Example: 3 users in this reply and a maximum of 10 give 已报名(3/10). The count
                    // is the size of this reply's page, not of the accumulated list.
                    tv_users.setText("已报名" + "(" + netEntity.getUserInfoList().size() + "/" + netEntity.getClassRowInfo().getMaxNum() + ")");

                    // When the logged-in user is this lesson's coach, the comments section shows
                    // while the review icon and both buttons are hidden, regardless of the
                    // intent's mode. The lists are created here the same way initView creates
                    // them.
                    if (netEntity.getClassRowInfo().getCoachUserId() == SettingValues.getInstance().getLoginUser(context).getUserid()) {
                        split_line.setVisibility(View.VISIBLE);
                        ll_comments.setVisibility(View.VISIBLE);
                        title.setTv_right_visible(View.GONE);
                        btn_Yue.setVisibility(View.GONE);
                        btn_cancel.setVisibility(View.GONE);
                        if (listUsers == null) {
                            listUsers = new ArrayList<>();
                            listComments = new ArrayList<>();
                            userAdapter = new LessonUsersAdapter(context, listUsers);
                            commentsAdapter = new LessonCommentsAdapter(context, listComments);
                            lv_data.setAdapter(userAdapter);
                        }
                    } else {
                        // Otherwise visibility follows lessionType, aboutNum and activityMode
                        // through initView.
                        if (lessionType.equals("student")) {
                            initView(lessionType);
                        } else if (lessionType.equals("coach")) {
                            initView(lessionType);
                        }
                    }
                    if (firstLoad) {
                        lessonBiz.getLessonDetailWithComments(REQUEST_LESSON_COMMENT, iRowId, commentPageNow, rowNums);
                    }

                    // Users are appended in reply order to the current list.
                    for (LessonDetailEntity.UserInfoListEntity userEntity : netEntity.getUserInfoList()) {
                        listUsers.add(userEntity);
                    }
                    userAdapter.notifyDataSetChanged();
                } else
                    DialogUtil.showToast(event.getStrMsg(), context);
                break;
            case "c3358b44-b875-459f-8e7c-5e22cf51d38a": //课程评论
                swipyLayout.setRefreshing(false);
                if (event.isSuccess()) {
                    LessonCommentEntity netEntity = (LessonCommentEntity) event.getData();
                    // Example: a total of 7 sets the tab to 评论（7）; the total comes from the
                    // server, not from listComments.
                    tv_Text.setText("评论（" + netEntity.getTotal() + "）");
                    // Comments are appended, so a top refresh must clear listComments first, as
                    // onRefresh and onRefreshEven do.
                    for (LessonCommentEntity.CommentListEntity commentEntity : netEntity.getCommentList()) {
                        listComments.add(commentEntity);
                    }
                    commentsAdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.showToast(event.getStrMsg(), context);
                }
                break;
            case "RQ_GIS":
                // Success replaces latLng, while failure sends the previous value, {0, 0} at
                // first. Either way the detail request goes out for the current userPageNow.
                if (event.isSuccess()) {
                    latLng = (double[]) event.getData();
                    lessonBiz.getLessonDetail(REQUEST_LESSON_DETAIL, iRowId, userPageNow, rowNums, latLng[0], latLng[1]);
                } else {
                    lessonBiz.getLessonDetail(REQUEST_LESSON_DETAIL, iRowId, userPageNow, rowNums, latLng[0], latLng[1]);
                }
                break;
            case "dee42e96-777d-456f-a58a-706766d49e79": //预约课程
                // A successful booking refreshes the user's own info and the coach lesson list. It
                // uses the paging state held in YueLessonActivity's static fields. The toast shows
                // the server message either way.
                DialogUtil.showToast(event.getStrMsg(),context);
                if (event.isSuccess()) {
                    IUserInfo userInfoBiz = new UserInfoBiz();
                    userInfoBiz.getMyInfoDetail("ce691e0b-1f55-4d27-9982-2722e6ebc275", SettingValues.getInstance().getLoginUser(context).getUserid());
                    lessonBiz.getCoachLessons("478410db-77ab-4bc9-92e0-8bb248171107", iUserId, YueLessonActivity.iCoachId, YueLessonActivity.sportItype, YueLessonActivity.pageNow, YueLessonActivity.rowsNum, isSelf);
                }
                // The screen closes after any booking reply, successful or not.
                finish();
                break;
            case "83b39aba-1377-4e87-90b4-304ac7548cf0": //取消课程
                // Unlike booking, a failed cancel keeps the screen open after the message.
                DialogUtil.showToast(event.getStrMsg(),context);
                if (event.isSuccess()) {
                    lessonBiz.getCoachLessons("478410db-77ab-4bc9-92e0-8bb248171107", iUserId, YueLessonActivity.iCoachId, YueLessonActivity.sportItype, YueLessonActivity.pageNow, YueLessonActivity.rowsNum,isSelf);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Before the first detail reply there are no lists to change, so the spinner is just
        // stopped.
        if (listUsers == null) {
            swipyLayout.setRefreshing(false);
            return;
        }
        // A top pull clears the shown list and requests page 1; the counter is reset before the
        // request so later bottom pulls count from it.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            if (isShowUser) {
                listUsers.clear();
                userAdapter.notifyDataSetChanged();
                userPageNow = 1;
                lessonBiz.getLessonDetail(REQUEST_LESSON_DETAIL, iRowId, userPageNow, rowNums, latLng[0], latLng[1]);
            } else {
                listComments.clear();
                commentsAdapter.notifyDataSetChanged();
                commentPageNow = 1;
                lessonBiz.getLessonDetailWithComments(REQUEST_LESSON_COMMENT, iRowId, commentPageNow, rowNums);
            }
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            // A bottom pull advances the counter before requesting, so page 1 becomes 2. The
            // counter stays advanced whatever the reply, and networkEvent appends the new page to
            // the list.
            if (isShowUser) {
                lessonBiz.getLessonDetail(REQUEST_LESSON_DETAIL, iRowId, ++userPageNow, rowNums, latLng[0], latLng[1]);
            } else {
                lessonBiz.getLessonDetailWithComments(REQUEST_LESSON_COMMENT, iRowId, ++commentPageNow, rowNums);
            }
        }
    }

    public enum LessonStatus {
        CoachYueLesson,
        CoachCancelLesson,
        MyLesson,
        MyLessonStudyed,
        MyLessonCancel
    }
}
