/*
 * Sets up, when the process starts, the external storage root and the KJDB database that the app
 * reaches through the static getDB; both stay null until this onCreate has run.
 */
package com.tordanix.studyabroad;

import android.app.Application;
import android.os.Environment;

import org.kymjs.aframe.database.KJDB;

public class BaseApplication extends Application {

    /**
     * External storage root; FileConstant builds every folder under it.
     */
    public static String rootSavePath;

    private static KJDB db;

    @Override
    public void onCreate() {
        super.onCreate();
        rootSavePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        db = KJDB.create(this);
    }

    public static KJDB getDB() {
        return db;
    }
}
