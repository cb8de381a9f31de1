/*
 * Shows a group detail screen with a grid of labels that starts from a built-in list and is
 * replaced with card values fetched through paramsBiz. onCreate binds the views, registers on the
 * network bus and requests the cards under the REQUEST_CARD_INFO tag. onNetworkEvent receives the
 * reply on the same tag and rebuilds the grid adapter. Clicks on the bound views all land in one
 * onClick, which opens other screens, toggles the grid between two adapter modes, or opens an
 * apply dialog whose buttons go to the onClick listener field. The shared isShow flag keeps the
 * chosen mode when the card list arrives.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.FlockSetAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FlockDetailActivity extends BaseActivity{
    
    @Bind(R.id.flock_set_gv_label)
    GridView gv_set;
    FlockSetAdapter fSetAdapter;
    
    @Bind(R.id.flock_item_iv_botton)
    ImageView iv_down;
    @Bind(R.id.flock_item_bn_exit)
    Button bn_join;
    @Bind(R.id.flock_set_rl_my)
    RelativeLayout rl_flock;
    
    
    Context context;
    Intent in;
    
    Button bn_apply_no;
    Button bn_apply_yes;
    EditText et_apply_content;
    
    Dialog dialog;
    
    /**
     * This tag is sent with the card request and matched in onNetworkEvent. Being a compile-time
     * constant lets it serve as a case label.
     */
    private final String REQUEST_CARD_INFO = "REQUEST_CARD_INFO";
    private IGlobalParams paramsBiz;

    int type = 1;
    /**
     * These labels are shown in the grid until a successful card reply replaces this array.
     */
    String[] sys = { "热爱羽毛球", "热爱篮球", "热爱足球", "热爱橄榄球", "热爱桌球", "热爱飞毛腿", "热爱街球" };
    /**
     * True while the grid uses adapter mode 2; both the click toggle and onNetworkEvent read it.
     */
    boolean isShow = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flock_set);
        ButterKnife.bind(this);
        // Registers before the card request goes out so the reply can be delivered here; onDestroy
        // unregisters.
        EventBus.getInstance().getNetworkBus().register(this);

        context = this;
        fSetAdapter = new FlockSetAdapter(context, sys, 1);
        gv_set.setAdapter(fSetAdapter);
        rl_flock.setVisibility(View.GONE);
        bn_join.setText("申请加入");
        bn_join.setTextColor(Color.parseColor("#92bf48"));
        // paramsBiz is already set here because the constructor runs before onCreate.
        paramsBiz.getCardInfos(REQUEST_CARD_INFO);
    }
    public FlockDetailActivity(){
        paramsBiz = new GlobalParamsBiz();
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

    @OnClick({R.id.flock_set_iv_add,R.id.flock_item_iv_botton,R.id.flock_set_rl_member,R.id.flock_set_invite,R.id.flock_item_bn_exit,R.id.flock_set_rl_my})
    public void onClick(View v){
        switch (v.getId()) {
        case R.id.flock_set_iv_add:
            in = new Intent(context,AddFlockLabelActivity.class);
            startActivity(in);
            break;
        case R.id.flock_item_iv_botton:
            // Each tap flips the mode. From false the grid gets a new mode-2 adapter and the up
            // arrow; from true it gets a mode-1 adapter and the down arrow.
            if (!isShow) {
                fSetAdapter = new FlockSetAdapter(context, sys, 2);
                gv_set.setAdapter(fSetAdapter);
                fSetAdapter.notifyDataSetChanged();
                isShow = true;
                iv_down.setImageResource(R.mipmap.ic_flock_set_up);
            }else {
                 fSetAdapter = new FlockSetAdapter(context, sys, 1);
                 gv_set.setAdapter(fSetAdapter);
                 fSetAdapter.notifyDataSetChanged();
                 isShow = false;
                 iv_down.setImageResource(R.mipmap.ic_flock_set_down);
            }
            break;
        case R.id.flock_set_rl_member:
            in = new Intent(context,FlockMemberActivity.class);
            startActivity(in);
            break;
        case R.id.flock_set_invite:
            in = new Intent(context,SelectContactsActivity.class);
            startActivity(in);
            break;
        case R.id.flock_item_bn_exit:
            // The dialog's buttons are read from DialogUtil only after initApplyDialog has built
            // it, then both are routed to the onClick listener field.
            DialogUtil.initApplyDialog(context);
            bn_apply_no = DialogUtil.getBn_apply_no();
            bn_apply_yes = DialogUtil.getBn_apply_yes();
            et_apply_content = DialogUtil.getEt_apply_content();
            bn_apply_no.setOnClickListener(onClick);
            bn_apply_yes.setOnClickListener(onClick);
            break;
        default:
            break;
        }
    }
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.alert_apply_no:
                DialogUtil.dimissDialog();
                break;
            // Confirm shows a toast with the same text as bn_join and closes the dialog; no
            // request is sent from here.
            case R.id.alert_apply_yes:
                DialogUtil.showToast("申请加入", context);
                DialogUtil.dimissDialog();
            }
        }
    };

    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        // Failed events and other tags are ignored, which leaves the current labels in place.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_CARD_INFO:
                    LookCardEntity entity = (LookCardEntity) event.getData();
                    ArrayList<String> listCards = new ArrayList<String>();
                    for (LookCardEntity.CardInfo info : entity.getList()) {
                        listCards.add(info.getCardValue());
                    }
                    sys = listCards.toArray(new String[listCards.size()]);
                    // The new adapter keeps the current mode. For example, after one toggle isShow
                    // is true, so the card labels appear in mode 2.
                    fSetAdapter = new FlockSetAdapter(context, sys, isShow ? 2 : 1);
                    gv_set.setAdapter(fSetAdapter);
                    fSetAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
