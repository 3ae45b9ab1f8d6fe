/*
 * Lists installed packages from the PackageManager and wraps each kept one in an XLApk, with its
 * label loaded.
 */
package com.cyvolio.downloadprovider.filemanager.model;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class APKScanner {

	public List<XLApk> scanInstalledApp(Context activity){
		List<XLApk> list = new ArrayList<XLApk>();
		List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);  
		for (PackageInfo p : packages) { 
		   // Skips packages whose source path starts with "/system/app/" and the package named
		   // "android"; all others are added.
		   if (!p.applicationInfo.sourceDir.startsWith("/system/app/") 
				   && !p.applicationInfo.packageName.equals("android")) {
			    XLApk ga = new XLApk(p);  		
		        ga.mLabel = p.applicationInfo.loadLabel(activity.getPackageManager()).toString();       
		        list.add(ga);  
		        
		   }  
		}  
		return list;
	}
	
	
}
