/*
 * Caches BannerModel objects in the exhibition table, which uses the same bannerId and banner
 * columns as the banner table but holds its own rows. One instance is created on the first
 * getNetInstance call and kept afterwards. save serializes the model with FileUtil after removing
 * any row with that id. The readers turn every row back into a model, and when a type is given
 * they filter by it in Java.
 */
package com.draledex.dottreasure.db;

import android.content.Context;
import android.database.Cursor;

import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.FileUtil;

import java.util.ArrayList;

/**
 * ar展矩阵图
 */
public class TableExhibition {
    Context contex;

    private DbOpenHelper dbhelp;

    private static TableExhibition m_Instance = null;

    private TableExhibition(Context contex) {
        dbhelp = new DbOpenHelper(contex);
        this.contex = contex;

    }

    /**
     * Only the first caller's Context is used; later arguments are ignored.
     */
    public static TableExhibition getNetInstance(Context contex) {
        if (m_Instance == null) {
            m_Instance = new TableExhibition(contex);
        }
        return m_Instance;
    }
    //添加不添加重复
    public void save(BannerModel model) {
        // Removing the old row first keeps one row per bannerId; saving the same id twice leaves
        // only the newer copy.
        delete(model.id);
        dbhelp.getWritableDatabase().execSQL("INSERT INTO " + MyDefault.EXHIBITION_DB + "(bannerId,banner) values(?,?)", new Object[]{model.id, FileUtil.serializableObject(model)});
    }

    //删除
    public void delete(String id) {
        dbhelp.getWritableDatabase().execSQL("DELETE FROM " + MyDefault.EXHIBITION_DB + " WHERE bannerId=?", new Object[]{id});
    }

    public ArrayList<BannerModel> getBannerForType(String bannerType) {
        ArrayList<BannerModel> bannerModels = new ArrayList<>();
        // Every row is deserialized before the type check, so the cost grows with table size; a
        // bannerType that matches no model gives an empty list, not null.
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.EXHIBITION_DB, new String[]{});
        while (cursor.moveToNext()) {
            BannerModel bannerModel = (BannerModel) FileUtil.unSerializableObject(cursor.getBlob(cursor.getColumnIndex("banner")));
            // The type is stored inside the blob, not in a column of its own.
            if (bannerType.equals(bannerModel.type))
                bannerModels.add(bannerModel);
        }
        cursor.close();
        return bannerModels;
    }

    public ArrayList<BannerModel> getExhibition() {
        ArrayList<BannerModel> bannerModels = new ArrayList<>();
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.EXHIBITION_DB, new String[]{});
        while (cursor.moveToNext()) {
            BannerModel bannerModel = (BannerModel) FileUtil.unSerializableObject(cursor.getBlob(cursor.getColumnIndex("banner")));
            bannerModels.add(bannerModel);
        }
        cursor.close();
        return bannerModels;
    }

    public void myClose() {
        dbhelp.close();
    }

    public void DeleteAll() {
        dbhelp.getReadableDatabase().execSQL("DELETE FROM " + MyDefault.EXHIBITION_DB);
    }
}
