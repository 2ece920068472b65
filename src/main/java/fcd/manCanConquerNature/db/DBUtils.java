/*
 * Reads and writes two SQLite tables through one DBHelper: payment verify records keyed by
 * purchase token and ad show counts keyed by ad id. Each data method fetches the writable
 * database, wraps its statement in a transaction and ends that transaction in a finally block.
 * Exceptions inside the try blocks are printed and swallowed, so callers get false, null, a
 * partial list or a zeroed array instead. Inserts use replace, so writing an existing key
 * overwrites the whole row.
 */
package fcd.manCanConquerNature.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fcd.manCanConquerNature.model.PaymentVerifyInfoModel;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DBUtils {
    private static DBUtils dbUtils;
    /**
     * Lazily creates the shared instance; only the first caller's Context reaches the helper, and
     * later context arguments are ignored.
     */
    public static DBUtils getInstance(Context context) {
        if (dbUtils == null) {
            synchronized (DBUtils.class) {
                if (dbUtils == null) {
                    dbUtils = new DBUtils(context);
                }
            }
        }
        return dbUtils;
    }
    private final DBHelper mDbHelper;
    /**
     * Reassigned by every data method from getWritableDatabase, which SQLiteOpenHelper serves from
     * its one cached open connection.
     */
    private SQLiteDatabase mDb;

    public DBUtils(Context context) {
        // Version 10 is handed to SQLiteOpenHelper, which calls onCreate for a new file and
        // onUpgrade for a file stored at a lower version.
        mDbHelper = new DBHelper(context,DBConstants.DB_NAME, 10);
    }

    /**
     * Because purchase_token is the primary key, replace removes any existing row with the same
     * token and inserts this one, resetting both flags to false and num to 0. Returns true only
     * when replace reports a row id other than -1 without throwing.
     */
    public boolean insertPaymentVerifyInfo(String purchaseToken,
                                                  String signature,
                                                  String originalJson,
                                                  int payment,
                                                  String rechargeNo,
                                                   int rechargeId) {
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            values.put(DBConstants.Payment_Verify_Info_PurchaseToken, purchaseToken);
            values.put(DBConstants.Payment_Verify_Info_Signature, signature);
            values.put(DBConstants.Payment_Verify_Info_OriginalJson, originalJson);
            values.put(DBConstants.Payment_Verify_Info_Payment, payment);
            values.put(DBConstants.Payment_Verify_Info_RechargeNo, rechargeNo);
            // Android binds Boolean values as 1 or 0, matching the == 1 checks used when reading.
            values.put(DBConstants.Payment_Verify_Info_Service_Verify, false);
            values.put(DBConstants.Payment_Verify_Info_Google_Consume, false);
            values.put(DBConstants.Payment_Verify_Info_Number, 0);
            values.put(DBConstants.Payment_Verify_Info_rechargeId, rechargeId);
            long id = mDb.replace(DBConstants.TABLE_TAB_Payment_Verifi_INFO, null, values);
            if (id != -1) {
                result = true;
            }
            // Marked successful whether or not replace returned -1; only an exception rolls the
            // transaction back.
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
        return result;
    }

    /**
     * delete returns the number of rows removed, which is 0 rather than -1 when no row has this
     * token, so the method returns true unless an exception is thrown.
     */
    public boolean deletePaymentVerifyInfo(String purchaseToken) {
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        boolean result = false;
        try {
            long count = mDb.delete(DBConstants.TABLE_TAB_Payment_Verifi_INFO,
                    String.format("%s =?", DBConstants.Payment_Verify_Info_PurchaseToken),
                    new String[]{purchaseToken});
            if (count != -1) {
                result = true;
            }
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
        return result;
    }

    /**
     * Overwrites only the two flags and num for the matching token, leaving other columns as
     * stored. update returns the count of changed rows, so a token with no row still yields true
     * with nothing written.
     */
    public boolean updatePaymentVerifyInfo(String pachaseToken,
                                                  boolean serviceVerify,
                                                  boolean googleConsume,
                                                  int num
                                                  ) {
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            values.put(DBConstants.Payment_Verify_Info_Service_Verify, serviceVerify ? 1 : 0);
            values.put(DBConstants.Payment_Verify_Info_Google_Consume, googleConsume ? 1 : 0);
            values.put(DBConstants.Payment_Verify_Info_Number, num);
            long id = mDb.update(DBConstants.TABLE_TAB_Payment_Verifi_INFO, values,
                    String.format("%s = ?", DBConstants.Payment_Verify_Info_PurchaseToken),
                    new String[]{pachaseToken});
            if (id != -1) {
                result = true;
            }
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
        return result;
    }

    /**
     * Returns a new list with one model per row, empty when the table has no rows. If rawQuery
     * throws, the list is never created and null is returned; an error while reading a row returns
     * the rows built so far.
     */
    public List<PaymentVerifyInfoModel> queryAllPaymentVerifyInfo() {
        mDb=mDbHelper.getWritableDatabase();
        // The read runs inside a transaction that is ended without being marked successful; since
        // nothing is written, ending it changes no data.
        mDb.beginTransaction();
        List<PaymentVerifyInfoModel>list=null;
        Cursor cursor=null;
        try {
            cursor=mDb.rawQuery("select * from tab_payment_verify_info",null);
            list=new ArrayList<>();
            while (cursor.moveToNext()){
                String purchaseToken=cursor.getString(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_PurchaseToken));
                String signature=cursor.getString(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_Signature));
                String originalJson=cursor.getString(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_OriginalJson));
                // payment is written from an int but read back with getLong, so its value arrives
                // unchanged as a long.
                long payment=cursor.getLong(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_Payment));
                String rechargeNo=cursor.getString(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_RechargeNo));
                // Only a stored 1 counts as true; 0 or any other number gives false.
                boolean isServiceVerify=cursor.getInt(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_Service_Verify)) ==1;
                boolean isGoogleConsume=cursor.getInt(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_Google_Consume)) ==1;
                int num=cursor.getInt(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_Number));
                int rechargeId=cursor.getInt(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_rechargeId));
                // The constructor takes rechargeNo before payment, unlike the column order, so
                // keep this argument order when editing.
                PaymentVerifyInfoModel model=new PaymentVerifyInfoModel(purchaseToken,signature,originalJson,
                        rechargeNo,payment,isServiceVerify,isGoogleConsume,num,rechargeId);

                list.add(model);
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            closeIO(cursor);
            mDb.endTransaction();
        }
        return list;
    }

    /**
     * Returns a model for the first row whose token matches, or null when none matches or an
     * exception occurs. The primary key allows at most one match, and the model reuses the
     * argument as its token.
     */
    public PaymentVerifyInfoModel queryPaymentVerifyInfoByPurchaseToken(String purchaseToken){
        mDb=mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        PaymentVerifyInfoModel model=null;
        Cursor cursor=null;
        try {
            cursor=mDb.query(DBConstants.TABLE_TAB_Payment_Verifi_INFO,
                    null,
                    String.format("%s =?",DBConstants.Payment_Verify_Info_PurchaseToken),
                    new String[]{purchaseToken},
                    null,null,null);
            if (cursor.moveToNext()){
                String signature=cursor.getString(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_Signature));
                String originalJson=cursor.getString(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_OriginalJson));
                long payment=cursor.getLong(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_Payment));
                String rechargeNo=cursor.getString(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_RechargeNo));
                boolean isServiceVerify=cursor.getInt(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_Service_Verify)) ==1;
                boolean isGoogleConsume=cursor.getInt(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_Google_Consume)) ==1;
                int num=cursor.getInt(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_Number));
                int rechargeId=cursor.getInt(cursor.getColumnIndex(DBConstants.Payment_Verify_Info_rechargeId));
                model=new PaymentVerifyInfoModel(purchaseToken,signature,originalJson,
                        rechargeNo,payment,isServiceVerify,isGoogleConsume,num,rechargeId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeIO(cursor);
            mDb.endTransaction();
        }
        return model;
    }

    /**
     * replace keyed on ad_id overwrites the picture, count and day of an existing row, so the
     * values passed become the stored totals rather than being added to the old ones.
     */
    public void insertAdShowNum(int id,String pic,int showNum,int day){
        mDb=mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        ContentValues values=new ContentValues();
        values.put(DBConstants.Ad_Show_Num_Id,id);
        values.put(DBConstants.Ad_Show_Num_Pic,pic);
        values.put(DBConstants.Ad_Show_Num_Num,showNum);
        values.put(DBConstants.Ad_Show_Num_Day,day);
        try {
            // The method returns nothing, so the caller cannot tell whether the row was written.
            mDb.replace(DBConstants.TABLE_Ad_Show_Num,null,values);
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
    }

    // Returns {show count, day} for the ad, or zeros if no row exists.
    public int[] queryAdShowNum(int id){
        mDb=mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        int[] showNumAndDay=new int[2];
        Cursor cursor=null;
        try {
            cursor=mDb.query(DBConstants.TABLE_Ad_Show_Num,
                    null,
                    String.format("%s = ?",DBConstants.Ad_Show_Num_Id),
                    new String[]{String.format("%s",id)},
                    null,
                    null,
                    null);
            // With no matching row the array keeps its default zeros, so an ad with no row and a
            // stored count of 0 on day 0 look the same.
            if (cursor.moveToNext()){
                int num=cursor.getInt(cursor.getColumnIndex(DBConstants.Ad_Show_Num_Num));
                int day=cursor.getInt(cursor.getColumnIndex(DBConstants.Ad_Show_Num_Day));
                showNumAndDay[0]=num;
                showNumAndDay[1]=day;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor!=null){
                closeIO(cursor);
            }
            mDb.endTransaction();
        }
        return showNumAndDay;
    }



    /**
     * Cursor is Closeable, so this closes the query cursor; a null argument is skipped and an
     * IOException is only printed.
     */
    private void closeIO(Closeable io) {
        if (io != null) {
            try {
                io.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
