/*
 * Copies the app's bundled web resources out of the assets into a directory once, and uses a
 * marker file to record a finished copy. copyResource checks for the marker. When the marker is
 * missing, it deletes the old directory with rdDir, copies recursively from the asset root with
 * xcopy, and only then writes the marker. Results are 0 on success and negative codes on failure.
 * fastXcopy is a flatter variant: it copies root files that begin with "gougou" and one level of
 * resource subdirectories.
 */
package com.cyvolio.downloadprovider.util;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFiles 
{
	//标识资源已成功copy的文件名；
	final String END_RES_FILE = "end_1_4_4_9.dat";
	
	/**
	  * copy需要的前端页面文件；
	  * 返回：0－成功；负值－失败；
	  */
	public int copyResource(AssetManager aMgr, String dirResource)
	{
		int result = 0;
		
		// When the marker already exists, 0 is returned and nothing is deleted or copied.
		if ( !needCopyResourceFile(dirResource) ) {
			return result;
		}
		
		//用一个名为“end_1_4_4_9.dat”的标记文件表示dest目录已成功copy；
		result = rdDir(dirResource);
		// Each step runs only if the one before it returned 0. Because the marker is written last,
		// a failed copy leaves no marker, and the next call deletes and copies everything again.
		if ( result == 0 ) {
			result = xcopy(aMgr, "", dirResource);
			if ( result == 0 ) {
				//增加一个标识文件夹已经成功copy的文件，其名字为“end_1_4_4_9.dat”；
				result = addEndFile(dirResource);
			}
		}
		
		return result;
	}
	
	/************
	 * 
	 * 函数功能：判断dirResource/end_1_4_4_9.dat是否存在，如果不存在，表示，需要执行copy
	 * 
	 ***********/
	public boolean needCopyResourceFile(String dirResource)
	{
		boolean ret = false;

		//最后的判断点，是否在使用的resource文件路径下存在“end_1_4_4_9.dat”文件，如果不存在，表示需要copy；
		File file = new File( dirResource + "/" + END_RES_FILE );
		// Only the marker's existence counts; its contents are never read.
		if ( file.exists() ) {
			ret = false;
		} else {
			ret = true;
		}
		
		return ret;
	}
	/**
	  * 增加一空文件，用于标识src文件夹已经成功copy至dest目录；
	  */
	private int addEndFile(String dirResource)
	{
		int flag = 0;
		try {
			FileOutputStream fudat = new FileOutputStream( dirResource + "/" + END_RES_FILE );
			// The marker holds a single zero byte; an IOException turns the result into -9.
			fudat.write( 0 );
			fudat.close();
		} catch (IOException e) {
			flag = -9;
		}
		
		return flag;
	}
	
	
	
	private boolean isOurResourceDir(String dir)
	{
		// The empty root name passes, so xcopy can start at the asset root. The contains tests
		// also match whole paths: "www/images" passes, while "www/pages" does not.
		return (dir.equals("www") ||
				dir.equals("") ||
				dir.equals("FlvPlayer") ||
					dir.contains("images") ||
						dir.contains("js") ||
							dir.contains("swf") ||
								dir.contains("css") ||
									dir.contains("scripts"));
	}
	
	private boolean isAndroidSBFile(String dir, String file)
	{
		// Example: "images/android_bg.png" is skipped, but a file of that name under any other
		// directory is still copied.
		return ( (dir.equals("images")) &&
					(file.startsWith("android") || file.startsWith("combobox")) );
	}

	
	
	/***
	  *0－成功；－9－失败；
	  ***/
	private int copyOneFile(AssetManager aMgr, String asset, String dirFile)
	{
		int flag = -9;
		try {
	        File file = new File( dirFile );
	        if ( file.exists() ) {
	        	// Any existing target is deleted before the asset is opened.
	        	file.delete();
	        }
			InputStream 	iServ = aMgr.open(asset);
			// The file body is the buffer filled by one read call, and the buffer is sized from
			// available().
			int 			iLen = iServ.available();
			byte		buf[] = new byte[iLen];
			int 			size = iServ.read(buf);
			if ( size >=0 )
			{
				FileOutputStream fOut = new FileOutputStream(dirFile);
				fOut.write(buf);
				fOut.close();
			}
			iServ.close();
			// The result is 0 even when read returns a negative size and nothing is written.
			flag = 0;
		} catch (IOException e) {
			flag = -9;
		}	
		
		return flag;
	}
	
	/**
	 *  返回0－成功；－1－失败；
	 * @param dir 要创建的目录；
	 * @return 0-成功；-1-失败；
	 */
	public int mkDir(String dir)
	{
		int flag = 0;
		File aFile = new File(dir);
		// A path that already exists gives 0, whether it is a directory or a file.
		if ( !aFile.exists() )
		{
			flag = 0;
			if ( !aFile.mkdirs() ) {
				flag = -1;
			}
		}
		return flag;
	}
	
	/**
	 * 
	 * @param dirName 要删除的dir文件夹区域
	 * @return 0－成功；－1－失败;-5-非文件夹；
	 */
	public int rdDir(String dirName )
	{
		int result = 0;//将要返回的结果；
		
		File fileDir = new File ( dirName );
		// A missing directory counts as success; a path that exists but is not a directory gives
		// -5.
		if ( !fileDir.exists() ) { //如果指定的目录不存在，直接返回0；
			return result;
		}
		
		if ( fileDir.isDirectory() == false ) { //如果不是文件夹，执行失败；
			return -5;
		}
		
		//如果是空，也直接返回成功；
		String [] aLst = fileDir.list();
		
		//否则，进行删除操作...
		File aFile = null;
		String aFileName = null;
		boolean bRet = false;
		// Removal is depth-first. The first child that fails stops the walk and its code is
		// returned, so later entries stay on disk.
		for ( int i = 0; i < aLst.length; i++ ) {
			aFileName = dirName + "/" + aLst[i];
			aFile = new File( aFileName );
			if ( aFile.isDirectory() ) {
				
				result = rdDir(aFileName);
				if ( result != 0 ) {
					return result;
				}
				
			} else {
				
				//如果不是文件夹就直接删除，否则，进入递归函数继续删除...
				bRet = aFile.delete();
				if(	bRet == false ){
					result = -1;
					return result;
				}				
			}			
		}
		
		//真实删除本文件夹...
		fileDir.delete();
		
		// The result of deleting the now-emptied directory itself is not checked.
		return 0;
	}
	
	/**
	 * 成功则返回0，创建目录失败返回-1，否则返回-9；
	 */
	private int fastXcopy(AssetManager aMgr, String sroPath, String dstPath )
	{
		int 		flag = -9;
		try {
			
			String 		aLst[] = aMgr.list(sroPath);
			// The asset root is listed before the destination directory is created, so a listing
			// error returns -9 and creates nothing.
			flag = mkDir(dstPath);
			if ( flag != 0 ) {
				return flag;
			}
			
			//建立子目录，同时copy必要的文件。如copy www目录、FlvPlayer目录、Images目录等；
			String 		sLst = null;
			String 		sName = null;
			for ( int i = 0; i < aLst.length; i++ ) {
				//查找以gougou开头的文件并copy...
				sLst = aLst[i];
				// Root files whose names begin with "gougou" are copied flat into dstPath, and
				// their copy results are not checked.
				if ( sLst.startsWith("gougou") ) {
					sName			= sLst;			
					String src = sName;
					String dst = dstPath + "/" +  sName;
					//copy a file;
					copyOneFile(aMgr, src, dst );		
					continue;
				}			
				
				//指定的Dir不需要copy，取下一Dir执行；
				if ( !isOurResourceDir(sLst) ) {
					continue;
				}
				
				//I am creating Dir;
				sName = sLst;
				mkDir(dstPath + "/" + sName );
				
				//copy this dir files;
				String 		aFileLst[] = aMgr.list(sName);			
				// The subdirectory is listed by its name from the asset root. Every entry,
				// including a nested folder name, is handed straight to copyOneFile.
				for ( int j =  0; j < aFileLst.length; j++ ) {
					
					//去掉Android或ComBox打头的无用文件；
					if ( isAndroidSBFile(sName, aFileLst[j]) ) {
						continue;
					}
					
					//copy a file;
					String src = sName + "/" + aFileLst[j];
					String dst = dstPath + "/" + src;
					//CopyOneFile...
					copyOneFile(aMgr, src, dst );		
				}
			}
			
			// The result is 0 even when single file copies failed; only a listing or
			// directory-creation failure changes it.
			flag = 0;
			
		} catch (IOException e) {
			flag = -9;
		}
		
		return flag;
	}
	
	private int xcopy(AssetManager aMgr, String assetPath, String dstPath )
	{
		int flag = 0;
		try {
			
			boolean bIsFile = false;
			// A name with a dot is treated as a file. "kankan.html" is the exception: it goes down
			// the directory path, fails isOurResourceDir, and so returns 0 without being copied.
			if ( assetPath.contains(".") && !assetPath.equals("kankan.html") ) {
				bIsFile = true;
			}
			//copy a file;
			if ( bIsFile ) {				
				// The copyOneFile result is dropped, so a failed file copy still returns 0.
				copyOneFile(aMgr, assetPath, dstPath );								
				//return to caller;
				return 0;
			}
			
			//如果这是我们所需要的文件夹，或者文件夹名字就是""，直接拷贝此文件夹；
			if ( !isOurResourceDir(assetPath) ) {
				// Entries that are not resource directories are skipped with 0, so they never stop
				// the walk.
				return flag;
			}
			
			// Example: assetPath "images" with dstPath "/x/resource/images" is cut at the first
			// "images" to give "/x/resource". That ends with "resource", so the images folder is
			// skipped.
			if ( assetPath.compareTo("images") == 0 &&
						dstPath.substring(0, (dstPath.indexOf("images") - 1)).endsWith("resource") ) {
				return flag;
			}
			
			//copy a directory or file;
			File aFile = new File(dstPath);
			//CreateDir...
			if ( !aFile.exists() )
			{
				//创建失败就不需要继续执行；
				if ( !aFile.mkdirs() ) {
					flag = -1;
					return flag;
				}
			}			
	
			//执行一个目录的copy动作，创建dest文件夹；
			//copy this dir files;
			String 		aFileLst[] = aMgr.list(assetPath);			
			for ( int i =  0; i < aFileLst.length; i++ ) {
				//递归copy文件夹内的所有文件；
				if ( aFileLst[i].equalsIgnoreCase("") ) {
					continue;
				}
				
				//创建源字符串路径；
				String sroPath = assetPath;
				// At the root, children keep their bare names, such as "www"; below the root they
				// gain a slash, such as "www/js".
				if ( !assetPath.equals("") ) {
					sroPath += "/";
				}
				sroPath += aFileLst[i];
				
				//创建目标字符串路径；
				String desPath = dstPath;
				if ( desPath.endsWith("/") ) {
					desPath += aFileLst[i];
				} else {
					desPath += "/" + aFileLst[i];
				}
				
				//递归拷贝文件...
				flag = xcopy(aMgr,
						sroPath,
						desPath);		
				// The first nonzero code from a child ends the copy, and later siblings are not
				// copied.
				if ( flag != 0 ) {
					return flag;
				}
	
			}				
		} catch (IOException e) {
			flag = -9;
		}
		
		return flag;
	}
}
