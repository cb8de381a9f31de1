/*
 * Shows the discover screen, a set of rows that each open another activity. During onCreateView,
 * ButterKnife binds the row clicks to the handlers, and the host activity is stored as the context
 * that every handler uses. Each handler first checks for a stored login user and silently does
 * nothing when there is none. onResume and onPause report the page to Umeng analytics.
 */
package com.mimetia.shangyuansport.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.HuoDongCentreActivity;
import com.mimetia.shangyuansport.activities.NearbyPeoActivity;
import com.mimetia.shangyuansport.activities.NearbyQunActivity;
import com.mimetia.shangyuansport.activities.RankActivity;
import com.mimetia.shangyuansport.activities.ShopActivity;
import com.mimetia.shangyuansport.activities.SplendidPhotoActivity;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.umeng.analytics.MobclickAgent;

/*
* 发现控制类
* */
public class FindFragment extends Fragment {
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        // Every handler builds its Intent from this context, so clicks depend on onCreateView
        // having run.
        context = getActivity();
        return view;
    }

    /*
    * 去附近人
    * */
    @OnClick(R.id.find_rl_fujinren)
    public void iv_to_fujinren(View view) {
        if (isLogin()) {
            startActivity(new Intent(context, NearbyPeoActivity.class));
        }
    }

    /*
    * 去附近群
    * */
    @OnClick(R.id.find_rl_fujinqun)
    public void iv_to_fujinqun(View view) {
        if (isLogin()) {
            startActivity(new Intent(context, NearbyQunActivity.class));
        }

    }

    /*
    * 去积分商城
    * */
    @OnClick(R.id.find_rl_integral)
    public void iv_to_jifen(View view) {
        if (isLogin()) {
            startActivity(new Intent(context, ShopActivity.class));
        }

    }

    /*
    * 去活动中心
    * */
    @OnClick(R.id.find_rl_hdzx)
    public void iv_to_liwu(View view) {
        if (isLogin()) {
            startActivity(new Intent(context, HuoDongCentreActivity.class));
        }

    }

    /*
    * 去排行榜
    * */
    @OnClick(R.id.find_rl_phb)
    public void iv_to_paihang(View view) {
        if (isLogin()) {

            LoginEntity.Usermaps user = SettingValues.getInstance().getLoginUser(context);
            if (user != null) {
                startActivity(new Intent(context, RankActivity.class));

            }
        }

    }

    /*
    * 去精品相册
    * */
    @OnClick(R.id.find_rl_splendid)
    public void iv_to_tuji(View view) {
        if (isLogin()) {
            startActivity(new Intent(context, SplendidPhotoActivity.class));
        }

    }

    /**
     * 判断用户是否已登录
     *
     * @return
     */
    private boolean isLogin() {
        // Logged in means SettingValues holds a non-null user for this context; when there is
        // none, every row click is ignored without any feedback.
        LoginEntity.Usermaps user = SettingValues.getInstance().getLoginUser(context);
        if (user != null) {
            return true;
        }

        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng's onResume and onPause are called in pairs for each page so that its session time
        // is measured; onPause below closes what this opens.
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }
}
