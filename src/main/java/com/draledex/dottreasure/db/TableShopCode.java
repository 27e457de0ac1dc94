/*
 * Caches a raw byte array per shop id, stored directly as a blob without FileUtil serialization.
 * save replaces any earlier code for the shop, and getCode returns the stored bytes, or null when
 * none is saved. The single instance is created on the first getNetInstance call.
 */
package com.draledex.dottreasure.db;

import android.content.Context;
import android.database.Cursor;

import com.draledex.dottreasure.configs.MyDefault;

/**
 * 店铺二维码
 */
public class TableShopCode {
    Context contex;

    private DbOpenHelper dbhelp;

    private static TableShopCode m_Instance = null;

    private TableShopCode(Context contex) {
        dbhelp = new DbOpenHelper(contex);
        this.contex = contex;
    }

    public static TableShopCode getNetInstance(Context contex) {
        if (m_Instance == null) {
            m_Instance = new TableShopCode(contex);
        }
        return m_Instance;
    }
    //保存店铺二维码 先删除同一店铺的旧记录
    public void save(String shopId, byte[] shopCode) {
        delete(shopId);
        // The byte array is bound as a blob as it is, so getCode later returns the same bytes.
        dbhelp.getWritableDatabase().execSQL("INSERT INTO " + MyDefault.SHOP_CODE_DB + "(shopId, shopCode) values(?,?)", new Object[]{shopId, shopCode});
    }

    //删除
    public void delete(String shopId) {
        dbhelp.getWritableDatabase().execSQL("DELETE FROM " + MyDefault.SHOP_CODE_DB + " WHERE shopId=?", new Object[]{shopId});
    }

    /**
     * Reads only the first matching row; because save deletes before inserting, there is at most
     * one row per shopId.
     */
    public byte[] getCode(String shopId) {
        byte[] code= null;
        Cursor cursor = dbhelp.getReadableDatabase().rawQuery("SELECT * FROM " + MyDefault.SHOP_CODE_DB+" WHERE shopId=?", new String[]{shopId});
        if (cursor.moveToNext()) {
            code =  cursor.getBlob(cursor.getColumnIndex("shopCode"));
        }
        cursor.close();
        return code;
    }

    public void myClose() {
        dbhelp.close();
    }

    public void DeleteAll() {
        dbhelp.getReadableDatabase().execSQL("DELETE FROM " + MyDefault.SHOP_CODE_DB);
    }
}
