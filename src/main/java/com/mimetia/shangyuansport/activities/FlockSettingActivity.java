/*
 * Shows a group settings screen with a grid of fixed labels and routes taps on its views through
 * one onClick switch. Most taps open another activity, the arrow toggles the grid between two
 * adapter modes, the exit button opens a confirmation dialog, and the back icon finishes the
 * screen. The dialog's buttons are handled by the onClick listener field, which either dismisses
 * the dialog or calls DialogUtil.exitAll.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.FlockSetAdapter;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.umeng.analytics.MobclickAgent;

public class FlockSettingActivity extends BaseActivity{
    
    @Bind(R.id.flock_set_gv_label)
    GridView gv_set;
    FlockSetAdapter fSetAdapter;
    
    @Bind(R.id.flock_item_iv_botton)
    ImageView iv_down;
    
    
    Context context;
    Intent in;
    
    Button bn_yes;
    Button bn_no;
    
    Dialog dialog;

    int type = 1;
    /**
     * These are fixed labels for the grid; nothing in this class replaces them.
     */
    String[] sys = { "热爱羽毛球", "热爱篮球", "热爱足球", "热爱橄榄球", "热爱桌球", "热爱飞毛腿", "热爱街球" };
    /**
     * Tracks which adapter mode the grid shows, with false meaning mode 1 as set in onCreate.
     */
    boolean isShow = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flock_set);
        ButterKnife.bind(this);

        context = this;
        fSetAdapter = new FlockSetAdapter(context, sys, 1);
        gv_set.setAdapter(fSetAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking: each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.flock_set_iv_add,R.id.flock_item_iv_botton,R.id.flock_set_rl_member,R.id.flock_set_invite
            ,R.id.flock_set_rl_my,R.id.flock_item_bn_exit,R.id.title_iv_back})
    public void onClick(View v){
        switch (v.getId()) {
        case R.id.flock_set_iv_add:
            in = new Intent(context,AddFlockLabelActivity.class);
            startActivity(in);
            break;
        case R.id.flock_item_iv_botton:
            // Each tap flips isShow. From false the grid gets a new mode-2 adapter and the up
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
        case R.id.flock_set_rl_my:
            in = new Intent(context,FlockNameActivity.class);
            startActivity(in);
            break;
        case R.id.flock_item_bn_exit:
            // bn_no and bn_yes are fetched only after initExitDialog builds the dialog, then both
            // feed the onClick listener field.
            DialogUtil.initExitDialog(context);
            bn_no = DialogUtil.getBn_no();
            bn_yes = DialogUtil.getBn_yes();
            bn_no.setOnClickListener(onClick);
            bn_yes.setOnClickListener(onClick);
            break;
        // The title back icon simply closes this screen.
        case R.id.title_iv_back:
            finish();
            break;
        default:
            break;
        }
    }
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            // Cancel only closes the dialog, while confirm calls DialogUtil.exitAll.
            case R.id.alert_exit_no:
                    DialogUtil.dimissDialog();
                    break;
                case R.id.alert_exit_yes:
                    DialogUtil.exitAll();
                    break;
            }
        }
    };
}
