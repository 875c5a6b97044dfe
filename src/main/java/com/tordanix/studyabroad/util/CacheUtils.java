/*
 * Reads and writes single boolean, string, int and long values in one private SharedPreferences
 * file named by CACHE_FILE_NAME. Every method first checks the context, then opens the file
 * through the application context on first use and keeps it in a static field. Later calls reuse
 * that field whichever context they pass. Writes use commit, which saves the change before the
 * method returns.
 */
package com.tordanix.studyabroad.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheUtils {
    private static final String CACHE_FILE_NAME = "studyAbroad";
    /**
     * Set lazily by whichever method first runs with a non-null context and never reset
     * afterwards, so all callers share one instance.
     */
    private static SharedPreferences mSharedPreferences;
    public static void putBoolean(Context mContext, String key, boolean value) {
        if(mContext!=null) {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getApplicationContext().getSharedPreferences(
                        CACHE_FILE_NAME, Context.MODE_PRIVATE);
            // Because commit is synchronous, a get made right after this put already sees the new
            // value.
            mSharedPreferences.edit().putBoolean(key, value).commit();
        }
    }

    /**
     * With a null context this returns false rather than defValue; for example getBoolean(null,
     * key, true) gives false.
     */
    public static boolean getBoolean(Context mContext, String key, boolean defValue) {
        boolean result = false;
        if(mContext!=null) {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getApplicationContext().getSharedPreferences(
                        CACHE_FILE_NAME, Context.MODE_PRIVATE);
            result = mSharedPreferences.getBoolean(key, defValue);
        }
        return result;
    }
    public static void putString(Context mContext, String key, String value) {
        if(mContext!=null) {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getApplicationContext().getSharedPreferences(
                        CACHE_FILE_NAME, Context.MODE_PRIVATE);
            // Same write as the other put methods, with the editor held in a variable before
            // commit.
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }
    public static String getString(Context mContext, String key, String defValue) {
        // A null context yields an empty string instead of defValue.
        if(mContext==null){
            return "";
        }else {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getApplicationContext().getSharedPreferences(
                        CACHE_FILE_NAME, Context.MODE_PRIVATE);
            return mSharedPreferences.getString(key, defValue);
        }
    }
    public static void putInt(Context mContext, String key, int value) {
        if(mContext!=null) {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getApplicationContext().getSharedPreferences(
                        CACHE_FILE_NAME, Context.MODE_PRIVATE);
            mSharedPreferences.edit().putInt(key, value).commit();
        }
    }

    /**
     * Like getBoolean, a null context gives 0 whatever defValue was passed.
     */
    public static int getInt(Context mContext, String key, int defValue) {
        int result = 0;
        if(mContext!=null) {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getApplicationContext().getSharedPreferences(
                        CACHE_FILE_NAME, Context.MODE_PRIVATE);
            result = mSharedPreferences.getInt(key, defValue);
        }
        return result;
    }
    public static void putLong(Context mContext, String key, long value) {
        if(mContext!=null) {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getApplicationContext().getSharedPreferences(
                        CACHE_FILE_NAME, Context.MODE_PRIVATE);
            mSharedPreferences.edit().putLong(key, value).commit();
        }
    }

    /**
     * defValue is an int that is widened to long for getLong; a null context returns 0.
     */
    public static long getLong(Context mContext, String key, int defValue) {
        if(mContext==null){
            return 0;
        }else {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getApplicationContext().getSharedPreferences(
                        CACHE_FILE_NAME, Context.MODE_PRIVATE);
            return mSharedPreferences.getLong(key, defValue);
        }
    }
}
