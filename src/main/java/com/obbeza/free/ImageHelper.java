/*
 * Writes bitmaps as quality-100 JPEG files under a folder on external storage and reads them back.
 * The constructor fixes the root folder. Each save first creates any missing folders, then writes
 * the file through a FileOutputStream. Errors are logged rather than thrown: the String save
 * reports "fail" or "succeed:" plus the path, and the loaders return null.
 */
package com.obbeza.free;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageHelper extends BaseClass
{
	public ImageHelper()
	{
		// The root is external storage plus Var.sdcardDir. domainstr is the same folder, so
		// getDirectory(name) places files directly in the root.
		this.sddir =  getSdcardDirectory()+"/"+Var.sdcardDir;
		domainstr = sddir;
	}
	/**
	 * Returns "succeed:<path>" only after the stream is closed; a null bitmap or any I/O error
	 * leaves "fail". Main shows this string to the user as a toast.
	 */
	public String saveBmpToSd(Bitmap bm,String name)
	{
		String sError = "fail";
		if(bm != null)
		{
			mkdirForSDcard();
			String filename = name;
			String tmpDir = getDirectory(filename);
			File file = new File(tmpDir);
			try
			{
				// createNewFile leaves an existing file alone, and the stream below then
				// overwrites it.
				file.createNewFile();
				try (OutputStream outStream = new FileOutputStream(file))
				{
					bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
					outStream.flush();
				}
				
				Log.i(TAG, "Image saved tosd");
				sError = "succeed:"+tmpDir;
			}catch (FileNotFoundException e)
			{
				Log.w(TAG, "FileNotFoundException");
			}
			catch (IOException e)
			{
				Log.w(TAG, "IOException");
			}
		}
		return sError;
	}
	
	/**
	 * Same write, but the name is the URL's last segment and the file goes under sddir/domain; the
	 * outcome is only logged.
	 */
	protected void saveBmpToSd(Bitmap bm, String url,String domain)
	{
		if(bm != null)
		{
			mkdirForSDcard(domain);
			String filename = convertUrlToFileName(url);//转成图片名;
			File file = new File(getDirectory(filename,domain));
			try
			{
				file.createNewFile();
				try (OutputStream outStream = new FileOutputStream(file))
				{
					bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
					outStream.flush();
				}
				Log.i(TAG, "Image saved tosd");
			} catch (FileNotFoundException e)
			{
				Log.w(TAG, "FileNotFoundException");
			} catch (IOException e)
			{
				Log.w(TAG, "IOException");
			}
		}
	}
		
	/**
	 * Decodes the stored file for a URL; decodeFile gives null for a missing or undecodable file,
	 * and any exception is caught, so callers must handle null.
	 */
	protected Bitmap getBtm(String url)
	{
		Bitmap btm = null;
		try
		{
			String filename = convertUrlToFileName(url);//转成图片名;
			String tmpdir = getDirectory(filename);
	        BitmapFactory.Options opts = new BitmapFactory.Options();
	        btm = BitmapFactory.decodeFile(tmpdir , opts);
			Log.i(TAG, "Image get");
		} catch (Exception e)
		{
			Log.w(TAG, "IOException");
		}
		return btm;
	}
	protected Bitmap getBtm(String url,String domain)
	{
		Bitmap btm = null;
		try
		{
			String filename = convertUrlToFileName(url);//转成图片名;
	        BitmapFactory.Options opts = new BitmapFactory.Options();
	        btm = BitmapFactory.decodeFile(getDirectory(filename,domain) , opts);
			Log.i(TAG, "Image get");
		} catch (Exception e)
		{
			Log.w(TAG, "IOException");
		}
		return btm;
	}

	/**
	 * The root is created before domainstr because mkdir builds only one level, so a parent must
	 * already exist.
	 */
	private  void mkdirForSDcard ()
	{
        if(!isFileExist(sddir))
        {
        	creatSDDir(sddir);
        }
        if(!isFileExist(domainstr))
        {
        	creatSDDir(domainstr);
        }
	}
	private  void mkdirForSDcard (String domain)
	{
        if(!isFileExist(sddir))
        {
        	creatSDDir(sddir);
        }
        if(!isFileExist(sddir + "/" + domain))
        {
        	creatSDDir(sddir + "/" + domain);
        }
	}

    /**
     * mkdir creates only the last path element, and its boolean result is ignored.
     */
    public void creatSDDir(String dirName) 
    { 
        File dir = new File(dirName); 
        dir.mkdir(); 
    }   
    public boolean isFileExist(String fileName)
    {
        File file = new File(fileName); 
        return file.exists();
    }
}
