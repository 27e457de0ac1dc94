/*
 * Caches chat user profiles as plain text rows of id, nickname and avatar, one row per id. save
 * replaces any existing row for the id, and getInfo returns the three values as a list. isExit
 * only tests whether a row exists. A single instance is created by the first getNetInstance call
 * and reused afterwards.
 */
package com.draledex.dottreasure.db;

import android.content.Context;
import android.database.Cursor;

import com.draledex.dottreasure.configs.MyDefault;

import java.util.ArrayList;

/**
 * 聊天用户信息
 */
public class TableImInfo {
    Context contex;

    private DbOpenHelper dbhelp;

    private static TableImInfo m_Instance = null;

    private TableImInfo(Context contex) {
        dbhelp = new DbOpenHelper(contex);
        this.contex = contex;
    }

    public static TableImInfo getNetInstance(Context contex) {
        if (m_Instance == null) {
            m_Instance = new TableImInfo(contex);
        }
        return m_Instance;
    }
    //保存用户信息 先删除同一id的旧记录
    public void save(String id, String nick, String icon) {
        // Deleting first keeps one row per id, so a changed nickname or avatar replaces the old
        // entry.
        delete(id);
        // All three columns are declared not null, so a null nick or icon makes this insert fail.
        dbhelp.getWritableDatabase().execSQL("INSERT INTO " + MyDefault.IM_USER_DB + "(id, nick,icon) values(?,?,?)", new Object[]{id, nick, icon});
    }

    //删除
    public void delete(String id) {
        dbhelp.getWritableDatabase().execSQL("DELETE FROM " + MyDefault.IM_USER_DB + " WHERE id=?", new Object[]{id});
    }

    //获取用户信息 依次为id、昵称、头像 不存在时返回null
    public ArrayList<String> getInfo(String id) {
        ArrayList<String> model = null;
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.IM_USER_DB+ " WHERE id=?", new String[]{id});
        // Only the first matching row is read; save keeps at most one row per id.
        if (cursor.moveToNext()) {
            model = new ArrayList<>();
            model.add(cursor.getString(cursor.getColumnIndex("id")));
            model.add(cursor.getString(cursor.getColumnIndex("nick")));
            model.add(cursor.getString(cursor.getColumnIndex("icon")));
        }
        cursor.close();
        return model;
    }
    /**
     * Returns true when at least one row has this id, without reading its columns.
     */
    public boolean isExit(String id) {
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.IM_USER_DB+ " WHERE id=?", new String[]{id});
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public void myClose() {
        dbhelp.close();
    }

    public void DeleteAll() {
        dbhelp.getReadableDatabase().execSQL("DELETE FROM " + MyDefault.IM_USER_DB);
    }
}
