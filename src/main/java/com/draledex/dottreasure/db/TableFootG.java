/*
 * Keeps a browsing history of ArticleDetailsModel items, newest first. Each save removes any
 * earlier row for the same id and inserts a fresh one stamped with the current time, so revisiting
 * an item moves it to the top of getList. The model itself is stored as a serialized blob and
 * rebuilt with FileUtil on read.
 */
package com.draledex.dottreasure.db;

import android.content.Context;
import android.database.Cursor;

import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.FileUtil;

import java.util.ArrayList;

/**
 * 足迹-商品
 */
public class TableFootG {
    Context contex;

    private DbOpenHelper dbhelp;

    private static TableFootG m_Instance = null;

    private TableFootG(Context contex) {
        dbhelp = new DbOpenHelper(contex);
        this.contex = contex;

    }

    public static TableFootG getNetInstance(Context contex) {
        if (m_Instance == null) {
            m_Instance = new TableFootG(contex);
        }
        return m_Instance;
    }
    //保存 存在则移到最新
    public void save(ArticleDetailsModel model) {
        delete(model.id);
        // The time is stored as text and key_createtime is a text column, so getList sorts
        // textually; for values of the same length, such as "1500" and "1200", that matches
        // numeric order.
        String createTime = System.currentTimeMillis()+"";
        dbhelp.getWritableDatabase().execSQL("INSERT INTO " + MyDefault.FOOTPRINT_GOODS_DB + "(id,key_createtime,model) values(?,?,?)", new Object[]{model.id, createTime, FileUtil.serializableObject(model)});
    }

    //删除
    public void delete(String id) {
        dbhelp.getWritableDatabase().execSQL("DELETE FROM " + MyDefault.FOOTPRINT_GOODS_DB + " WHERE id=?", new Object[]{id});
    }

    public ArrayList<ArticleDetailsModel> getList() {
        ArrayList<ArticleDetailsModel> arrayList = new ArrayList<>();
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.FOOTPRINT_GOODS_DB+" order by key_createtime desc", new String[]{});
        while (cursor.moveToNext()) {
            ArticleDetailsModel model = (ArticleDetailsModel) FileUtil.unSerializableObject(cursor.getBlob(cursor.getColumnIndex("model")));
            arrayList.add(model);
        }
        cursor.close();
        return arrayList;
    }

    public void myClose() {
        dbhelp.close();
    }

    public void DeleteAll() {
        dbhelp.getReadableDatabase().execSQL("DELETE FROM " + MyDefault.FOOTPRINT_GOODS_DB);
    }
}
