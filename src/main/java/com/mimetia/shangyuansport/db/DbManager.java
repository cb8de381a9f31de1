package com.mimetia.shangyuansport.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mimetia.shangyuansport.entities.HxEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 4.数据库管理类  (增删改查方法)
 */
public class DbManager {
	private DbHelper dbHelper;  
	private SQLiteDatabase db;  
	private HxEntity extV;

	/**
	 * Opens the writable database once here; every method below shares this same handle until
	 * closeDB.
	 */
	public DbManager(Context mContext) {
		dbHelper  = new DbHelper(mContext);  
		db = dbHelper.getWritableDatabase();  
	}

	/** 
	 * add persons 
	 * @param list 
	 * 增加多条数据,（单条：list.add(XXX) 即可）
	 */  
	public void addHxs(List<HxEntity> list) {
		try {  
			// All rows of the list go into one transaction. If any insert throws SQLException,
			// none of them are kept, and the exception is only printed.
			db.beginTransaction();  //开始事务  
			// Values are bound by position after the null first column, so their order must match
			// the table's column order: hx_name, hx_id, hx_picUrl.
			for (HxEntity hx : list) {
				//执行增(用execSQL方法)
				// ？表示他是一个占位符  变量
				db.execSQL("INSERT INTO PersonTable VALUES(null,?,?,?)",
                        new Object[]{hx.getHx_name(), hx.getHx_id(), hx.getHx_picUrl()});
			}  
			db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交  
		} catch (SQLException e){
			e.printStackTrace();
		}
		finally {  
			// Runs on every path, so the transaction is never left open.
			db.endTransaction();  //处理完成
		}  
	}

	/**
	 * add HX
	 * @param hx
	 */
	public void addHx(HxEntity hx) {
		try {
			// Same as addHxs for a single entity.
			db.beginTransaction();
			//执行增(用execSQL方法)
			// ？表示他是一个占位符  变量
			db.execSQL("INSERT INTO PersonTable VALUES(null,?,?,?)",
                    new Object[]{hx.getHx_name(), hx.getHx_id(), hx.getHx_picUrl()});
			db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
		} catch (SQLException e){
			e.printStackTrace();
		}
		finally {
			db.endTransaction();  //处理完成
		}
	}

	/** 
	 * 删除表里 所有数据
	 */  
	public void deletAll(){
		//删除方法
		int num = db.delete("PersonTable", "1", null);
		// delete returns the number of rows removed. It is only logged, not returned to the
		// caller.
		Log.i("aaaa", "===删除个数:"+num);
	}

	/**
	 * 修改新昵称；头像 字段
	 */
	public void updateHx(HxEntity hxtent) {
		// Matches rows by hx_id and rewrites only the name and picture. If no row has that id,
		// nothing is inserted.
		ContentValues value = new ContentValues();
		value.put("hx_name", hxtent.getHx_name());
		value.put("hx_picUrl", hxtent.getHx_picUrl());
		//判断更新条件，修改语句
		db.update("PersonTable", value, "hx_id=?", new String[]{hxtent.getHx_id()});
	}

	/** 
	 * delete old person 
	 * @param hxEntity 
	 */  
	public void deleteHX(HxEntity hxEntity) {  
		// Matches by hx_name, so every row sharing that name is removed.
		db.delete("PersonTable", "hx_name=?", new String[] { hxEntity.getHx_name() });  
	}

	/**
	 * query all persons, return list
	 * @return List<HxEntity>
	 */  
	public List<HxEntity> query() {
		//存放List需要放到List集合中
		ArrayList<HxEntity> list = new ArrayList<HxEntity>();
		//调用查询的游标 
		Cursor c  = queryTheCursor();  
		//遍历循环，接收字段值，存入实体类中
		while (c.moveToNext()) {  
			HxEntity hx = new HxEntity();
			hx.setId(c.getInt(c.getColumnIndex("id")));
			hx.setHx_name(c.getString(c.getColumnIndex("hx_name")));
			hx.setHx_id(c.getString(c.getColumnIndex("hx_id")));
			hx.setHx_picUrl(c.getString(c.getColumnIndex("hx_picUrl")));
			//添加至List中
			list.add(hx);
		}
		//关闭此次查询
		c.close();
		// An empty table gives an empty list, never null.
		return list;  
	}  

	/**
	 * query one person, return entity
	 * @param hxid
	 * @return HxEntity
	 */
	public HxEntity selectHXidbySQLite(String hxid){
		// extV is a field and is cleared first. With no match, null is returned; with several
		// matches, the last row wins.
		extV = null;
		Cursor cursor = selectOneTheCursor(hxid);
		//存入依赖值
		while (cursor.moveToNext()) {
			extV = new HxEntity();
			//从数据库表返回Id值
			extV.setId(cursor.getInt(cursor.getColumnIndex("id")));
			//通过游标取出需要返回的字段
			extV.setHx_name(cursor.getString(cursor.getColumnIndex("hx_name")));
			extV.setHx_id(cursor.getString(cursor.getColumnIndex("hx_id")));
			extV.setHx_picUrl(cursor.getString(cursor.getColumnIndex("hx_picUrl")));
		}
		cursor.close();
		return extV;
	}

	/**
	 * query one person Cursor  游标
	 * @param hxid
	 * @return
	 */
	private Cursor selectOneTheCursor(String hxid) {
		String sql = "select * from PersonTable where hx_id=?";
		Cursor cursor = db.rawQuery(sql,new String[]{hxid});
		return cursor;
	}

	/** 
	 * query all persons, return cursor 
	 * @return Cursor 
	 */  
	public Cursor queryTheCursor() {  
		Log.d("aaaa", "DBManager --> queryTheCursor");
		// The caller owns the returned cursor and must close it.
		Cursor c = db.rawQuery( "SELECT * FROM PersonTable", null);
		return c;  
	}  

	/** 
	 * close database 
	 */  
	public void closeDB() {
		Log.d("aaaa", "DBManager --> closeDB");
		// After this, the other methods here can no longer use the database.
		db.close();
	}  
}
