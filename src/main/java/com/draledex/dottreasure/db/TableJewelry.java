/*
 * Caches JewelryModel objects in the jewelry table, one row per id, each stored as a
 * FileUtil-serialized blob. save replaces any existing row with the same id, and getJewelryModel
 * deserializes every row into a list. A single instance is created lazily by getNetInstance and
 * then shared.
 */
package com.draledex.dottreasure.db;

import android.content.Context;
import android.database.Cursor;

import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.FileUtil;

import java.util.ArrayList;

/**
 * 宝石
 */
public class TableJewelry {
    Context contex;

    private DbOpenHelper dbhelp;

    private static TableJewelry m_Instance = null;

    private TableJewelry(Context contex) {
        dbhelp = new DbOpenHelper(contex);
        this.contex = contex;
    }

    public static TableJewelry getNetInstance(Context contex) {
        if (m_Instance == null) {
            m_Instance = new TableJewelry(contex);
        }
        return m_Instance;
    }
    //保存或者修改宝石
    public void save(JewelryModel bigModel) {
        // Deleting before inserting makes save act as add-or-update, so an id appears at most
        // once.
        delete(bigModel.id);
        dbhelp.getWritableDatabase().execSQL("INSERT INTO " + MyDefault.JEWELRY_DB + "(id,model) values(?,?)", new Object[]{bigModel.id, FileUtil.serializableObject(bigModel)});
    }

    //删除
    public void delete(String id) {
        dbhelp.getWritableDatabase().execSQL("DELETE FROM " + MyDefault.JEWELRY_DB + " WHERE id=?", new Object[]{id});
    }

    public ArrayList<JewelryModel> getJewelryModel() {
        ArrayList<JewelryModel> arrayList = new ArrayList<>();
        // No ORDER BY is given, so the list follows SQLite's scan order rather than any sort key;
        // an empty table returns an empty list.
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.JEWELRY_DB, new String[]{});
        while (cursor.moveToNext()) {
            JewelryModel model = (JewelryModel) FileUtil.unSerializableObject(cursor.getBlob(cursor.getColumnIndex("model")));
            arrayList.add(model);
        }
        cursor.close();
        return arrayList;
    }

    public void myClose() {
        dbhelp.close();
    }

    public void DeleteAll() {
        dbhelp.getReadableDatabase().execSQL("DELETE FROM " + MyDefault.JEWELRY_DB);
    }
}
