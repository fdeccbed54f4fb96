/*
 * Maps two paths under the contract's authority to the scripts and media tables and forwards
 * query, insert, delete and update to the helper's SQLite database. Each call first resolves its
 * table through table(), so an unknown Uri throws IllegalArgumentException before the database is
 * touched. Query registers its cursor for change notices on the request Uri, and every write then
 * calls notifyChange on the Uri it was given, so cursors watching that Uri hear about the change.
 */
package com.example.telepromter.sript;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content provider over {@link ScriptDatabaseHelper}: {@link ScriptContract.ScriptUris#teleprompterUri}
 * is the scripts table, {@link ScriptContract.ScriptUris#addMediaUri} the media table.
 */
public class ScriptProvider extends ContentProvider {
    /**
     * Codes 1 and 2 are the values table() switches on; a Uri matching neither path yields
     * NO_MATCH.
     */
    public static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Both paths hang off this one authority, so the matched Uris are that authority plus
        // "/teleprompter" and plus "/data/addMedia".
        String authority = ScriptContract.contentUri.getAuthority();
        matcher.addURI(authority, "teleprompter", 1);
        matcher.addURI(authority, "data/addMedia", 2);
    }

    public ScriptDatabaseHelper helper;

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens the database lazily, on the first getReadableDatabase or
        // getWritableDatabase call made by a query or write.
        helper = new ScriptDatabaseHelper(getContext());
        return true;
    }

    public String table(Uri uri) {
        switch (matcher.match(uri)) {
            case 1:
                return "scripts";
            case 2:
                return "media";
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Group-by and having are always null; the caller's projection, selection and sort order
        // are passed through unchanged.
        Cursor cursor = helper.getReadableDatabase()
                .query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row cannot be inserted, which then becomes the
        // id appended to the returned Uri; row 5 in scripts gives the request Uri plus "/5".
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table, and the count says how many went.
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // As with delete, a null selection updates every row; the returned count is the rows
        // changed.
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
