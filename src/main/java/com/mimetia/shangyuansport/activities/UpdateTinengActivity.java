/*
 * Registers on the shared network bus, lays out one bar per skill from the adapter, and on a save
 * tap sends the login user's id, the card id and the adapter's values through UserInfoBiz. The
 * reply arrives later as a NetworkEvent tagged with this screen's request code; onDestroy leaves
 * the bus.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.TiNengTiaoAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.entities.UserSkillEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Edits the skill values of one sport card: the "tineng" list holds that card's skills and
 * "iType" the card id. Every bar is draggable; saving sends the values in list order and answers
 * RESULT_OK, so SprotIndexActivity reloads.
 */
public class UpdateTinengActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tags this screen's request so networkEvent can pick its own reply from everything posted on
     * the shared bus.
     */
    private static final String REQUEST_UPDATE_SKILL = "5f59a3bc-d2e3-4382-9d03-0c5a785a8cc1";
    private Context context;
    private TiNengTiaoAdapter adapter;
    private IUserInfo userInfoBiz = new UserInfoBiz();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tineng);
        context = this;
        // Registration comes before any request is sent, so no reply can arrive unheard; onDestroy
        // undoes it.
        EventBus.getInstance().getNetworkBus().register(this);
        // Kept as a field because onClick reads the edited values back from the same adapter that
        // built the bars.
        adapter = new TiNengTiaoAdapter(context,
                (List<UserSkillEntity.SkillsEntity>) getIntent().getSerializableExtra("tineng"), true);
        // Each bar is built once and in list order, as getTiNengValues reads them back that way.
        LinearLayout ll_tineng = (LinearLayout) findViewById(R.id.ll_update_tineng);
        for (int i = 0; i < adapter.getCount(); i++) {
            ll_tineng.addView(adapter.getView(i, null, ll_tineng));
        }
        findViewById(R.id.tv_update_tineng_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A missing "iType" extra sends -1 as the card id; the user id is read at tap time.
        userInfoBiz.updateUserSkill(REQUEST_UPDATE_SKILL, SettingValues.getInstance().getLoginUser(context).getUserid(),
                getIntent().getIntExtra("iType", -1), adapter.getTiNengValues());
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        if (REQUEST_UPDATE_SKILL.equals(event.getStrRequest())) {
            // The server's message is shown either way; on failure the screen stays open so the
            // user can save again.
            DialogUtil.showToast(event.getStrMsg(), context);
            if (event.isSuccess()) {
                setResult(RESULT_OK);
                finish();
            }
        }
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
        // Leaving the bus keeps a destroyed screen from taking later replies.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
}
