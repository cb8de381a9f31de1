/*
 * Shows one coach's profile (photo, shortened signature, up to five badge icons, phone and
 * ID-check indicators) above a paged lesson list and a parallel date list. Both lists share one
 * CoachLessonEntity whose outer list grows as pages arrive. The static netGetData sends the query,
 * and the reply comes back later as a NetworkEvent on the network bus, matched by request key.
 * Pull-to-refresh empties the shared list and asks for page 1. Load-more asks for the next page
 * and steps back if the reply has no outer list. Dragging either list moves the other to the same
 * position.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.CoachLessonsAdapter;
import com.mimetia.shangyuansport.adapters.LessonDateAdapter;
import com.mimetia.shangyuansport.bizInterfaces.ILesson;
import com.mimetia.shangyuansport.bizs.LessonBiz;
import com.mimetia.shangyuansport.entities.CoachLessonEntity;
import com.mimetia.shangyuansport.entities.JiaoLiansEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.CiraleImageView;
import com.mimetia.shangyuansport.views.downrefresh.PullToRefreshLayout;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YueLessonActivity extends BaseActivity implements AbsListView.OnScrollListener, PullToRefreshLayout.OnRefreshListener {
    /**
     * This key tags this screen's own lesson request, so networkEvent can pick its reply out of
     * the shared bus traffic.
     */
    private static final String REQUEST_COACH_LESSONS = "5ef03bcb-9ad3-4afe-98e9-89da4e3b2cf0";
    /**
     * Replies under this public key replace both adapters' data through refreshAdapter instead of
     * appending to the shared entity.
     */
    public static final String REQUEST_COACH_LESSONS_OTHER = "478410db-77ab-4bc9-92e0-8bb248171107";
    /**
     * The query and paging state is static so that the static netGetData can read it. It is shared
     * by every instance of this activity and is reset in initData.
     */
    public static int iCoachId = -1;
    public static int pageNow = 1;
    public static int rowsNum = 10;
    public static int sportItype;
    static ILesson lessonBiz = new LessonBiz();
    @Bind(R.id.iv_photo)
    CiraleImageView iv_photo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_des)
    TextView tv_des;
    @Bind(R.id.iv_phone)
    ImageView iv_phone;
    @Bind(R.id.iv_shenfenzheng)
    ImageView iv_shenfenzheng;
    @Bind(R.id.lv_lessons)
    ListView lv_lessons;
    @Bind(R.id.lv_date)
    ListView lv_date;
    @Bind(R.id.ll_refresh)
    PullToRefreshLayout ll_refresh;
    @Bind(R.id.ll_huizhang)
    LinearLayout ll_huizhang;
    /**
     * This is the upper bound on badge icons drawn; larger badge counts are clamped to it.
     */
    private static int MAX_HUIZHANG = 5;
    private JiaoLiansEntity.ListEntity coach;
    private Context context;
    private CoachLessonsAdapter adapter_lessons = null;
    private LessonDateAdapter adapter_date = null;
    private CoachLessonEntity coachLessonEntity;
    /**
     * This holds the list the user is currently dragging, or null. onScroll mirrors only from this
     * list, so moving the other list in code does not echo back.
     */
    private AbsListView scrollListView = null;
    private List<List<CoachLessonEntity.LessonListEntity>> listLessons = null;

    /**
     * Filled from the logged-in user in initData; -1 until then.
     */
    private static int iUserId = -1;

    /**
     * Read from the "isSelf" intent extra with -1 as the default. It is passed both to the lesson
     * request and to CoachLessonsAdapter.
     */
    private static int isSelf = -1;

    /**
     * Returns nothing itself; the lesson data arrives asynchronously in networkEvent under
     * REQUEST_COACH_LESSONS.
     */
    public static void netGetData() {
        lessonBiz.getCoachLessons(REQUEST_COACH_LESSONS, iUserId, iCoachId, sportItype, pageNow, rowsNum, isSelf);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_lesson);
        this.context = this;
        // Binding must follow setContentView, because every bound view is looked up as required in
        // this layout.
        ButterKnife.bind(this);

        isSelf = getIntent().getIntExtra("isSelf", -1);

        // Registered before initData sends the first request, so the reply has a subscriber to
        // reach.
        EventBus.getInstance().getNetworkBus().register(this);
        initData();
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

    private void initData() {
        sportItype = this.getIntent().getIntExtra("sportItype", -1);
        // 获取数据
        coach = (JiaoLiansEntity.ListEntity) this.getIntent().getExtras().getSerializable("coach");
        ImageLoader.getInstance().displayImage(coach.getHead_img(), iv_photo);
        tv_name.setText(coach.getUsername());
        String signature = coach.getSignature();
        // Signatures longer than 15 characters are cut to their first 15 plus "...", so a
        // 20-character signature shows 15 characters and the dots. One of exactly 15 characters is
        // shown whole.
        int MAX_LENTH = 15;
        if (signature.length() > MAX_LENTH) {
            tv_des.setText(signature.substring(0, MAX_LENTH) + "...");
        } else {
            tv_des.setText(signature);
        }
        // 徽章
        getHuiZhang(coach.getBadgeNum(), ll_huizhang);
        // 电话
        if (!StringUtil.isStringEmpty(coach.getPhone())) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when there is no phone.
            iv_phone.setVisibility(View.VISIBLE);
        } else {
            iv_phone.setVisibility(View.INVISIBLE);
        }
        // 身份证
        if (coach.getIs_id_heck() == 1) {
            // The ID icon shows only when is_id_heck equals 1; any other value hides it.
            iv_shenfenzheng.setVisibility(View.VISIBLE);
        } else {
            iv_shenfenzheng.setVisibility(View.INVISIBLE);
        }
        iUserId = SettingValues.getInstance().getLoginUser(context).getUserid();
        iCoachId = coach.getId();
        // Resets the static page left over from an earlier visit before the first request.
        pageNow = 1;

        // Both adapters wrap the same entity, starting with an empty outer list. Appending pages
        // to it and notifying each adapter therefore updates both lists together.
        coachLessonEntity = new CoachLessonEntity();
        coachLessonEntity.setOutList(new ArrayList<>());
        adapter_lessons = new CoachLessonsAdapter(context, coachLessonEntity, null, isSelf);
        lv_lessons.setAdapter(adapter_lessons);

        adapter_date = new LessonDateAdapter(context, coachLessonEntity);
        lv_date.setAdapter(adapter_date);

        // One listener serves both lists; onScroll tells them apart by comparing against
        // lv_lessons and lv_date.
        lv_date.setOnScrollListener(this);
        lv_lessons.setOnScrollListener(this);
        ll_refresh.setOnRefreshListener(this);

        // 网络获取数据
        netGetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    /**
     * scrollState 1 is SCROLL_STATE_TOUCH_SCROLL and 0 is SCROLL_STATE_IDLE. The first list
     * touched becomes the driver and keeps that role through a fling until it goes idle.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListView == null && scrollState == 1) {
            scrollListView = view;
        } else if (scrollListView != null && scrollState == 0) {
            scrollListView = null;
        }
    }

    /**
     * The driving list's first visible position and the top offset of its first child are copied
     * to the other list. If lessons shows item 4 with its top at -30px, dates is set to item 4 at
     * -30. This keeps rows aligned only if both lists have the same row heights.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view == scrollListView) {
            View subView = view.getChildAt(0);
            if (subView != null) {
                int top = subView.getTop();
                if (lv_lessons == scrollListView) {
                    lv_date.setSelectionFromTop(firstVisibleItem, top);
                } else if (lv_date == scrollListView) {
                    lv_lessons.setSelectionFromTop(firstVisibleItem, top);
                }
            }
        }
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        switch (event.getStrRequest()) {

            case REQUEST_COACH_LESSONS: {
                if (event.isSuccess()) {
                    CoachLessonEntity netEntity = (CoachLessonEntity) event.getData();
                    // Each element of the reply's outer list is appended, so pages accumulate in
                    // arrival order.
                    if (netEntity.getOutList() != null) {
                        for (List<CoachLessonEntity.LessonListEntity> listLesson : netEntity.getOutList()) {
                            coachLessonEntity.getOutList().add(listLesson);
                        }
                        adapter_lessons.notifyDataSetChanged();
                        adapter_date.notifyDataSetChanged();
                    } else {
                        // With no outer list, the page is stepped back, for example from 3 to 2,
                        // so the next load-more asks for page 3 again. Page 1 stays 1.
                        pageNow = (pageNow == 1) ? pageNow : pageNow - 1;
                    }
                    // refreshFinish gets 0 after any successful reply, including one without an
                    // outer list. It gets 1 after a failure, which also shows the server's message
                    // as a toast.
                    ll_refresh.refreshFinish(0);
                } else {
                    ll_refresh.refreshFinish(1);
                    DialogUtil.showToast(event.getStrMsg(), context);
                }
            }
            break;

            case REQUEST_COACH_LESSONS_OTHER: {
                if (event.isSuccess()) {
                    CoachLessonEntity data = (CoachLessonEntity) event.getData();
                    // The whole reply goes to each adapter; coachLessonEntity and pageNow are left
                    // untouched.
                    adapter_lessons.refreshAdapter(data);
                    adapter_date.refreshAdapter(data);
                    ll_refresh.refreshFinish(0);
                } else {
                    ll_refresh.refreshFinish(1);
                }
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The shared list is emptied and both adapters are notified before requesting, so old rows
        // disappear at once rather than mixing with page 1.
        pageNow = 1;
        coachLessonEntity.getOutList().clear();
        adapter_lessons.notifyDataSetChanged();
        adapter_date.notifyDataSetChanged();
        netGetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced first; networkEvent steps it back if that page returns no outer
        // list.
        pageNow++;
        netGetData();
    }

    /**
     * 获取教练徽章
     */
    private void getHuiZhang(int badgeNum, LinearLayout ll_huizhang) {
        // Old icons are cleared so repeated calls do not stack up badges.
        ll_huizhang.removeAllViews();
        // One decoded bitmap is shared by all the icons.
        Bitmap huizhangBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_huizhang);
        // A badgeNum of 8 draws 5 icons; zero or a negative count draws none.
        if (badgeNum > MAX_HUIZHANG) {
            badgeNum = MAX_HUIZHANG;
        }
        for (int i = 0; i < badgeNum; i++) {
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            iv.setLayoutParams(lp);
            iv.setImageBitmap(huizhangBmp);
            ll_huizhang.addView(iv);
        }
    }

}
