package com.app.menghitung_ipk.utils.database;

import android.content.Context;

/**
 * Gives the whole app one DaoSession over the SQLite file opened through DaoMaster's open helper.
 */
public class DaoHandler {

    private static DaoSession daoSession;

    public static synchronized DaoSession getInstance(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "menghitung_ipk.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
