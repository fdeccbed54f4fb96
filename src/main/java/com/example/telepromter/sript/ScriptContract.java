/*
 * Content URIs for the app's provider: a base authority URI plus two paths built from it. One path
 * is for teleprompter data, the other is nested under data for adding media.
 */
package com.example.telepromter.sript;

import android.net.Uri;
import android.provider.BaseColumns;

public class ScriptContract implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://com.example.telepromter.provider");


    public static final class ScriptUris implements BaseColumns {



        public static  final Uri teleprompterUri = contentUri.buildUpon().appendPath("teleprompter").build();
        public static  final Uri addMediaUri = contentUri.buildUpon().appendPath("data").appendPath("addMedia").build();


    }

}
