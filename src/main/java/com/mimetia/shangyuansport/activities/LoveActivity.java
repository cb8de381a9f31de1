/*
 * Lets the user pick interest labels. onCreate starts a card list request, and the reply arrives
 * on the network bus in networkEvent. That handler fills the system grid, records each label's
 * card id in mapIndexs, and pre-selects labels whose ids came in the "cards" extra. Tapping a
 * system label appends it to listMine, which the second grid shows. The title-bar button turns
 * listMine into joined card ids and labels, returns them as the activity result and closes.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.MyLabelAdapter;
import com.mimetia.shangyuansport.adapters.MySysLabelAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class LoveActivity extends BaseActivity {

    @Bind(R.id.main_gv_sys)
    GridView gv_sys;
    @Bind(R.id.main_gv_my)
    GridView gv_mine;
    private Context context;
    /**
     * Request tag passed to getCardInfos and matched in networkEvent, so only the card list reply
     * is handled there.
     */
    private final String REQUEST_CARD_LIST = "5bdd69d1-5a04-4d91-8325-b071208460c8";
    private String[] systemBiaoQians;
    private IGlobalParams paramsBiz = new GlobalParamsBiz();
    private ArrayList<String> listMine = new ArrayList<>();
    private MyLabelAdapter myAdapter;
    private MySysLabelAdapter sysAdapter;
    private String myLable;
    private ArrayList<Integer> listMyCards;
    private HashMap<String, Integer> mapIndexs = new HashMap<>();
    private ArrayList<Integer> listIndex = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love);
        context = this;
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);
        Intent it = getIntent();
        // The intent must carry extras with a "cards" list of Integer card ids, because
        // networkEvent checks each fetched id against this list.
        listMyCards = (ArrayList<Integer>) it.getExtras()
                .getSerializable("cards");
        // The grids stay empty until networkEvent sets the system adapter, so no system item can
        // be tapped while systemBiaoQians is still null.
        paramsBiz.getCardInfos(REQUEST_CARD_LIST);
        gv_sys.setOnItemClickListener(gv_sys_item_click);
        myAdapter = new MyLabelAdapter(context, listMine);
        gv_mine.setAdapter(myAdapter);
    }

    AdapterView.OnItemClickListener gv_sys_item_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The position indexes systemBiaoQians directly because the system adapter was built
            // from that same array. A label already chosen is refused with a toast rather than
            // added twice.
            if (!listMine.contains(systemBiaoQians[position])) {
                listMine.add(systemBiaoQians[position]);
                myAdapter.notifyDataSetChanged();
            } else {
                DialogUtil.showToast("您已经有该兴趣了", context);
            }
        }
    };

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

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // Events with any other request tag are ignored, and so are failed card list replies.
        switch (event.getStrRequest()) {
            case REQUEST_CARD_LIST:
                if (event.isSuccess()) {
                    LookCardEntity entity = (LookCardEntity) event.getData();
                    systemBiaoQians = new String[entity.getList().size()];
                    for (int i = 0; i < systemBiaoQians.length; i++) {
                        String s = entity.getList().get(i).getCardValue();
                        systemBiaoQians[i] = s;
                        // The label text is the key, so if two cards share a value, the later
                        // card's id wins.
                        mapIndexs.put(s,
                                entity.getList().get(i).getCardId());
                        if (listMyCards.contains(entity.getList().get(i).getCardId())) {
                            listMine.add(systemBiaoQians[i]);
                        }
                    }
                    // Refreshes the second grid for the labels pre-selected in the loop above.
                    myAdapter.notifyDataSetChanged();
                    sysAdapter = new MySysLabelAdapter(context, systemBiaoQians);
                    gv_sys.setAdapter(sysAdapter);
                }
                break;
        }
    }

    @OnClick({R.id.title_iv_right})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_right:
                String strLable = "";
                for (String key : listMine) {
                    // Each selected label is mapped back to its card id through mapIndexs in
                    // listMine order, so the ids and labels line up.
                    listIndex.add(mapIndexs.get(key));
                    // For the labels "a" and "b" this builds "a，b，" with a full-width comma, and
                    // the trim below leaves "a，b".
                    strLable = strLable + key + "，";
                }
                // drop the trailing separator
                if (strLable.length() > 0) {
                    strLable = strLable.substring(0, strLable.length() - 1);
                }
                // card ids as a comma separated list without brackets or spaces
                myLable = listIndex.toString().replace("[", "")
                        .replace("]", "").replace(" ", "").trim();
                // With ids 3 and 7, listIndex.toString() gives "[3, 7]", which the stripping above
                // turns into "3,7" for the "cards" extra; the labels go under "lables".
                Intent intentResult = new Intent();
                intentResult.putExtra("cards", myLable);
                intentResult.putExtra("lables", strLable);
                setResult(RESULT_OK, intentResult);
                finish();
                break;
        }
    }
}
