/*
 * Path helpers for cached images: subclasses set sddir and domainstr, then build file paths by
 * joining a root folder with a file name.
 */
package com.obbeza.free;

import android.os.Environment;

public class BaseClass
{
	protected String TAG = "sexjj";
	protected int FREE_SD_SPACE_NEEDED_TO_CACHE = 30;
	
	protected String sddir;
	
	protected String domainstr;
		
	protected String getDirectory(String filename)
	{
		return domainstr + "/" +filename;
	}	
	protected String getDirectory(String filename,String domain)
	{
		return sddir + "/" +domain+ "/" +filename;
	}	
	
	protected String getSdcardDirectory()
	{
		return  Environment.getExternalStorageDirectory().toString();
	}
	
	protected String convertUrlToFileName(String imgUrl)
	{
		return imgUrl.replaceAll("https?://.*/", "");//转成图片名
	}
}
