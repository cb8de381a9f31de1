/*
 * Feeds a list view with posts taken from one feed entity. getView binds each row through the
 * shared PostViews holder. A tap on the row or its comment label opens the detail screen, a praise
 * tap sends a request and toggles the row at once, and a delete tap asks for confirmation before
 * sending the delete request. PostViews and confirmDelete are static so that other screens can
 * bind and delete posts the same way.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.DetailJiangHuActivity;
import com.mimetia.shangyuansport.bizInterfaces.IJiangHu;
import com.mimetia.shangyuansport.bizs.JiangHuBiz;
import com.mimetia.shangyuansport.entities.JiangHuEntity;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.fragments.JhFragment;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.utils.SettingValues;

import java.util.List;

/**
 * 江湖列表: 每行一条动态(头像, 昵称, 时间, 内容, 图片, 视频, 位置, 赞, 评论)。
 * 点击一行进入详情(JhFragment 以请求码 0x001 接收结果), 可点赞, 可删除自己的动态。
 */
public class JianghuAdapter extends BaseAdapter {
    /**
     * The same request keys as JhFragment's CLICKPRAISE and DELJIANGHU, so that the fragment shows
     * the praise reply and reloads the list after a delete.
     */
    private static final String CLICKPRAISE = "46b119da-5f1c-4001-9770-acc279e74fe0";
    private static final String DELJIANGHU = "fae577c2-6107-49a2-8951-0c52254adf45";
    Context context;
    /**
     * Holds the whole feed response; getCount and getItem read its circles list on every call, so
     * the list reflects whatever that entity currently holds.
     */
    JiangHuEntity jianghuList;
    DisplayMetrics displayMetrics;
    JhFragment fragment;
    /**
     * Sends the praise and delete requests; each adapter creates its own instance.
     */
    IJiangHu jiangHu = new JiangHuBiz();

    public JianghuAdapter(Context context, JiangHuEntity jianghuList, DisplayMetrics displayMetrics, JhFragment fragment) {
        this.context = context;
        this.jianghuList = jianghuList;
        this.displayMetrics = displayMetrics;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return jianghuList.getCircles().size();
    }

    @Override
    public JiangHuEntity.JiangHu getItem(int position) {
        return jianghuList.getCircles().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        PostViews vh;
        if (v == null) {
            // Inflated without a parent, so the root layout params declared in item_jianghu are
            // not applied.
            v = LayoutInflater.from(context).inflate(R.layout.item_jianghu, null);
            vh = new PostViews(v);
            // The holder lives in the view tag, so recycled rows skip the findViewById lookups.
            v.setTag(vh);
        } else {
            vh = (PostViews) v.getTag();
        }
        final JiangHuEntity.JiangHu jh = getItem(position);
        // The stored user is read only when logged in; with null, no row gets the mine flag,
        // because mine needs a user whose id equals the post's user_id.
        final LoginEntity.Usermaps user = SettingValues.getInstance().isLogined()
                ? SettingValues.getInstance().getLoginUser(context) : null;
        vh.show(context, displayMetrics, jh.getHead_img(), jh.getUsername(), jh.getCreate_time(), jh.getContent(),
                jh.getImgs(), jh.getVideo(), jh.getPosition(), jh.getPraise_num(), jh.getComment_num(),
                jh.getIs_praise() == 1, user != null && user.getUserid() == jh.getUser_id());
        // A new listener on each bind captures this row's post and position, so a recycled view
        // never acts on the post it showed before.
        View.OnClickListener toDetail = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailJiangHuActivity.class);
                intent.putExtra("quan_id", jh.getId());
                intent.putExtra("index", position);
                intent.putExtra("jh_entity", jh);
                fragment.startActivityForResult(intent, 0x001);
            }
        };
        v.setOnClickListener(toDetail);
        // Tapping the comment label does the same as tapping the row.
        vh.tv_comment.setOnClickListener(toDetail);
        vh.tv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginEntity.Usermaps me = SettingValues.getInstance().getLoginUser(context);
                // When not logged in, the tap does nothing: no request is sent and nothing changes
                // locally.
                if (me != null) {
                    jiangHu.clickPraise(CLICKPRAISE, String.valueOf(jh.getId()), me.getUserid());
                    // The server toggles the praise; the row shows the same toggle at once.
                    boolean praised = jh.getIs_praise() == 1;
                    jh.setIs_praise(praised ? 0 : 1);
                    // Example: a praised post with 5 praises becomes unpraised with 4, and an
                    // unpraised post with 5 becomes praised with 6.
                    jh.setPraise_num(jh.getPraise_num() + (praised ? -1 : 1));
                    // Redraws the list so that getView binds this row again from the changed
                    // entity.
                    notifyDataSetChanged();
                }
            }
        });
        vh.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Runs only after confirmation, and nothing is removed locally here.
                        jiangHu.delJianghu(DELJIANGHU, jh.getId(), user.getUserid());
                    }
                });
            }
        });
        return v;
    }

    /**
     * Asks before a post is deleted; onYes runs on 确定.
     */
    public static void confirmDelete(Context context, final View.OnClickListener onYes) {
        // Builds the shared dialog first, because the getters below return that dialog's views.
        DialogUtil.initExitDialog(context);
        DialogUtil.getTv_del_circle().setText("确定删除这条动态吗？");
        DialogUtil.getBn_no().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dimissDialog();
            }
        });
        DialogUtil.getBn_yes().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the action runs, so it closes whatever onYes
                // does.
                DialogUtil.dimissDialog();
                onYes.onClick(view);
            }
        });
    }

    /**
     * The views of one post (layout item_jianghu), shared by the feed, my feed and the detail
     * screen.
     */
    public static class PostViews {
        ImageView iv_head;
        /**
         * Only tv_praise and tv_comment are public, so code outside this package can attach
         * listeners to them; the other views stay package-private.
         */
        TextView tv_name, tv_time, tv_del, tv_content, tv_video, tv_location;
        public TextView tv_praise, tv_comment;
        GridView gv;

        public PostViews(View v) {
            iv_head = (ImageView) v.findViewById(R.id.item_jianghu_iv_head);
            tv_name = (TextView) v.findViewById(R.id.item_jianghu_tv_name);
            tv_time = (TextView) v.findViewById(R.id.item_jianghu_tv_time);
            tv_del = (TextView) v.findViewById(R.id.item_jianghu_tv_del);
            tv_content = (TextView) v.findViewById(R.id.item_jianghu_tv_content);
            gv = (GridView) v.findViewById(R.id.item_jianghu_gv);
            tv_video = (TextView) v.findViewById(R.id.item_jianghu_tv_video);
            tv_location = (TextView) v.findViewById(R.id.item_jianghu_tv_location);
            tv_praise = (TextView) v.findViewById(R.id.item_jianghu_tv_praise);
            tv_comment = (TextView) v.findViewById(R.id.item_jianghu_tv_comment);
        }

        /**
         * content is URL-encoded, as the publish screens send it. A delete button is shown only
         * on the user's own post.
         */
        public void show(final Context context, DisplayMetrics dm, String headImg, String name, String time,
                         String content, List<String> images, final String video, String position,
                         int praiseNum, int commentNum, boolean praised, boolean mine) {
            ImageLoader.getInstance().displayImage(headImg, iv_head, ImageLoaderUtils.options);
            tv_name.setText(name);
            tv_time.setText(time);
            // Null or empty content shows an empty string instead of being decoded.
            tv_content.setText(StringUtil.isStringEmpty(content) ? "" : StringUtil.urlDecode(content, "UTF-8"));
            if (images == null || images.isEmpty()) {
                gv.setVisibility(View.GONE);
            } else {
                gv.setVisibility(View.VISIBLE);
                // The column count follows the image count up to three: 1 image gives 1 column, 2
                // give 2, and 5 give 3.
                gv.setNumColumns(Math.min(images.size(), 3));
                // A new grid adapter is made on each bind because a recycled row still holds
                // another post's images.
                gv.setAdapter(new GridViewAdapter(images, context, dm));
            }
            // Visibility is set in both branches because a recycled row keeps whatever state the
            // previous post left.
            if (StringUtil.isStringEmpty(video)) {
                tv_video.setVisibility(View.GONE);
            } else {
                tv_video.setVisibility(View.VISIBLE);
                tv_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent in = new Intent(Intent.ACTION_VIEW);
                        // Hands the URL to any app that plays mp4; startActivity throws
                        // ActivityNotFoundException if no app can.
                        in.setDataAndType(Uri.parse(video), "video/mp4");
                        context.startActivity(in);
                    }
                });
            }
            tv_location.setText(position);
            // Example: a praised post with 3 praises shows 已赞 3; otherwise it shows 赞 3.
            tv_praise.setText((praised ? "已赞 " : "赞 ") + praiseNum);
            tv_comment.setText("评论 " + commentNum);
            tv_del.setVisibility(mine ? View.VISIBLE : View.GONE);
        }
    }
}
