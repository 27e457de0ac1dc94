/*
 * Caches BannerModel objects in the banner table, one row per banner id, with the whole model
 * stored as a blob serialized through FileUtil. A single instance is created on the first
 * getNetInstance call and reused afterwards, keeping the Context it was first given. save replaces
 * any row with the same id, and both read methods deserialize every row. Filtering by type happens
 * in Java after the rows are loaded.
 */
package com.draledex.dottreasure.db;

import android.content.Context;
import android.database.Cursor;

import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.FileUtil;

import java.util.ArrayList;

/**
 * 首页广告
 */
public class TableBanner {
    Context contex;

    private DbOpenHelper dbhelp;

    private static TableBanner m_Instance = null;

    private TableBanner(Context contex) {
        dbhelp = new DbOpenHelper(contex);
        this.contex = contex;

    }

    /**
     * Later calls ignore their argument and return the instance built with the first Context.
     */
    public static TableBanner getNetInstance(Context contex) {
        if (m_Instance == null) {
            m_Instance = new TableBanner(contex);
        }
        return m_Instance;
    }
    //添加不添加重复
    public void save(BannerModel model) {
        // Deleting first keeps at most one row per bannerId, so saving an id twice updates it
        // instead of adding a duplicate.
        delete(model.id);
        dbhelp.getWritableDatabase().execSQL("INSERT INTO " + MyDefault.BANNER_DB + "(bannerId,banner) values(?,?)", new Object[]{model.id, FileUtil.serializableObject(model)});
    }

    //删除
    public void delete(String id) {
        dbhelp.getWritableDatabase().execSQL("DELETE FROM " + MyDefault.BANNER_DB + " WHERE bannerId=?", new Object[]{id});
    }

    public ArrayList<BannerModel> getBannerForType(String bannerType) {
        ArrayList<BannerModel> bannerModels = new ArrayList<>();
        // With stored models whose types are "1", "2", "1" and bannerType "1", two models come
        // back, in the order the cursor returns them.
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.BANNER_DB, new String[]{});
        while (cursor.moveToNext()) {
            BannerModel bannerModel = (BannerModel) FileUtil.unSerializableObject(cursor.getBlob(cursor.getColumnIndex("banner")));
            // The type is stored inside the blob, not in a column of its own.
            if (bannerType.equals(bannerModel.type))
                bannerModels.add(bannerModel);
        }
        cursor.close();
        return bannerModels;
    }

    public ArrayList<BannerModel> getBanner() {
        ArrayList<BannerModel> bannerModels = new ArrayList<>();
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.BANNER_DB, new String[]{});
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
        dbhelp.getReadableDatabase().execSQL("DELETE FROM " + MyDefault.BANNER_DB);
    }
}
