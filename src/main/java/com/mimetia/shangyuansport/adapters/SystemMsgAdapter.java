/*
 * Shows system messages as rows of content and creation time, and adds accept and reject buttons
 * for messages whose itype is 2, 4 or 12. Those buttons send a reply through FriendBiz or QunBiz.
 * getView tags each shown button with its row position and registers the adapter itself as the
 * click listener. onClick reads that tag back, looks the message up in messageList and picks the
 * call by itype, passing 1 for accept and 2 for reject. index and systemEntity are shared fields
 * that each click overwrites, and refreshAdapter swaps in a new list and redraws.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IFriend;
import com.mimetia.shangyuansport.bizInterfaces.IQun;
import com.mimetia.shangyuansport.bizs.FriendBiz;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.entities.SysMsgEntity;

import java.util.List;

public class SystemMsgAdapter extends BaseAdapter implements View.OnClickListener {
	Context context;
	List<SysMsgEntity.SystemEntity> messageList;
	
	/**
	 * Fixed key strings, each passed as the first argument of one reply call: ADDFRIEND with itype
	 * 2, ADDGROUNP with itype 4 and ADDGROUNPL with itype 12.
	 */
	private static final String ADDFRIEND = "c56b0901-3108-4264-af0a-599bb9593c07";
	private static final String ADDGROUNP = "ba7c6f0d-c157-4dd2-9959-c4a2c992751d";
	private static final String ADDGROUNPL = "e2e45689-c242-46f5-9def-2709505a67bc";
	
	IFriend friendBiz = new FriendBiz();
	IQun qunBiz = new QunBiz();
	int index;
	SysMsgEntity.SystemEntity systemEntity;
	public SystemMsgAdapter(Context context,List<SysMsgEntity.SystemEntity> messageList) {
		this.context=context;
		this.messageList=messageList;
	}
	@Override
	public int getCount() {
		// Equals size(); an empty list gives 0 rows.
		return messageList.size()>0? messageList.size():0;
	}

	@Override
	public SysMsgEntity.SystemEntity getItem(int position) {
		return messageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The suppression covers reading View constants such as VISIBLE through the instance v.
	 */
	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder vh;
		if(v==null){
			vh=new ViewHolder();
			v=LayoutInflater.from(context).inflate(R.layout.item_system_msg, null);
			vh.tv_content=(TextView) v.findViewById(R.id.system_msg_item_content);
			vh.tv_date=(TextView) v.findViewById(R.id.system_item_date);
			vh.bn_add=(Button) v.findViewById(R.id.sys_msg_yes);
			vh.bn_reject=(Button) v.findViewById(R.id.sys_msg_no);
			v.setTag(vh);
		}else{
			vh=(ViewHolder) v.getTag();
		}
		SysMsgEntity.SystemEntity sysMessage=getItem(position);
		vh.tv_content.setText(sysMessage.getContent());
		vh.tv_date.setText(sysMessage.getCreate_time());
		// Only these three itypes show the buttons and set the position tag that onClick reads;
		// every other row hides both buttons, so they cannot be clicked.
		if(sysMessage.getItype()==2){
			vh.bn_add.setVisibility(v.VISIBLE);
			vh.bn_reject.setVisibility(v.VISIBLE);
			vh.bn_add.setTag(position);
			vh.bn_reject.setTag(position);
		}else if(sysMessage.getItype()==4){
			vh.bn_add.setVisibility(v.VISIBLE);
			vh.bn_reject.setVisibility(v.VISIBLE);
			vh.bn_add.setTag(position);
			vh.bn_reject.setTag(position);
		}else if(sysMessage.getItype()==12){
			vh.bn_add.setVisibility(v.VISIBLE);
			vh.bn_reject.setVisibility(v.VISIBLE);
			vh.bn_add.setTag(position);
			vh.bn_reject.setTag(position);
		}else{
			vh.bn_add.setVisibility(v.GONE);
			vh.bn_reject.setVisibility(v.GONE);
		}
		// Set on every bind, hidden buttons included; the same adapter instance is the listener
		// for all rows.
		vh.bn_add.setOnClickListener(this);
		vh.bn_reject.setOnClickListener(this);
		return v;
	}

	class ViewHolder {
		TextView tv_content, tv_date;
		Button bn_add, bn_reject;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys_msg_yes:
			// findViewById on the clicked button returns the button itself, since its id matches,
			// so this reads the position tagged in getView. For example, accepting row 3 with
			// itype 4 calls requestIsAddGrrop with that message's sender and receiver ids, obj_id,
			// action 1 and msgId.
			index=(Integer) v.findViewById(R.id.sys_msg_yes).getTag();
			systemEntity=messageList.get(index);
			if(systemEntity.getItype()==2){
				// The friend call takes the receiver id before the sender id, while the itype 4
				// group call below takes the sender first.
				friendBiz.isAddFriend(ADDFRIEND, systemEntity.getReceive_user_id(), systemEntity.getSend_user_id(), 1, systemEntity.getMsgId());
			}else if(systemEntity.getItype()==4){
				qunBiz.requestIsAddGrrop(ADDGROUNP,systemEntity.getSend_user_id(), systemEntity.getReceive_user_id(),systemEntity.getObj_id(), 1, systemEntity.getMsgId());
			}else if(systemEntity.getItype()==12){
				qunBiz.requestIsInviteGroup(ADDGROUNPL, systemEntity.getReceive_user_id(),systemEntity.getObj_id(),1, systemEntity.getMsgId());
			}
			break;
		case R.id.sys_msg_no:
			// Same lookup as for accept; each call differs from its accept twin only by passing 2
			// as the action.
			index=(Integer) v.findViewById(R.id.sys_msg_no).getTag();
			systemEntity=messageList.get(index);
			if(systemEntity.getItype()==2){
				friendBiz.isAddFriend(ADDFRIEND, systemEntity.getReceive_user_id(), systemEntity.getSend_user_id(), 2, systemEntity.getMsgId());
			}else if(systemEntity.getItype()==4){
				qunBiz.requestIsAddGrrop(ADDGROUNP,systemEntity.getSend_user_id(), systemEntity.getReceive_user_id(),systemEntity.getObj_id(), 2, systemEntity.getMsgId());
			}else if(systemEntity.getItype()==12){
				qunBiz.requestIsInviteGroup(ADDGROUNPL,systemEntity.getReceive_user_id(),systemEntity.getObj_id(),2,systemEntity.getMsgId());
			}
			break;
		}
	}
	/**
	 * Replaces the list reference without copying, then notifyDataSetChanged makes the list rebind
	 * the visible rows, which also resets the button tags to positions in the new list.
	 */
	public void refreshAdapter(List<SysMsgEntity.SystemEntity> sysMessage) {
		this.messageList=sysMessage;
		this.notifyDataSetChanged();
	}

}
