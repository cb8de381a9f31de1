/*
 * Shows one post with its comments and praises in a single list, whose header holds the post and
 * two tab labels. onCreate builds the header and both adapters over this activity's comments and
 * praises lists, then starts three requests. networkEvent routes replies by tag to fill the header
 * and the lists. After a successful praise or comment it asks the server again for the post and
 * the list concerned, rather than changing them locally. The replyTo field carries a tapped
 * comment over to the next send. The changed and deleted flags, set along the way, decide in
 * finish what result goes back to the caller.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.CommentAdapter;
import com.mimetia.shangyuansport.adapters.JianghuAdapter;
import com.mimetia.shangyuansport.adapters.PraiseAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IJiangHu;
import com.mimetia.shangyuansport.bizs.JiangHuBiz;
import com.mimetia.shangyuansport.entities.CommentEntity;
import com.mimetia.shangyuansport.entities.JhDetailEntity;
import com.mimetia.shangyuansport.entities.JiangHuEntity;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.entities.MyJiangHuEntity;
import com.mimetia.shangyuansport.entities.PraiseEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 江湖详情: "quan_id" 为动态id。显示动态、评论列表和点赞列表, 可评论、回复、删除自己的评论、点赞,
 * 可删除自己的动态。
 * 从列表进入时还带 "index" 和 "jh_entity"(JhFragment) 或 "myjh_entity"(JianghuActivity):
 * 有变化时以结果码 2 返回 "index" 和更新后的实体, 动态删除后只返回 "index"。
 */
public class DetailJiangHuActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * One tag per kind of request; networkEvent switches on these to route each reply.
     */
    private static final String RQ_DETAIL = "691bfb36-ecbe-41e9-b3c0-d07de245e39b";
    private static final String RQ_COMMENTS = "8924e0a7-1645-4147-8933-dfc745310b4f";
    private static final String RQ_PRAISES = "9c7d3622-58b8-458f-9227-c382c9d28589";
    private static final String RQ_PRAISE = "e44d19cf-a369-461d-bc0c-ef4823895b09";
    private static final String RQ_ADD_COMMENT = "97bbe754-da7d-4275-a545-2af26f526766";
    private static final String RQ_DEL = "cb863bde-baab-4cb4-a375-839295fdd5d5";
    /**
     * Sent when a comment is deleted. networkEvent has no case for it, so the list and count are
     * updated locally when the user taps.
     */
    private static final String RQ_DEL_COMMENT = "b065cf84-4414-46ab-af4b-3c217ce52ca0";
    /**
     * Comments and praises are always asked for from page 1, at most 50 of each.
     */
    private static final int PAGE_SIZE = 50;

    private IJiangHu jiangHu = new JiangHuBiz();
    private int quanId;
    /**
     * -1 means not logged in. It blocks comment taps and hides the post's delete action, and it is
     * still sent with the detail request.
     */
    private int userId = -1;
    /**
     * Null until the detail reply arrives. showPost and the result built in finish both need it.
     */
    private JiangHuEntity.JiangHu circle;
    /**
     * Owned here and given to the adapters, so replies refill these lists in place and the
     * adapters are then notified.
     */
    private List<CommentEntity.Comment> comments = new ArrayList<>();
    private List<PraiseEntity.Parise> praises = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private PraiseAdapter praiseAdapter;
    /**
     * Item taps are handled only while the comments tab is showing.
     */
    private boolean showComments = true;
    // 回复的评论, null 表示评论动态
    private CommentEntity.Comment replyTo;
    /**
     * Set after a praise, a comment or a comment delete, so that finish reports the updated post.
     */
    private boolean changed;
    /**
     * Set once the post itself is deleted; finish then sends back only the index.
     */
    private boolean deleted;

    private ListView lv;
    private EditText et_comment;
    private TextView tv_comments, tv_praises;
    private JianghuAdapter.PostViews post;
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_jianghu);
        EventBus.getInstance().getNetworkBus().register(this);
        // Measured once and passed to the header views each time showPost runs.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        quanId = getIntent().getIntExtra("quan_id", 0);
        // When not logged in, userId stays -1.
        if (SettingValues.getInstance().isLogined()) {
            userId = SettingValues.getInstance().getLoginUser(this).getUserid();
        }
        lv = (ListView) findViewById(R.id.detail_jianghu_lv);
        et_comment = (EditText) findViewById(R.id.detail_jianghu_et_comment);
        findViewById(R.id.detail_jianghu_bn_send).setOnClickListener(this);
        // Inflated with the list as parent but not attached, so it can be added as a header.
        View header = LayoutInflater.from(this).inflate(R.layout.header_detail_jianghu, lv, false);
        post = new JianghuAdapter.PostViews(header);
        post.tv_praise.setOnClickListener(this);
        header.findViewById(R.id.item_jianghu_tv_del).setOnClickListener(this);
        tv_comments = (TextView) header.findViewById(R.id.detail_jianghu_tv_comments);
        tv_praises = (TextView) header.findViewById(R.id.detail_jianghu_tv_praises);
        tv_comments.setOnClickListener(this);
        tv_praises.setOnClickListener(this);
        // Added before showTab sets the first adapter. Marked not selectable, so taps on the post
        // do not reach onItemClick.
        lv.addHeaderView(header, null, false);
        commentAdapter = new CommentAdapter(comments, this);
        praiseAdapter = new PraiseAdapter(praises, this);
        // Opens on the comments tab.
        showTab(true);
        lv.setOnItemClickListener(this);
        // Three separate requests; each reply fills its own part, in whatever order they arrive.
        jiangHu.jianghuDetail(RQ_DETAIL, quanId, userId);
        jiangHu.CommentList(RQ_COMMENTS, quanId, 1, PAGE_SIZE);
        jiangHu.queryPraiseList(RQ_PRAISES, quanId, 1, PAGE_SIZE);
    }

    private void showTab(boolean comments) {
        showComments = comments;
        // The active tab label is green and the other black.
        tv_comments.setTextColor(Color.parseColor(comments ? "#8ac33e" : "#000000"));
        tv_praises.setTextColor(Color.parseColor(comments ? "#000000" : "#8ac33e"));
        // Changing the adapter keeps the header and only replaces the rows below it.
        lv.setAdapter(comments ? commentAdapter : praiseAdapter);
    }

    private void showPost() {
        // The last flag shows the delete action only to the post's author, and never when nobody
        // is logged in.
        post.show(this, displayMetrics, circle.getHead_img(), circle.getUsername(), circle.getCreate_time(),
                circle.getContent(), circle.getImgs(), circle.getVideo(), circle.getPosition(),
                circle.getPraise_num(), circle.getComment_num(), circle.getIs_praise() == 1,
                userId != -1 && circle.getUser_id() == userId);
        // The tab labels repeat the counts from the post, so they change whenever showPost runs.
        tv_comments.setText("评论 " + circle.getComment_num());
        tv_praises.setText("赞 " + circle.getPraise_num());
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        switch (event.getStrRequest()) {
            case RQ_DETAIL:
                if (event.isSuccess()) {
                    // A failed detail keeps the previous circle, so the header keeps its last
                    // content.
                    circle = ((JhDetailEntity) event.getData()).getCircle();
                    showPost();
                } else {
                    DialogUtil.showToast("动态加载失败", this);
                }
                break;
            case RQ_COMMENTS:
                // A successful reply replaces the whole list rather than adding to it.
                if (event.isSuccess() && event.getData() != null) {
                    comments.clear();
                    comments.addAll((List<CommentEntity.Comment>) event.getData());
                    commentAdapter.notifyDataSetChanged();
                }
                break;
            case RQ_PRAISES:
                if (event.isSuccess() && event.getData() != null) {
                    praises.clear();
                    praises.addAll((List<PraiseEntity.Parise>) event.getData());
                    praiseAdapter.notifyDataSetChanged();
                }
                break;
            case RQ_PRAISE:
                // The server message is shown whether or not the praise worked.
                DialogUtil.showToast(event.getStrMsg(), this);
                if (event.isSuccess()) {
                    changed = true;
                    // The server is asked again instead of adjusting counts here, so the header
                    // shows the server's numbers and praise state.
                    jiangHu.jianghuDetail(RQ_DETAIL, quanId, userId);
                    jiangHu.queryPraiseList(RQ_PRAISES, quanId, 1, PAGE_SIZE);
                }
                break;
            case RQ_ADD_COMMENT:
                DialogUtil.showToast(event.getStrMsg(), this);
                if (event.isSuccess()) {
                    changed = true;
                    et_comment.setText("");
                    // After a send the input goes back to commenting on the post itself.
                    replyTo = null;
                    et_comment.setHint("评论");
                    jiangHu.jianghuDetail(RQ_DETAIL, quanId, userId);
                    jiangHu.CommentList(RQ_COMMENTS, quanId, 1, PAGE_SIZE);
                }
                break;
            case RQ_DEL:
                DialogUtil.showToast(event.getStrMsg(), this);
                if (event.isSuccess()) {
                    deleted = true;
                    // finish then returns only the index, because the post no longer exists.
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        LoginEntity.Usermaps me;
        switch (v.getId()) {
            case R.id.detail_jianghu_tv_comments:
                showTab(true);
                break;
            case R.id.detail_jianghu_tv_praises:
                showTab(false);
                break;
            case R.id.item_jianghu_tv_praise:
                // Without a login no request is sent and nothing is shown.
                me = SettingValues.getInstance().getLoginUser(this);
                if (me != null) {
                    jiangHu.clickPraise(RQ_PRAISE, String.valueOf(quanId), me.getUserid());
                }
                break;
            case R.id.item_jianghu_tv_del:
                // The delete request is sent only after the user confirms in the dialog.
                JianghuAdapter.confirmDelete(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jiangHu.delJianghu(RQ_DEL, quanId, userId);
                    }
                });
                break;
            case R.id.detail_jianghu_bn_send:
                String text = et_comment.getText().toString().trim();
                // Trimmed, so text of spaces alone counts as empty.
                if (text.length() == 0) {
                    DialogUtil.showToast("请输入评论内容", this);
                    return;
                }
                me = SettingValues.getInstance().getLoginUser(this);
                // Without a login nothing is sent and the typed text stays. Otherwise the text is
                // sent percent-escaped, and replyTo decides the comment type and target.
                if (me != null) {
                    // itype 1 comments on the post, 2 replies to the author of replyTo.
                    jiangHu.addComment(RQ_ADD_COMMENT, quanId, me.getUserid(), replyTo == null ? 1 : 2,
                            replyTo == null ? null : replyTo.getUser_id(),
                            StringUtil.stringByAddingPercentEscapesUsingEncoding(text));
                }
                break;
        }
    }

    /**
     * A tapped comment can be replied to; the user's own comment can also be deleted.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the praise tab, or taps by a user who is not logged in, do nothing.
        if (!showComments || userId == -1) {
            return;
        }
        // Positions count the header, so it is subtracted. For example, with one header, position
        // 1 is comments[0].
        final CommentEntity.Comment comment = comments.get(position - lv.getHeaderViewsCount());
        // The user's own comments get a dialog with delete as well as reply; other comments get
        // reply only.
        if (comment.getUser_id() == userId) {
            DialogUtil.initReplyMessageorDelDialog(this);
            DialogUtil.getTv_del().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dimissDialog();
                    // The comment is removed and the count lowered right away, without waiting for
                    // the server's answer.
                    jiangHu.delComment(RQ_DEL_COMMENT, comment.getId(), userId);
                    comments.remove(comment);
                    commentAdapter.notifyDataSetChanged();
                    // circle can still be null if the detail has not arrived yet; then only the
                    // list changes.
                    if (circle != null) {
                        circle.setComment_num(circle.getComment_num() - 1);
                        showPost();
                    }
                    changed = true;
                }
            });
        } else {
            DialogUtil.initReplyMessageDialog(this);
        }
        // Set after either dialog is built, so reply and cancel work in both.
        DialogUtil.getTv_reply().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dimissDialog();
                // Kept until the next successful send resets it. The hint shows that a reply is
                // being written.
                replyTo = comment;
                et_comment.setHint("回复");
                et_comment.requestFocus();
            }
        });
        DialogUtil.getTv_cancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dimissDialog();
            }
        });
    }

    @Override
    public void finish() {
        // Nothing is returned unless something changed. A change made before the detail loaded is
        // not reported, because there is no circle to send.
        if (deleted || (changed && circle != null)) {
            // Sends the caller's index back so it knows which row to update; a missing index
            // becomes 0.
            Intent data = new Intent().putExtra("index", getIntent().getIntExtra("index", 0));
            if (!deleted) {
                // A caller that passed jh_entity gets the fresh circle in its place.
                if (getIntent().hasExtra("jh_entity")) {
                    data.putExtra("jh_entity", circle);
                }
                // The caller's own entity is a different type, so only its praise count, comment
                // count and praise state are copied over.
                MyJiangHuEntity.MyCircleEntity my = (MyJiangHuEntity.MyCircleEntity) getIntent()
                        .getSerializableExtra("myjh_entity");
                if (my != null) {
                    my.setPraise_num(circle.getPraise_num());
                    my.setComment_num(circle.getComment_num());
                    my.setIs_praise(circle.getIs_praise());
                    data.putExtra("myjh_entity", my);
                }
            }
            // The result code is 2 rather than RESULT_OK, so callers have to check for 2.
            setResult(2, data);
        }
        // setResult runs before super.finish, so the result reaches the caller.
        super.finish();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
}
