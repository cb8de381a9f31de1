/*
 * Shows the logged-in user's sport cards as a horizontal strip, with the skills of the selected
 * card listed below. onCreate reads the user id and asks UserInfoBiz for the user's skills. The
 * reply comes back on the network bus to networkEvent, which rebuilds the strip and selects the
 * first card. Selecting a card in onClick filters the full listSkill into listSkillNow by card id,
 * and the adapter displays that list. The update button passes listSkillNow and the selected card
 * id to UpdateTinengActivity, and a RESULT_OK return sends a new skill request.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.ScreenUtils;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.TiNengTiaoAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.entities.UserSkillEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.ListViewForScrollView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SprotIndexActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag matched in networkEvent to recognise replies to the skill request.
     */
    private final String REQUEST_USER_SKILL = "456c0b57-6d62-41f6-90b3-6ef8240e4ce1";
    @Bind(R.id.lv_yundongtiao)
    ListViewForScrollView lv_yundongtiao;
    Context context;
    List<UserSkillEntity.SkillsEntity> listSkill;
    @Bind(R.id.ll_cards)
    LinearLayout ll_cards;
    private TiNengTiaoAdapter adapter;
    private View split_line;

    /**
     * Request code for UpdateTinengActivity, checked again in onActivityResult.
     */
    private final int REQUEST_ACTIVITY_TINENG = 1;
    /**
     * Skills of the selected card. Each adapter holds this same list object, so it is cleared and
     * refilled in place rather than replaced.
     */
    List<UserSkillEntity.SkillsEntity> listSkillNow = new ArrayList<>();
    Intent in;
    private boolean isBasketBall = true;
    private int iUserId = -1;
    /**
     * Card id of the selected card, -1 until a card is selected. It is sent to
     * UpdateTinengActivity as iType.
     */
    private int iTypeNow = -1;
    private IUserInfo userInfoBiz = new UserInfoBiz();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sprot_index);
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;
        //请求网络数据 (1,加载左侧,2初始化体育角色)
        iUserId = SettingValues.getInstance().getLoginUser(context).getUserid();
        netGetData();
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

    @OnClick({ R.id.btn_update})
    public void btn_updateClick(View view) {
        in = new Intent(context, UpdateTinengActivity.class);
        Bundle bundle = new Bundle();
        // The cast holds because listSkillNow is created as an ArrayList, which is Serializable.
        // The receiving activity gets only the selected card's skills.
        bundle.putSerializable("tineng", (ArrayList) listSkillNow);
        in.putExtras(bundle);
        in.putExtra("iType",iTypeNow);
        startActivityForResult(in, REQUEST_ACTIVITY_TINENG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ACTIVITY_TINENG:
                // Only an OK result reloads. A cancelled update leaves the current cards and
                // selection as they are.
                if (resultCode == RESULT_OK) {
                    netGetData();
                }
                break;
        }
    }

    @Subscribe
    public void networkEvent(NetworkEvent netEvent) {
        switch (netEvent.getStrRequest()) {
            case REQUEST_USER_SKILL:
                if (netEvent.isSuccess()) {
                    UserSkillEntity entity = (UserSkillEntity) netEvent.getData();
                    //加载左侧数据
                    listSkill = entity.getSkills();
                    // The strip is emptied first, so a reload after an update replaces the cards
                    // instead of adding to them.
                    ll_cards.removeAllViews();
                    for (int i = 0; i < entity.getSportCards().size(); i++) {
                        // A new adapter over listSkillNow is created and set on each pass. The
                        // last one set is the one that onClick later notifies.
                        adapter = new TiNengTiaoAdapter(context, listSkillNow);
                        lv_yundongtiao.setAdapter(adapter);
                        // 加载上方数据
                        UserSkillEntity.SportCardEntity card = entity.getSportCards().get(i);
                        LinearLayout ll_card = (LinearLayout) View.inflate(context, R.layout.item_card_info,null);
                        TextView tv_card = (TextView) ll_card.findViewById(R.id.tv_card);
                        tv_card.setText(card.getCardValue());
                        //设置ID
                        ll_card.setTag(card.getCardId());
                        ll_cards.addView(ll_card);
                        //设置宽高
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_card.getLayoutParams();
                        params.width = ScreenUtils.dip2px(context, 100f);
                        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                        ll_card.setLayoutParams(params);
                        //设置分隔线
                        if (i != entity.getSportCards().size() - 1) {
                            View split = new View(context);
                            LinearLayout.LayoutParams splitLayoutParams = new LinearLayout.LayoutParams(1,ScreenUtils.dip2px(context, 45f));
                            split.setBackgroundColor(getResources().getColor(R.color.layout_title_bg_color));
                            ll_cards.addView(split,splitLayoutParams);
                        }
                        ll_card.setOnClickListener(this);
                        if (i == 0) {
                            // Clicking the first card in code selects it, which fills listSkillNow
                            // and sets iTypeNow before the user touches anything.
                            ll_card.callOnClick();
                        }
                        // The update button is shown only once at least one card has been built.
                        findViewById(R.id.btn_update).setVisibility(View.VISIBLE);
                    }
                } else {
                    DialogUtil.showToast(netEvent.getStrMsg(),context);
                }
                break;
        }
    }

    private void netGetData() {
        userInfoBiz.getUserSkill(REQUEST_USER_SKILL, iUserId);
    }

    @Override
    public void onClick(View v) {
        // Hides the marker under the previously selected card, then shows the one inside the
        // clicked card, so only one marker is visible.
        if (split_line != null) {
            split_line.setVisibility(View.INVISIBLE);
        }
        split_line = v.findViewById(R.id.split_selected);
        split_line.setVisibility(View.VISIBLE);

        int id = (int) v.getTag();
        iTypeNow = id;
        listSkillNow.clear();
        // Rebuilds the selection from the full listSkill. For example, card id 2 keeps only the
        // skills whose getItypeNum() is 2.
        for (UserSkillEntity.SkillsEntity s : listSkill) {
            if (s.getItypeNum() == id) {
                listSkillNow.add(s);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
