/*
 * Label editor for a group. The user builds a list of up to nine labels in strMy, either typed (at
 * most six characters after trimming) or picked from a grid of system labels loaded from the
 * server. onCreate binds the views, registers on the network bus, then requests the group's
 * current labels (when a groupId extra is present) and the system label list. netWorkCallBackEvent
 * routes each reply by its request key. title_iv_right splits the chosen labels into system card
 * ids and custom texts, and groupType decides whether they are saved to the server or returned to
 * the caller.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.MyLabelAdapter;
import com.mimetia.shangyuansport.adapters.MySysLabelAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IQun;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.entities.GroupCardListEntity;
import com.mimetia.shangyuansport.entities.SystemBiaoQianEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddBiaoQianActivity extends BaseActivity {
    Context context;
    @Bind(R.id.main_gv_my)
    GridView gv_my;
    @Bind(R.id.main_gv_sys)
    GridView gv_sys;
    @Bind(R.id.main_bn)
    Button bn_up;

    @Bind(R.id.main_et_edit)
    EditText et_biaoqian;
    Intent in;

    MyLabelAdapter myAdapter;
    MySysLabelAdapter sysAdapter;

    /**
     * 0 saves the labels to the server from this screen; 1 hands them back to the calling screen.
     * Any other value makes the confirm action do nothing.
     */
    int groupType=0;

    /**
     * Filled only by the system-label reply. systemBiaoQians holds the same entries' values in the
     * same order, so an index into one matches the other.
     */
    private List<SystemBiaoQianEntity.ListEntity> systemCards;
    private String[] systemBiaoQians;

    /**
     * Result code returned to the caller on the groupType 1 path.
     */
    int resultCode = 2;
    /**
     * The single list behind the "my labels" grid; addMy keeps it free of duplicates.
     */
    List<String> strMy = new ArrayList<>();

    private IQun qunBiz=new QunBiz();
    /**
     * Request keys that tag outgoing calls so the bus handler can tell the replies apart.
     */
    private static final String RQ_QUN_BIAOQIAN_MY="RQ_QUN_BIAOQIAN_MY";
    private static final String RQ_QUN_SYSTEM_LABE="RQ_QUN_SYSTEM_LABE";
    private static final String RQ_QUN_UPDATE_CARD="RQ_QUN_UPDATE_CARD";

    private String groupId="";
    private  String sysLabeStr="";
    private  String myLabeStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_flock_label);
        // initView binds the views and sets context, and initData needs both for the adapter, so
        // this order matters.
        initView();
        initData();
        groupId=getIntent().getStringExtra("groupId");
        groupType=getIntent().getIntExtra("groupType",0);
        // Without a groupId there are no existing labels to load, so only the system list is
        // fetched.
        if(groupId!=null){
            qunBiz.getQunBiaoQians(RQ_QUN_BIAOQIAN_MY,groupId);
        }
        qunBiz.getQunBiaoQianSyss(RQ_QUN_SYSTEM_LABE);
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

    private void initView() {
        ButterKnife.bind(this);
        context = this;

        EventBus.getInstance().getNetworkBus().register(this);
    }

    private void initData() {
        myAdapter = new MyLabelAdapter(context, strMy);
        gv_my.setAdapter(myAdapter);
    }

    @OnItemClick(R.id.main_gv_sys)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is valid because the system grid's adapter was built from this same array.
        String strSys = systemBiaoQians[position];
        // Nine is the label cap; the toast tells the user that at most nine labels can be added.
        if(strMy.size()>=9){
            DialogUtil.showToast("最多添加9个标签",context);
        }else {
            addMy(strSys);
        }
    }

    @OnClick(R.id.title_iv_right)
    public void title_iv_right(View v){
        // Counted before the null check. The check returns early until the system labels have
        // arrived, because the matching below needs them.
        int maxAdapterNum=myAdapter.getCount();
        if(systemBiaoQians==null||systemCards==null){
            return;
        }
        // Both strings are reset so a repeated tap does not append to the previous result.
        sysLabeStr="";
        myLabeStr="";

        int sysMaxLength=systemBiaoQians.length;
        String tempSys="";

        // Joins all system values into one string.
        for(int j=0;j<sysMaxLength;j++){
            tempSys+=systemBiaoQians[j];
        }
        for(int i=0;i<maxAdapterNum;i++){
            String temp=myAdapter.getItem(i).toString();
            // A label equal to a system value takes the system branch. There, only an
            // exact value match adds its card id.
            int findi=Arrays.asList(systemBiaoQians).indexOf(temp);
            // Custom labels are sent as their text, comma-separated.
            if(findi==-1){//传自定义标签
                myLabeStr+=temp+",";
            }else {//传系统标签
                // Example: the labels ["run", a system value whose card id is 7] give myLabeStr
                // "run," and sysLabeStr "7,", which are trimmed below to "run" and "7".
                for(int j=0;j<sysMaxLength;j++){
                    if(temp.equals(systemCards.get(j).getCardValue())){
                        sysLabeStr+=systemCards.get(j).getCardId()+",";
                    }
                }
            }
        }
        Log.i("TAg","sysLabeStr:"+sysLabeStr);
        Log.i("TAg","myLabeStr:"+myLabeStr);
        // Removes the trailing comma from each list; an empty list stays empty.
        if(sysLabeStr.length()>0){
            sysLabeStr=sysLabeStr.substring(0,sysLabeStr.length()-1);
        }
        if(myLabeStr.length()>0){
            myLabeStr=myLabeStr.substring(0,myLabeStr.length()-1);
        }

        if(groupType==0){
            qunBiz.updateCards(RQ_QUN_UPDATE_CARD,groupId,sysLabeStr,myLabeStr);//单独添加标签。
        }else if(groupType==1){//数据上交到之前的activity
            in=new Intent();
            in.putExtra("sysLabeStr",sysLabeStr);
            in.putExtra("myLabeStr",myLabeStr);
            groupType=0;
            setResult(resultCode,in);
            finish();
        }

    }

    @OnClick(R.id.main_bn)
    public void onClick(View v) {
        // Only the trimmed text is checked and stored, so surrounding spaces do not count toward
        // the six-character limit.
        String etStr = et_biaoqian.getText().toString().trim();
        if (etStr.length() == 0) {
            Toast.makeText(context, "输入不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            if (etStr.length() > 6) {
                Toast.makeText(context, "输入字数不能超过6位", Toast.LENGTH_SHORT).show();
            } else {
                if(strMy.size()>=9){
                    DialogUtil.showToast("最多添加9个标签",context);
                }else {
                    addMy(etStr);
                }
                // The field is cleared after any non-empty entry of allowed length, even when the
                // nine-label cap rejected it.
                et_biaoqian.setText("");
            }
        }
    }

    /**
     * Rejects an exact duplicate with a toast. Otherwise it appends the label and passes the whole
     * list to the adapter to refresh the grid.
     */
    private void addMy(String strSys) {
        for (int i = 0; i < strMy.size(); i++) {
            if (strMy.get(i).equals(strSys)) {
                Toast.makeText(context, strSys + "输入字符相同!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        strMy.add(strSys);
        myAdapter.addData(strMy);
    }


    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event){
        if(event.isSuccess()){
            switch (event.getStrRequest()){
                case RQ_QUN_BIAOQIAN_MY:
                    GroupCardListEntity groupCardListEntity=(GroupCardListEntity)event.getData();
                    List<GroupCardListEntity.CardsEntity> cards=groupCardListEntity.getCard_list();
                    // Each existing label goes through addMy, so duplicates in the reply are
                    // dropped with a toast. This path does not check the nine-label cap.
                    for(int i=0;i<cards.size();i++){
                        String s=cards.get(i).getName();
                        addMy(s);
                    }
                    // A fresh adapter on the same strMy replaces the one created in initData.
                    myAdapter=new MyLabelAdapter(context,strMy);
                    gv_my.setAdapter(myAdapter);
                    break;
                case RQ_QUN_SYSTEM_LABE:
                    SystemBiaoQianEntity systemBiaoQianEntity = (SystemBiaoQianEntity) event.getData();
                    systemCards= systemBiaoQianEntity.getList();
                    // Builds the value array that parallels systemCards; the grid, onItemClick and
                    // title_iv_right all index into it.
                    systemBiaoQians=new String[systemCards.size()];
                    for(int i=0;i<systemCards.size();i++){
                        String s=systemCards.get(i).getCardValue();
                        systemBiaoQians[i]=s;
                    }
                    sysAdapter = new MySysLabelAdapter(context, systemBiaoQians);
                    gv_sys.setAdapter(sysAdapter);
                    break;
                // Reply to the save request: shows the server message and closes the screen.
                case RQ_QUN_UPDATE_CARD:
                    DialogUtil.showToast(event.getStrMsg().toString(),context);
                    QunParticularsActivity qunParticularsActivity=new QunParticularsActivity();
                    qunParticularsActivity.refreshActivity(Integer.parseInt(groupId));
                    finish();
                    break;
            }
        }else{
            // Any failed request shows the server's message instead.
            Toast.makeText(context,event.getStrMsg(),Toast.LENGTH_LONG).show();
        }
    }
}
