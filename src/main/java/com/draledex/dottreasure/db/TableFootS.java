/*
 * Keeps a browsing history of ShopDetaModel shops, newest first. save deletes any existing row for
 * the shop id before inserting one stamped with the current time, so a shop viewed again moves to
 * the front of getList. Models are stored as FileUtil-serialized blobs and deserialized on each
 * read.
 */
package com.draledex.dottreasure.db;

import android.content.Context;
import android.database.Cursor;

import com.draledex.dottreasure.beans.ShopDetaModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.FileUtil;

import java.util.ArrayList;

/**
 * 足迹-店铺
 */
public class TableFootS {
    Context contex;

    private DbOpenHelper dbhelp;

    private static TableFootS m_Instance = null;

    private TableFootS(Context contex) {
        dbhelp = new DbOpenHelper(contex);
        this.contex = contex;

    }

    /**
     * Returns the single shared instance, created with the first Context passed in.
     */
    public static TableFootS getNetInstance(Context contex) {
        if (m_Instance == null) {
            m_Instance = new TableFootS(contex);
        }
        return m_Instance;
    }
    //保存 存在则移到最新
    public void save(ShopDetaModel model) {
        // Delete-then-insert keeps one row per shop id and moves that shop to the newest position.
        delete(model.id);
        String createTime = System.currentTimeMillis()+"";
        dbhelp.getWritableDatabase().execSQL("INSERT INTO " + MyDefault.FOOTPRINT_SHOP_DB + "(id,key_createtime,model) values(?,?,?)", new Object[]{model.id, createTime, FileUtil.serializableObject(model)});
    }

    //删除
    public void delete(String id) {
        dbhelp.getWritableDatabase().execSQL("DELETE FROM " + MyDefault.FOOTPRINT_SHOP_DB + " WHERE id=?", new Object[]{id});
    }

    public ArrayList<ShopDetaModel> getList() {
        ArrayList<ShopDetaModel> arrayList = new ArrayList<>();
        // Sorting on key_createtime descending puts the most recently saved shop first; an empty
        // table yields an empty list.
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.FOOTPRINT_SHOP_DB+" order by key_createtime desc", new String[]{});
        while (cursor.moveToNext()) {
            ShopDetaModel model = (ShopDetaModel) FileUtil.unSerializableObject(cursor.getBlob(cursor.getColumnIndex("model")));
            arrayList.add(model);
        }
        cursor.close();
        return arrayList;
    }

    public void myClose() {
        dbhelp.close();
    }

    public void DeleteAll() {
        dbhelp.getReadableDatabase().execSQL("DELETE FROM " + MyDefault.FOOTPRINT_SHOP_DB);
    }
}
