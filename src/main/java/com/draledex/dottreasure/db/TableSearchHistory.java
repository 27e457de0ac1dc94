/*
 * Records search keywords together with a key_valuable string and lists the keywords most recent
 * first. save removes any earlier entry for the same keyword before inserting, so repeating a
 * search moves it to the top. A single instance is created on first use and shared.
 */
package com.draledex.dottreasure.db;

import android.content.Context;
import android.database.Cursor;

import com.draledex.dottreasure.configs.MyDefault;

import java.util.ArrayList;

/**
 * 搜索历史
 */
public class TableSearchHistory {
    Context contex;

    private DbOpenHelper dbhelp;

    private static TableSearchHistory m_Instance = null;

    private TableSearchHistory(Context contex) {
        dbhelp = new DbOpenHelper(contex);
        this.contex = contex;
    }

    public static TableSearchHistory getNetInstance(Context contex) {
        if (m_Instance == null) {
            m_Instance = new TableSearchHistory(contex);
        }
        return m_Instance;
    }
    //保存搜索关键字 存在则移到最新
    public void save(String key,String key_valuable) {
        // The reinserted row gets a new, larger key_id from AUTOINCREMENT, which is what moves it
        // to the front; key_valuable is replaced with the new value.
        delete(key);
        dbhelp.getWritableDatabase().execSQL("INSERT INTO " + MyDefault.SEARCH_HISTORY_DB + "(key,key_valuable) values(?,?)", new Object[]{key,key_valuable});
    }

    //删除
    public void delete(String key) {
        dbhelp.getWritableDatabase().execSQL("DELETE FROM " + MyDefault.SEARCH_HISTORY_DB + " WHERE key=?", new Object[]{key});
    }

    public ArrayList<String> getKeyList() {
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.SEARCH_HISTORY_DB+" order by key_id desc", new String[]{});
        while (cursor.moveToNext()) {
            // Only the keyword column is returned; key_valuable is stored but not read here.
            arrayList.add(cursor.getString(cursor.getColumnIndex("key")));
        }
        cursor.close();
        return arrayList;
    }

    public void myClose() {
        dbhelp.close();
    }

    public void DeleteAll() {
        dbhelp.getReadableDatabase().execSQL("DELETE FROM " + MyDefault.SEARCH_HISTORY_DB);
    }
}
