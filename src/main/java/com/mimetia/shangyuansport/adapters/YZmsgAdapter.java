/*
 * Shows YZMsg messages and lets the user accept or reject those still pending. getView decides by
 * status whether a row shows the two buttons or a consent or refuse label, and tags each button
 * with its position. The shared onClick listener reads that tag, sends the reply through YueZhan
 * and sets the message's status locally. The redraw from notifyDataSetChanged then swaps the
 * buttons for a label. refreshAdapter only redraws, for callers that changed yzMsgs in place.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IYueZhan;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.YZMsgEntity;
import com.mimetia.shangyuansport.utils.SettingValues;

import java.util.List;

public class YZmsgAdapter extends BaseAdapter {
	List<YZMsgEntity.YZMsg> yzMsgs;
	Context context;
	IYueZhan yuezhanBiz = new YueZhan();

	public YZmsgAdapter(List<YZMsgEntity.YZMsg> yzMsgs, Context context) {
		this.yzMsgs = yzMsgs;
		this.context = context;
	}

	@Override
	public int getCount() {
		return yzMsgs.size() > 0 ? yzMsgs.size() : 0;
	}

	@Override
	public YZMsgEntity.YZMsg getItem(int position) {
		return yzMsgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder vh;
		if (v == null) {
			vh = new ViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.item_yz_msg, null);
			vh.bn_yz = (Button) v.findViewById(R.id.yz_msg_yes);
			vh.bn_no = (Button) v.findViewById(R.id.yz_msg_no);
			vh.tv_callenge = (TextView) v.findViewById(R.id.yz_tv_challenge);
			vh.tv_content = (TextView) v.findViewById(R.id.yz_tv_content);
			vh.tv_date = (TextView) v.findViewById(R.id.yz_tv_date);
			vh.tv_position = (TextView) v.findViewById(R.id.yz_tv_position);
			vh.tv_consent = (TextView) v.findViewById(R.id.yz_tv_consent);
			vh.tv_refuse = (TextView) v.findViewById(R.id.yz_tv_refuse);
			v.setTag(vh);
		} else {
			vh = (ViewHolder) v.getTag();
		}
		YZMsgEntity.YZMsg yzMsg = getItem(position);
		// Status 1 shows the accept and reject buttons, 2, 5 and 6 show the consent label, and 3
		// and 4 show the refuse label. For example, after a click on accept the status becomes 6,
		// so the next bind hides both buttons and shows tv_consent.
		if (yzMsg.getStatus() == 1) {
			vh.bn_yz.setVisibility(v.VISIBLE);
			vh.bn_no.setVisibility(v.VISIBLE);
			vh.tv_consent.setVisibility(v.GONE);
			vh.tv_refuse.setVisibility(v.GONE);
			vh.tv_date.setText(yzMsg.getTime());
		} else if (yzMsg.getStatus() == 2 || yzMsg.getStatus() == 5 || yzMsg.getStatus() == 6) {
			vh.bn_yz.setVisibility(v.GONE);
			vh.bn_no.setVisibility(v.GONE);
			vh.tv_consent.setVisibility(v.VISIBLE);
			vh.tv_refuse.setVisibility(v.GONE);
			vh.tv_date.setText(yzMsg.getTime());
		} else if (yzMsg.getStatus() == 3 || yzMsg.getStatus() == 4) {
			vh.bn_yz.setVisibility(v.GONE);
			vh.bn_no.setVisibility(v.GONE);
			vh.tv_consent.setVisibility(v.GONE);
			vh.tv_refuse.setVisibility(v.VISIBLE);
			vh.tv_date.setText(yzMsg.getTime());
		}
		vh.tv_callenge.setText(yzMsg.getContent());
		// A null note hides tv_content; otherwise the note goes through StringUtil.urlDecode with
		// UTF-8 before it is shown.
		if(yzMsg.getNote() != null){
			vh.tv_content.setVisibility(v.VISIBLE);
			vh.tv_content.setText(StringUtil.urlDecode(yzMsg.getNote(), "UTF-8"));
		}else{
			vh.tv_content.setVisibility(v.GONE);
		}
		vh.tv_position.setText(yzMsg.getVenue_position());
		// All rows share the one onClick listener, and the position tag tells it which message was
		// clicked; the tag is reset on every bind, so a recycled button points at its current row.
		vh.bn_yz.setOnClickListener(onClick);
		vh.bn_yz.setTag(position);
		vh.bn_no.setOnClickListener(onClick);
		vh.bn_no.setTag(position);
		return v;
	}

	class ViewHolder {
		TextView tv_date, tv_callenge, tv_content, tv_position, tv_consent, tv_refuse;
		Button bn_yz, bn_no;
	}

	/**
	 * Shared state that each click overwrites before using it.
	 */
	int index;
	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.yz_msg_yes:
				index = (Integer) v.getTag();
				// obj_id -1 selects the group call, which takes no user id; any other obj_id goes
				// through requestChangeMatch with the logged-in user's id from SettingValues.
				// Accept passes action 6.
				if (yzMsgs.get(index).getObj_id() != -1) {
					yuezhanBiz.requestChangeMatch("6b0c22d4-b04f-4903-aac6-825ce2fa1f92", yzMsgs.get(index).getObj_id(), 6,
							SettingValues.getInstance().getLoginUser(context).getUserid());
					// The status is written locally right after the call is made, without reading
					// any result from it.
					yzMsgs.get(index).setStatus(6);
				} else {
					yuezhanBiz.requestChangeGroupMatch("37c9d923-b5b0-4d1c-9e39-ef42e609ae9c", yzMsgs.get(index).getObj_id(), 6);
					yzMsgs.get(index).setStatus(6);
				}
				// Rebinds the rows so the new status replaces the buttons with the consent label.
				notifyDataSetChanged();
				break;
			case R.id.yz_msg_no:
				index = (Integer) v.getTag();
				// Reject mirrors accept with action and status 4, which getView shows as the
				// refuse label.
				if (yzMsgs.get(index).getObj_id() != -1) {
					yuezhanBiz.requestChangeMatch("6b0c22d4-b04f-4903-aac6-825ce2fa1f92", yzMsgs.get(index).getObj_id(), 4,
							SettingValues.getInstance().getLoginUser(context).getUserid());
					yzMsgs.get(index).setStatus(4);
				} else {
					yuezhanBiz.requestChangeGroupMatch("37c9d923-b5b0-4d1c-9e39-ef42e609ae9c", yzMsgs.get(index).getObj_id(), 4);
					yzMsgs.get(index).setStatus(4);
				}
				notifyDataSetChanged();
				break;
			}
		}
	};

	/**
	 * Does not replace yzMsgs; it only rebinds rows from the list already held.
	 */
	public void refreshAdapter() {
		this.notifyDataSetChanged();

	}
}
