/*
 * Writes a debug log entry only while BuildConfig.DEBUG is true.
 */
package com.obbeza.free1;

import android.util.Log;

public class AppUtils {
    public static void writeLog(String tag,String msg){
        if(BuildConfig.DEBUG)
            Log.d(tag, msg);
    }
}
