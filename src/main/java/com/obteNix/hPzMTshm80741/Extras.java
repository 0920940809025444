package com.obteNix.hPzMTshm80741;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

/**
 * This class contains only static methods and is just a collection of some utils.
 */
public abstract class Extras {
	
	/**
	 * Returns the user's email account.
	 * @param context
	 * @return email if it is available to get and empty string if it is not.
	 */
	static String getEmail(Context context) {
		String email="";
		
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR){
				if(context.checkCallingOrSelfPermission("android.permission.GET_ACCOUNTS") == PackageManager.PERMISSION_GRANTED){
		            
		            final Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		            email = accounts[0].name;
		        }
			}
		} catch (Exception e) {
			Log.i("AirpushSDK", "No email account found.");
		}
		
		return email;
	}
	
}
