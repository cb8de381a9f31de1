/*
 * Shows a user's challenge matches in one list that switches between an unfinished list and a
 * finished list through isNoFinish. Each row shows both players' avatars and names, the sport
 * type, the venue, a trimmed time range and a status, and tapping an avatar opens that player's
 * profile. On unfinished rows the victory button appears only for status number 6. Its tap goes
 * through the adapter's own onClick to the Callback given at construction, with the match entity
 * stored as the button's tag. On finished rows the status decides the label, the crowns and the
 * button, and a tap on the button reports a win through the YueZhan business object.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.bizInterfaces.IYueZhan;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.MyMatchEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.utils.SettingValues;

import java.util.List;

public class MyMatchAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Finished matches, read when isNoFinish is false; refreshAdapter replaces this reference.
     */
    private List<MyMatchEntity.FinashEntity> finashEntities;
    /**
     * Unfinished matches, read while isNoFinish is true, which is the starting state.
     */
    private List<MyMatchEntity.NoFinashEntity> noFinashEntities;
    private Context context;
    private boolean isNoFinish = true;
    private final List<LookCardEntity.CardInfo> cardListEntity;
    private final int cardListEntitySize;
    /**
     * Receives taps on the victory button of unfinished rows.
     */
    private Callback mCallback;
    /**
     * Sends the match-end request when the victory button of a finished row is tapped.
     */
    private IYueZhan yueZhanBiz = new YueZhan();
    /**
     * Fixed request key passed as the first argument of every getMatchend call.
     */
    private final static String REQUESTMATCHEND = "ab7deff5-504c-4ddc-9b32-d54fcd21027e";
    private final static String[] status = { "创建", "比赛中", "比赛完成", "取消", "拒绝" };
    private OnShowPopListener onShowPopListener;

    public interface OnShowPopListener {
        void showPop();
    }

    public interface Callback {
        void click(View v);
    }

    public MyMatchAdapter(Context context, List<MyMatchEntity.FinashEntity> finashEntities,
            List<MyMatchEntity.NoFinashEntity> noFinashEntities,
            List<LookCardEntity.CardInfo> cardListEntity, Callback callback) {
        this.context = context;
        this.finashEntities = finashEntities;
        this.noFinashEntities = noFinashEntities;
        this.cardListEntity = cardListEntity;
        this.cardListEntitySize = cardListEntity.size();
        this.mCallback = callback;
    }

    public boolean isNoFinish() {
        return isNoFinish;
    }

    /**
     * Does not notify the list, so call notifyDataSetChanged or refreshAdapter afterwards to make
     * the count and the rows come from the other list.
     */
    public void setIsNoFinish(boolean isNoFinish) {
        this.isNoFinish = isNoFinish;
    }

    @Override
    public int getCount() {
        // The count follows the flag, so both lists must be non-null.
        return (isNoFinish ? noFinashEntities.size() : finashEntities.size());
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not an entity; callers must look rows up in the lists.
        return i;
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        ViewHolder vh;
        // Row views are recycled, so every visibility, listener, tag and text that any branch
        // changes is set again on each call.
        if (v == null) {
            vh = new ViewHolder();
            v = View.inflate(context, R.layout.item_yz_yz_jilu, null);
            vh.iv_touxiang_resp = (ImageView) v
                    .findViewById(R.id.iv_touxiang_resp);
            vh.iv_huangguan_resp = (ImageView) v
                    .findViewById(R.id.iv_huangguan_resp);
            vh.tv_name_resp = (TextView) v.findViewById(R.id.tv_name_resp);
            vh.tv_qiu = (TextView) v.findViewById(R.id.tv_qiu);
            vh.tv_start = (TextView) v.findViewById(R.id.tv_start);
            vh.tv_time = (TextView) v.findViewById(R.id.tv_time);
            vh.btn_shengli = (Button) v.findViewById(R.id.btn_shengli);
            vh.iv_touxiang_chall = (ImageView) v
                    .findViewById(R.id.iv_touxiang_chall);
            vh.iv_huangguan_chall = (ImageView) v
                    .findViewById(R.id.iv_huangguan_chall);
            vh.tv_name_chall = (TextView) v.findViewById(R.id.tv_name_chall);
            vh.tv_address = (TextView) v.findViewById(R.id.tv_address);

            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }

        if (isNoFinish) {
            final MyMatchEntity.NoFinashEntity noFinashEntity = noFinashEntities
                    .get(position);
            ImageLoader.getInstance().displayImage(
                    noFinashEntity.getResp_head_img(), vh.iv_touxiang_resp);
            vh.tv_name_resp.setText(noFinashEntity.getResp_user_name());
            vh.tv_qiu.setText(noFinashEntity.getItype());
            vh.tv_start.setText(noFinashEntity.getIstatus());

            // 去掉年份和秒
            String start = noFinashEntity.getStart_time();
            // Assumes text like "2015-11-11 09:30:00": dropping the first five characters and the
            // three-character seconds gives "11-11 09:30". A shorter string throws
            // StringIndexOutOfBoundsException.
            start = start.substring("2015-".length(),
                    start.length() - ":00".length());
            String end = noFinashEntity.getEnd_time();
            // The end time drops the whole date, eleven characters, so "2015-11-11 10:30:00"
            // becomes "10:30" and the row reads "11-11 09:30-10:30".
            end = end.substring("2015-11-11 ".length(),
                    end.length() - ":00".length());
            vh.tv_time.setText(start + "-" + end);

            ImageLoader.getInstance().displayImage(
                    noFinashEntity.getChall_head_img(),
                    vh.iv_touxiang_chall, ImageLoaderUtils.options);

            // The avatars open the profile screen with that player's id as "userId".
            vh.iv_touxiang_chall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context,
                            YZPeoParticularActivity.class);
                    intent.putExtra("userId",
                            noFinashEntity.getChall_user_id());
                    context.startActivity(intent);
                }
            });
            vh.iv_touxiang_resp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context,
                            YZPeoParticularActivity.class);
                    intent.putExtra("userId", noFinashEntity.getResp_user_id());
                    context.startActivity(intent);
                }
            });
            vh.tv_name_chall.setText(noFinashEntity.getChall_user_name());
            vh.tv_address.setText(noFinashEntity.getVenue_position());
            // Only status number 6 shows the victory button; every other unfinished status hides
            // it.
            if (noFinashEntity.getIstatusNum() == 6) {
                vh.btn_shengli.setVisibility(View.VISIBLE);
            } else {
                vh.btn_shengli.setVisibility(View.GONE);
            }
            // The adapter itself is the listener, and the tag carries the entity so Callback.click
            // can tell which match was tapped. Setting it here also replaces any per-row listener
            // left by a recycled finished row.
            vh.btn_shengli.setOnClickListener(this);
            vh.btn_shengli.setTag(noFinashEntity);
            // Crowns are never shown for unfinished matches.
            vh.iv_huangguan_chall.setVisibility(View.INVISIBLE);
            vh.iv_huangguan_resp.setVisibility(View.INVISIBLE);
        } else {
            final MyMatchEntity.FinashEntity finashEntity = finashEntities.get(position);
            ImageLoader.getInstance().displayImage(
                    finashEntity.getResp_head_img(), vh.iv_touxiang_resp,
                    ImageLoaderUtils.options);

            vh.tv_name_resp.setText(finashEntity.getResp_user_name());
            vh.tv_qiu.setText(finashEntity.getItype());

            // 去掉年份和秒
            String start = finashEntity.getStart_time();
            start = start.substring("2015-".length(),
                    start.length() - ":00".length());
            String end = finashEntity.getEnd_time();
            end = end.substring("2015-".length(), end.length() - ":00".length());
            // Finished rows keep the date on both ends and stack them, for example "11-11 09:30"
            // above "11-11 10:30".
            vh.tv_time.setText(start + "\n" + end);

            ImageLoader.getInstance().displayImage(
                    finashEntity.getChall_head_img(),
                    vh.iv_touxiang_chall, ImageLoaderUtils.options);
            vh.tv_name_chall.setText(finashEntity.getChall_user_name());
            vh.tv_address.setText(finashEntity.getVenue_position());
            // Defaults for a finished row are a hidden button, the raw status text and no crowns;
            // the branches below override them.
            vh.btn_shengli.setVisibility(View.GONE);
            vh.tv_start.setText(finashEntity.getIstatus());
            vh.iv_huangguan_chall.setVisibility(View.INVISIBLE);
            vh.iv_huangguan_resp.setVisibility(View.INVISIBLE);
            // An ended match starts as "PK" with a red, visible victory button. If the winner id
            // equals the challenger, the label becomes "胜利"; if it equals the responder, the label
            // becomes "失败". In either case that side's crown shows and the button hides. With no
            // matching winner id, the button stays visible.
            if (finashEntity.getIstatus().equals("比赛结束")) {
                vh.btn_shengli.setBackgroundColor(Color
                        .parseColor("#EA0000"));
                vh.tv_start.setText("PK");
                vh.btn_shengli.setText("胜利");

                vh.iv_huangguan_chall.setVisibility(View.INVISIBLE);
                vh.iv_huangguan_resp.setVisibility(View.INVISIBLE);
                vh.btn_shengli.setVisibility(View.VISIBLE);

                if (finashEntity.getWin_user_id() == finashEntity
                        .getChall_user_id()) {
                    vh.tv_start.setText("胜利");
                    vh.iv_huangguan_chall.setVisibility(View.VISIBLE);
                    vh.iv_huangguan_resp.setVisibility(View.INVISIBLE);
                    vh.btn_shengli.setVisibility(View.GONE);
                } else if (finashEntity.getWin_user_id() == finashEntity
                        .getResp_user_id()) {
                    vh.tv_start.setText("失败");
                    vh.iv_huangguan_chall.setVisibility(View.INVISIBLE);
                    vh.iv_huangguan_resp.setVisibility(View.VISIBLE);
                    vh.btn_shengli.setVisibility(View.GONE);
                }
            } else if (finashEntity.getIstatusNum() == 3) { // 取消
                vh.tv_start.setText("取消");
                vh.iv_huangguan_chall.setVisibility(View.INVISIBLE);
                vh.iv_huangguan_resp.setVisibility(View.INVISIBLE);
                vh.btn_shengli.setVisibility(View.GONE);
            } else if (finashEntity.getIstatus().equals("拒绝")) { // 拒绝
                vh.tv_start.setText("拒绝");
                vh.iv_huangguan_chall.setVisibility(View.INVISIBLE);
                vh.iv_huangguan_resp.setVisibility(View.INVISIBLE);
                vh.btn_shengli.setVisibility(View.GONE);
            }
            // Bound on every finished row, whether or not the button is visible. It sends the
            // match id, the tapping side as the winner (the challenged one unless the challenger
            // taps), the other as the loser, and a fixed message.
            vh.btn_shengli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean chall = SettingValues.getInstance().getLoginUser(context).getUserid()
                            == finashEntity.getChall_user_id();
                    yueZhanBiz.getMatchend(REQUESTMATCHEND,
                            finashEntity.getId(),
                            chall ? finashEntity.getChall_user_id() : finashEntity.getResp_user_id(),
                            chall ? finashEntity.getResp_user_id() : finashEntity.getChall_user_id(), "我胜利了");
                }
            });

            // Avatar listeners are bound again here because a recycled row may carry listeners for
            // another match.
            vh.iv_touxiang_chall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context,
                            YZPeoParticularActivity.class);
                    intent.putExtra("userId",
                            finashEntity.getChall_user_id());
                    context.startActivity(intent);
                }
            });
            vh.iv_touxiang_resp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context,
                            YZPeoParticularActivity.class);
                    intent.putExtra("userId",
                            finashEntity.getResp_user_id());
                    context.startActivity(intent);
                }
            });

        }
        return v;
    }

    @Override
    public void onClick(View v) {
        // Forwards the victory button's view unchanged; the receiver reads the match from its tag.
        mCallback.click(v);
    }

    /**
     * Caches a row's sub-views in the row's tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView iv_touxiang_resp;
        ImageView iv_huangguan_resp;
        TextView tv_name_resp;
        TextView tv_qiu;
        TextView tv_start;
        TextView tv_time;
        Button btn_shengli;
        ImageView iv_touxiang_chall;
        ImageView iv_huangguan_chall;
        TextView tv_name_chall;
        TextView tv_address;
    }

    /**
     * Swaps in both new lists and redraws; isNoFinish keeps its current value.
     */
    public void refreshAdapter(List<MyMatchEntity.FinashEntity> finash,
            List<MyMatchEntity.NoFinashEntity> noFinash) {
        finashEntities = finash;
        noFinashEntities = noFinash;
        notifyDataSetChanged();
    }
}
