/*
 * Binds lesson comments to rows showing a rating bar, the author and the comment text. The three
 * views are cached in a ViewHolder on the row's tag so reused rows skip findViewById.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.LessonCommentEntity;

import java.util.ArrayList;

/**
 * 课程评论列表适配器
 */
public class LessonCommentsAdapter extends BaseAdapter{
	
	/**
	 * Held as given; getCount and getItem read it directly, so it must be non-null.
	 */
	private ArrayList<LessonCommentEntity.CommentListEntity> listComments;
	private Context context;

	public LessonCommentsAdapter(Context context,
			ArrayList<LessonCommentEntity.CommentListEntity> listComments) {
		super();
		this.context = context;
		this.listComments = listComments;
	}

	@Override
	public int getCount() {
		return listComments.size();
	}

	@Override
	public Object getItem(int position) {
		return listComments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_lv_lesson_comments, null);
			vHolder = new ViewHolder();
			vHolder.rb_score = (RatingBar) convertView
					.findViewById(R.id.rb_score);
			vHolder.tv_author = (TextView) convertView
					.findViewById(R.id.tv_author);
			vHolder.tv_comment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// All three fields are set on every bind, so a reused row never keeps values from its
		// previous comment. The score is passed to setRating unchanged.
		vHolder.rb_score.setRating(listComments.get(position).getComScore());
		vHolder.tv_comment.setText(listComments.get(position).getContent());
		vHolder.tv_author.setText(listComments.get(position).getUsername());
		return convertView;
	}

	private class ViewHolder {
		private RatingBar rb_score;
		private TextView tv_author, tv_comment;
	}
}
