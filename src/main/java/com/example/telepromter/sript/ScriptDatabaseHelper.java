/*
 * SQLite helper for the app's version 1 database. It creates a scripts table with a generated id,
 * a unique id column, an optional title, required contents and a flag. It also creates a media
 * table of file names with a storage value.
 */
package com.example.telepromter.sript;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ScriptDatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = ScriptDatabaseHelper.class.getSimpleName();

    public ScriptDatabaseHelper(Context context) {
        super(context, "teleprompter_app.db", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any SQL error is only logged. A failed statement skips the remaining ones, so later
        // tables may be left uncreated while the app carries on.
        try {
            db.execSQL("create table scripts(" +
                    "_id INTEGER primary key autoincrement not null," +
                    "unique_id INTEGER  ," +
                    "title text  null," +
                    "contents text not null ," +
                    "flag INTEGER " +
                    ")");
           db.execSQL("CREATE UNIQUE INDEX event_idx ON scripts ( _id )");
            // The media _id is a plain integer primary key without autoincrement, so callers may
            // supply their own ids.
            db.execSQL("CREATE TABLE media ( " +
                    "_id INTEGER NOT NULL PRIMARY KEY , " +
                    "FILE_NAME TEXT , MEMORY_STORAGE INTEGER  ); ");

        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    // Upgrades drop all data and recreate the tables
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps the drop from failing when a table is absent, for instance after a
        // partial onCreate.
        db.execSQL("DROP TABLE IF EXISTS scripts");
        db.execSQL("DROP TABLE IF EXISTS media");
        onCreate(db);
    }
}
