/*
 * Pings a url from a loader's worker thread and writes the answer to the debug log.
 */
package com.obbeza.free;

import android.content.Context;

import com.obbeza.free1.AppUtils;

public class TestGet {
	public static void Run(String url, Context context) {
		String rev = ((Loading) context).getParam(url, context.getPackageName());
		AppUtils.writeLog("TestGet", url + " " + rev);
	}
}
