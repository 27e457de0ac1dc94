/*
 * Stores MyUserInfo objects as serialized blobs keyed by user id. save replaces the row for that
 * user. getInfo takes no id: it returns the most recently inserted row, or null when the table is
 * empty. The class is a lazily created singleton that holds the first Context it receives.
 */
package com.draledex.dottreasure.db;

import android.content.Context;
import android.database.Cursor;

import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.FileUtil;

/**
 * 用户信息
 */
public class TableInfo {
    Context contex;

    private DbOpenHelper dbhelp;

    private static TableInfo m_Instance = null;

    private TableInfo(Context contex) {
        dbhelp = new DbOpenHelper(contex);
        this.contex = contex;
    }

    public static TableInfo getNetInstance(Context contex) {
        if (m_Instance == null) {
            m_Instance = new TableInfo(contex);
        }
        return m_Instance;
    }
    //保存我的信息 先删除同一用户的旧记录
    public void save(MyUserInfo userInfo) {
        // Only rows with the same user_id are removed, so saving a second user leaves the first in
        // place; getInfo then returns the second, because its rowid is higher.
        delete(userInfo.user_id);
        dbhelp.getWritableDatabase().execSQL("INSERT INTO " + MyDefault.INFO_DB + "(userId, myinfo) values(?,?)", new Object[]{userInfo.user_id, FileUtil.serializableObject(userInfo)});
    }

    //删除
    public void delete(String userId) {
        dbhelp.getWritableDatabase().execSQL("DELETE FROM " + MyDefault.INFO_DB + " WHERE userId=?", new Object[]{userId});
    }

    //获取我的信息
    public MyUserInfo getInfo() {
        MyUserInfo model;
        // There is no WHERE; rows are ordered by rowid descending, so this returns the most recently saved row.
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.INFO_DB + " ORDER BY rowid DESC LIMIT 1", new String[]{});
        if (cursor.moveToNext()) {
            model = (MyUserInfo) FileUtil.unSerializableObject(cursor.getBlob(cursor.getColumnIndex("myinfo")));
        } else {
            model = null;
        }
        cursor.close();
        return model;
    }

    public void myClose() {
        dbhelp.close();
    }

    public void DeleteAll() {
        dbhelp.getReadableDatabase().execSQL("DELETE FROM " + MyDefault.INFO_DB);
    }
}
