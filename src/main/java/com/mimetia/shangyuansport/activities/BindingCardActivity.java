/*
 * Collects a bank card number, bank name and cardholder name, then returns them to the calling
 * activity as extras cardNo, bank and user with RESULT_OK. When started with the boolean extra
 * ischange set to true, it retitles the screen and hides the bank-name row. The delete icons each
 * clear their own field, and the title's right icon checks the input before finishing.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.ValidateUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.TitleView;
import com.umeng.analytics.MobclickAgent;

/**
 * 绑定银行卡
 */
public class BindingCardActivity extends BaseActivity {

	@Bind(R.id.title) TitleView title;
	@Bind(R.id.et_card) EditText et_card;
	@Bind(R.id.et_bank) EditText et_bank;
	@Bind(R.id.et_card_user) EditText et_card_user;
	@Bind(R.id.ll_yinhang_name) LinearLayout ll_yinhang_name;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_card);
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy, so each registration is paired with one
		// removal.
		EventBus.getInstance().getNetworkBus().register(this);
		boolean ischange = getIntent().getBooleanExtra("ischange", false);
		if (ischange) {
			title.setTv_center("更换银行卡");
			ll_yinhang_name.setVisibility(View.GONE);
		}
	}

	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().getNetworkBus().unregister(this);
	}

	@OnClick({ R.id.iv_del_cardNo, R.id.iv_del_kaihu, R.id.iv_del_name, R.id.title_iv_right})
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.iv_del_cardNo:
				et_card.setText("");
				break;
			case R.id.iv_del_kaihu:
				et_bank.setText("");
				break;
			case R.id.iv_del_name:
				et_card_user.setText("");
				break;
			case R.id.title_iv_right:
				// Only lengths 16 and 19 pass; a 12-digit entry, for example, sets an error on the
				// card field, focuses it and returns without a result.
				if (et_card.getText().length()!=19&&et_card.getText().length()!=16){
					et_card.requestFocus();
					et_card.setError("请输入正确的银行卡号");
					return;
				}
				// Stops with no result whenever validateName returns true.
				boolean b = ValidateUtil.validateName(et_card_user);
				if(b){
					return;
				}
				Intent data = new Intent();
				data.putExtra("cardNo",et_card.getText().toString());
				data.putExtra("bank",et_bank.getText().toString());
				data.putExtra("user",et_card_user.getText().toString());
				setResult(RESULT_OK,data);
				finish();
				break;
		}
	}
}
