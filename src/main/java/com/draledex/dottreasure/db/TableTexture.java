/*
 * Caches texture entries as JewelryModel objects in a table separate from the jewelry table,
 * though it has the same id and model columns. Each save serializes the model through FileUtil
 * after deleting any row with its id, and getJewelryModel rebuilds every stored model into a list.
 * One instance is created lazily and shared by all callers.
 */
package com.draledex.dottreasure.db;

import android.content.Context;
import android.database.Cursor;

import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.FileUtil;

import java.util.ArrayList;

/**
 * 材质
 */
public class TableTexture {
    Context contex;

    private DbOpenHelper dbhelp;

    private static TableTexture m_Instance = null;

    private TableTexture(Context contex) {
        dbhelp = new DbOpenHelper(contex);
        this.contex = contex;
    }

    public static TableTexture getNetInstance(Context contex) {
        if (m_Instance == null) {
            m_Instance = new TableTexture(contex);
        }
        return m_Instance;
    }
    //增加或修改
    public void save(JewelryModel models) {
        // Delete-then-insert turns save into add-or-update; the same id saved twice leaves one row
        // holding the latest model.
        delete(models.id);
        dbhelp.getWritableDatabase().execSQL("INSERT INTO " + MyDefault.TEXTURE_DB + "(id,model) values(?,?)", new Object[]{models.id, FileUtil.serializableObject(models)});
    }

    //删除
    public void delete(String id) {
        dbhelp.getWritableDatabase().execSQL("DELETE FROM " + MyDefault.TEXTURE_DB + " WHERE id=?", new Object[]{id});
    }

    public ArrayList<JewelryModel> getJewelryModel() {
        ArrayList<JewelryModel> arrayList = new ArrayList<>();
        // Rows come back unsorted, and an empty table yields an empty list rather than null.
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.TEXTURE_DB, new String[]{});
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
        dbhelp.getReadableDatabase().execSQL("DELETE FROM " + MyDefault.TEXTURE_DB);
    }
}
