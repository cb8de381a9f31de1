/*
 * Label picker that works entirely on the device. A fixed array of six system labels fills one
 * grid, and the user's chosen labels collect in strMy, shown in the other grid. Picking a system
 * label and submitting typed text both go through addMy, which refuses duplicates. The back icon
 * returns result code 2 and closes the screen. No network request is made, and unlike
 * AddBiaoQianActivity there is no nine-label cap.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.MyLabelAdapter;
import com.mimetia.shangyuansport.adapters.MySysLabelAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddFlockLabelActivity extends BaseActivity {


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

    int resultCode = 2;
    List<String> strMy = new ArrayList<>();
    /**
     * Grid positions map directly to indexes in this array, so reordering it changes which label a
     * tap adds.
     */
    String[] sys = {"热爱篮球", "热爱羽毛球", "热爱乒乓球", "热爱橄榄球", "热爱滑雪", "热爱棒球"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_flock_label);
        ButterKnife.bind(this);
        context = this;
        // Hides the text cursor in the input field.
        et_biaoqian.setCursorVisible(false);
        sysAdapter = new MySysLabelAdapter(context, sys);
        gv_sys.setAdapter(sysAdapter);
        myAdapter = new MyLabelAdapter(context, strMy);
        gv_my.setAdapter(myAdapter);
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

    @OnItemClick(R.id.main_gv_sys)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is a valid index because the system grid's adapter is built from sys.
        String strSys = sys[position];
        addMy(strSys);
    }

    @OnClick({R.id.main_bn, R.id.title_iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_bn: {
                // Empty text and text longer than six characters after trimming are rejected with
                // a toast; the field is cleared only when the label is accepted.
                String etStr = et_biaoqian.getText().toString().trim();
                if (etStr.length() == 0) {
                    Toast.makeText(context, "输入不能为空!", Toast.LENGTH_SHORT).show();
                } else if (etStr.length() > 6) {
                    Toast.makeText(context, "输入字数不能超过6位", Toast.LENGTH_SHORT).show();
                } else {
                    addMy(etStr);
                    et_biaoqian.setText("");
                }
                break;
            }
            case R.id.title_iv_back: {
                in = new Intent();
                // The result carries only the code, with no label data.
                setResult(resultCode);
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Scans linearly for an exact match. On a duplicate it shows a toast and leaves the list
     * unchanged; otherwise it appends the label and hands the full list to the adapter.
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
}
