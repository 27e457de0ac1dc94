/*
 * Defines the schema of the app's local SQLite database and rebuilds it when the version changes.
 * The framework calls onCreate the first time the database file is created, and onUpgrade when the
 * stored version is lower than DATABASVERSION. onUpgrade drops every table and then runs onCreate
 * again, so an upgrade discards all cached rows. Each Table* class builds its own helper over the
 * same database name, so all of them work on these tables.
 */
package com.draledex.dottreasure.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draledex.dottreasure.configs.MyDefault;

public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * Name and version come from MyDefault; raising the version is what triggers onUpgrade on
     * devices that already have the database.
     */
    private static final String DATABASENAME = MyDefault.DATABASE_NAME;

    private static final int DATABASVERSION = MyDefault.DATABASE_VERSION;
    private String TAG = DbOpenHelper.class.getSimpleName();
    public static boolean DEBUG = false;

    /**
     * Passing a null cursor factory makes queries return the default cursor type.
     */
    public DbOpenHelper(Context context) {
        super(context, DATABASENAME, null, DATABASVERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Only the search history table declares a primary key; one row per id is kept instead
            // by each Table* save deleting the old row before it inserts.
            db.execSQL("CREATE TABLE " + MyDefault.INFO_DB + "( " + "userId" + " text not null, " + "myinfo" + " BLOB)");
            db.execSQL("CREATE TABLE " + MyDefault.BANNER_DB + "( " + "bannerId" + " text not null, " + "banner" + " BLOB)");
            db.execSQL("CREATE TABLE " + MyDefault.EXHIBITION_DB + "( " + "bannerId" + " text not null, " + "banner" + " BLOB)");
            db.execSQL("CREATE TABLE " + MyDefault.JEWELRY_DB + "( " + "id" + " text not null, " + "model" + " BLOB)");
            db.execSQL("CREATE TABLE " + MyDefault.TEXTURE_DB + "( " + "id" + " text not null, " + "model" + " BLOB)");
            // key_id is an AUTOINCREMENT primary key, so it grows with each insert and gives the
            // insertion order that TableSearchHistory sorts by.
            db.execSQL("CREATE TABLE " + MyDefault.SEARCH_HISTORY_DB + "( " + "key" + " text not null, " + "key_valuable" + " text not null, " + "key_id integer PRIMARY KEY AUTOINCREMENT)");
            db.execSQL("CREATE TABLE " + MyDefault.FOOTPRINT_GOODS_DB + "( " + "id" + " text not null, " + "key_createtime" + " text not null, " + "model" + " BLOB)");
            db.execSQL("CREATE TABLE " + MyDefault.FOOTPRINT_SHOP_DB + "( " + "id" + " text not null, " + "key_createtime" + " text not null, " + "model" + " BLOB)");
            db.execSQL("CREATE TABLE " + MyDefault.IM_USER_DB + "( " + "id" + " text not null,"
                    + "nick" + " text not null,"
                    + "icon" + " text not null" + ")");
            db.execSQL("CREATE TABLE " + MyDefault.SHOP_CODE_DB + "( " + "shopId" + " text not null, " + "shopCode" + " BLOB)");
        } catch (SQLException e) {
            db.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + MyDefault.INFO_DB);
            db.execSQL("DROP TABLE IF EXISTS " + MyDefault.BANNER_DB);
            db.execSQL("DROP TABLE IF EXISTS " + MyDefault.EXHIBITION_DB);
            db.execSQL("DROP TABLE IF EXISTS " + MyDefault.JEWELRY_DB);
            db.execSQL("DROP TABLE IF EXISTS " + MyDefault.TEXTURE_DB);
            db.execSQL("DROP TABLE IF EXISTS " + MyDefault.SEARCH_HISTORY_DB);
            db.execSQL("DROP TABLE IF EXISTS " + MyDefault.FOOTPRINT_GOODS_DB);
            db.execSQL("DROP TABLE IF EXISTS " + MyDefault.FOOTPRINT_SHOP_DB);
            db.execSQL("DROP TABLE IF EXISTS " + MyDefault.IM_USER_DB);
            db.execSQL("DROP TABLE IF EXISTS " + MyDefault.SHOP_CODE_DB);
        } catch (SQLException e) {
            db.close();
        }

        onCreate(db);
    }

}
