/*
 * Lists one row per lesson date, each showing the date and weekday of the first lesson in that
 * date's group. It works in one of two modes set by the constructor used: MyLessonEntity data when
 * entity is non-null, otherwise CoachLessonEntity data. refreshAdapter switches to coach mode with
 * new data and triggers a redraw.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.CoachLessonEntity;
import com.mimetia.shangyuansport.entities.MyLessonEntity;

import java.util.List;

public class LessonDateAdapter extends BaseAdapter {
	private Context context;
	private MyLessonEntity entity;
	private View viewSplitLine = null;
	private CoachLessonEntity coachLessonEntity;

	public LessonDateAdapter(Context context, CoachLessonEntity entity) {
		super();
		this.context = context;
		this.coachLessonEntity=entity;
	}

	public LessonDateAdapter(Context context, MyLessonEntity entity) {
		super();
		this.context = context;
		this.entity = entity;
	}

	/**
	 * entity is cleared first because every method checks it before coachLessonEntity. If it were
	 * left set, the old MyLessonEntity data would still be shown.
	 */
	public void refreshAdapter(CoachLessonEntity entity){
		this.entity=null;
		this.coachLessonEntity=entity;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		int size;
		// Exactly one source is read. The entity passed to either constructor must be non-null,
		// because coachLessonEntity is read here without a check.
		if(entity !=null){
			Log.i("aaaa", "===date.szie=="+entity.getOutList().size());
			size=entity.getOutList().size();
		}else{
			size=coachLessonEntity.getOutList().size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return entity != null ? entity.getOutList().get(position) : coachLessonEntity.getOutList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		// A fresh row is inflated on every call and convertView is not reused. Each element of
		// getOutList is cast to the list of lessons for one date.
		if(entity!=null){
			List<MyLessonEntity.LessonListEntity> lessonEntity=(List) entity.getOutList().get(position);
			view = View.inflate(context, R.layout.item_lesson_date, null);
			TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
			TextView tv_week = (TextView) view.findViewById(R.id.tv_week);
			// Reads the first lesson with no size check, so in this mode each date group must hold
			// at least one lesson.
			tv_date.setText(lessonEntity.get(0).getDateStr());
			tv_week.setText(lessonEntity.get(0).getWeek());
		}else{
			List<CoachLessonEntity.LessonListEntity> lessonEntity=(List) coachLessonEntity.getOutList().get(position);
			view = View.inflate(context, R.layout.item_lesson_date, null);
			TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
			TextView tv_week = (TextView) view.findViewById(R.id.tv_week);
			// An empty group leaves both TextViews with the text from the freshly inflated layout.
			if(lessonEntity.size()!=0 && lessonEntity !=null){
			tv_date.setText(lessonEntity.get(0).getDateStr());
			tv_week.setText(lessonEntity.get(0).getWeek());
			}
		}
		return view;
	}

}
