/*
 * Finishes pull-to-refresh and load-more five seconds after they start: each call sends a delayed
 * message to a new Handler, which then tells the layout that the operation is done with status 0.
 */
package com.mimetia.shangyuansport.views.downrefresh;

import android.os.Handler;
import android.os.Message;

public class MyListener implements PullToRefreshLayout.OnRefreshListener {
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
      new Handler() {
    	  @Override
    	public void handleMessage(Message msg) {
    		pullToRefreshLayout.refreshFinish(0);
    	}
      }.sendEmptyMessageDelayed(0, 5000);
	}
	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		new Handler() {
			@Override
		public void handleMessage(Message msg) {
			pullToRefreshLayout.loadmoreFinish(0);
		}
	}.sendEmptyMessageDelayed(0, 5000);
	}
}
