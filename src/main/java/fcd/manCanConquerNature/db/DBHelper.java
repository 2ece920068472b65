/*
 * Creates both tables from DBConstants when the database file is first created.
 */
package fcd.manCanConquerNature.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context context,  String name,int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBConstants.Create_Tab_Payment_Verify_Info);
        db.execSQL(DBConstants.Create_TAB_AD_SHOW_NUM);
    }

    /**
     * The body is empty, so raising the version leaves existing tables and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
