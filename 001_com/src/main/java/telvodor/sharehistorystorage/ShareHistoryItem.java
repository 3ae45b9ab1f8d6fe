/*
 * Holds one record of a file share, plus static helpers that build and check its id. The helpers
 * turn a Uri into a filesystem path: a file: Uri gives its path directly, and any other Uri is
 * resolved through the ContentResolver's MediaStore DATA column. From that path they read either
 * size and modification time, or name and extension. makeShareFileId joins station id, Uri, size
 * and modification time with '#', and parseShareFileId checks a string against that four-part
 * layout.
 */
package telvodor.sharehistorystorage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;

public class ShareHistoryItem {
	public static final String THE_SEPARATOR = "#";
	public String shareFileId;			//唯一标识一个文件分享行为 格式:stationId#fileUri#fileSize#LastModifyTime
	public String remoteStationId;		//文件对方设备id
	public String userName;				//对方用户名
	public boolean isRecvFile;			//接收还是发送
	public String fileUri;				//文件标识Uri
	public long completedBytes;			//已拷贝完成的Bytes
	public long totalBytes;				//该文件总Bytes
	public long lastModifiedTime;		//文件的最后修改时间
	public long shareFileTime;			//分享时间
	public String fileType;				//文件类型
	public String senderFileName;		//原始文件名
	public String fileDescription;		//描述
	
    /**
     * Returns (size, lastModified) for the resolved file, or null if no path was found. It throws
     * when uri is null or the content query returns null. File-opening errors also propagate.
     */
    public static Pair<Long,Long> getFileSizeAndLastModified(Context context,Uri uri) throws Exception {
  	   	if(uri == null)
  	   		throw new Exception("uri == null");
  	   	
   	    String fileName = null;
        if (uri.getScheme().equals("file")) {
          	fileName = uri.getPath();
     	} else {
	  	    String[] proj = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATA };  
	         Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);     
	         if(cursor == null)
	        	throw new Exception("ContentResolver query return null.");  
	        	
	        int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
	        if(cursor.moveToFirst()) {
	        	fileName = cursor.getString(actual_image_column_index);  
	        }
	        cursor.close();
        }
        
        Pair<Long,Long> ret = null;
        // The size is the larger of the stream's available() and File.length(). For example, if
        // available() gives 0 and length() gives 1024, the size is 1024.
        if(fileName!=null) {
        	File file = new File(fileName);
            FileInputStream fis = new FileInputStream(file);
            Long fileLen1 = new Long(fis.available());
            fis.close();
            
            Long fileLen2 = new Long(file.length());
            Long fileLen = fileLen1 > fileLen2? fileLen1:fileLen2;
        
        	Long fileLastModified = new Long(file.lastModified());
        	ret = new Pair<Long,Long>(fileLen, fileLastModified);
        }
        
        return ret;
     }
     
   /**
    * Returns (path, extension) with the dot included, so "/a/b.txt" gives ".txt". A name with no
    * dot gives a null type. It throws under the same conditions as the size helper above.
    */
   public static Pair<String,String> getFileNameAndType(Context context,Uri uri) throws Exception {
  	   	if(uri == null)
  	   		throw new Exception("uri == null");
  	   	
   	    String fileName = null;
        if (uri.getScheme().equals("file")) {
          	fileName = uri.getPath();
     	} else {
	  	    String[] proj = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATA };  
	         Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);     
	         if(cursor == null)
	        	throw new Exception("ContentResolver query return null.");  
	        	
	        int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
	        if(cursor.moveToFirst()) {
	        	fileName = cursor.getString(actual_image_column_index);  
	        }
	        cursor.close();
        }
        
        Pair<String,String> ret = null;
        if(fileName!=null) {
        	String fileType = null;
        	int index = fileName.lastIndexOf('.');
        	if(-1 != index) {
        		fileType = fileName.substring(index);
        	}
        	
        	ret = new Pair<String,String>(fileName, fileType);
        }
        
        return ret;
     }
        
	/**
	 * Returns null when any argument is null, when no path is resolved, or when any exception
	 * occurs. Exceptions are printed rather than rethrown.
	 */
	public static String makeShareFileId(Context context, String stationId,Uri fileName) {
		String shareFileId = null;
		if(context != null && stationId != null && fileName != null) {
			try {
				Pair<Long,Long> args = getFileSizeAndLastModified(context,fileName);
				if(args != null) {
					Long fileSize = args.first;
					Long lastModifiTime = args.second;
					
					shareFileId = stationId + THE_SEPARATOR + fileName + 
							THE_SEPARATOR + fileSize + THE_SEPARATOR + lastModifiTime;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return shareFileId;		
	}
	
	/**
	 * Builds the same layout without touching the file. For example, ("S1", "/a/b.txt", 1024,
	 * 5000) gives "S1#/a/b.txt#1024#5000".
	 */
	public static String makeShareFileId(String stationId,String fileName,long fileSize,long lastModifiTime) {
		String shareFileId = stationId + THE_SEPARATOR + fileName + 
							THE_SEPARATOR + fileSize + THE_SEPARATOR + lastModifiTime;
		
		return shareFileId;		
	}
	
	/**
	 * Walks the id from left to right, and each step starts searching just after the previous '#'.
	 * It returns false as soon as one of the first three separators is missing. Non-numeric size
	 * or time parts make Long.parseLong throw NumberFormatException rather than return false.
	 */
	public static boolean parseShareFileId(String shareFileId,String stationId,String fileName,
						Long fileSize,Long lastModifiTime) {
		int sepIndex = 0;
		boolean parseSuccess = true;
		sepIndex = shareFileId.indexOf(ShareHistoryItem.THE_SEPARATOR,0);
		if(sepIndex != -1) {
			String temp_stationId = shareFileId.substring(0,sepIndex);
			sepIndex += ShareHistoryItem.THE_SEPARATOR.length();
		}else {
			parseSuccess = false;
		}
		
		if(parseSuccess) {
			int lastSepIndex = sepIndex;
			sepIndex = shareFileId.indexOf(ShareHistoryItem.THE_SEPARATOR,lastSepIndex);
			if(sepIndex != -1) {
				String temp_fileName = shareFileId.substring(lastSepIndex,sepIndex);
				sepIndex += ShareHistoryItem.THE_SEPARATOR.length();
			}else {
				parseSuccess = false;
			}
		}
		
		if(parseSuccess) {
			int lastSepIndex = sepIndex;
			sepIndex = shareFileId.indexOf(ShareHistoryItem.THE_SEPARATOR,lastSepIndex);
			if(sepIndex != -1) {
				Long temp_fileSize = Long.parseLong(shareFileId.substring(lastSepIndex,sepIndex));
				sepIndex += ShareHistoryItem.THE_SEPARATOR.length();
			}else {
				parseSuccess = false;
			}
		}
		
		if(parseSuccess) {
			int lastSepIndex = sepIndex;
			// The fourth field runs to the end of the string, so no separator is looked for after
			// the size.
			Long temp_fileLastModify = Long.parseLong(shareFileId.substring(lastSepIndex));
		}
		
		return parseSuccess;
	}
	
	/**
	 * The fields start as null or zero, with isRecvFile false.
	 */
	public ShareHistoryItem() {
		reset();
	}
	
	/**
	 * Copies every field, including all three descriptive strings.
	 */
	public ShareHistoryItem(ShareHistoryItem item) {
		shareFileId = item.shareFileId;
		remoteStationId = item.remoteStationId;
		userName = item.userName;
		isRecvFile = item.isRecvFile;
		fileUri = item.fileUri;
		completedBytes = item.completedBytes;
		totalBytes = item.totalBytes;
		lastModifiedTime = item.lastModifiedTime;
		shareFileTime = item.shareFileTime;
		fileType = item.fileType;
		senderFileName = item.senderFileName;
		fileDescription = item.fileDescription;
	}
	
	/**
	 * It is final because the constructor calls it, so a subclass cannot change what construction
	 * does.
	 */
	public final void reset() {
		shareFileId = null;
		remoteStationId = null;
		userName = null;
		isRecvFile = false;
		fileUri = null;
		completedBytes = 0;
		totalBytes = 0;
		lastModifiedTime = 0;
		shareFileTime = 0;
		fileType = null;
		senderFileName = null;
		fileDescription = null;
	}
	
	/**
	 * Compares nine fields and ignores fileType, senderFileName and fileDescription. The name is
	 * equal, so it is not an override of Object.equals and collections do not use it.
	 */
	public boolean equal(ShareHistoryItem other) {
		boolean bResult = false;
		
		if( shareFileId.equals(other.shareFileId) &&
			remoteStationId.equals(other.remoteStationId) &&
			userName.equals(other.userName) &&
			fileUri.equals(other.fileUri) &&
			isRecvFile == other.isRecvFile &&
			completedBytes == other.completedBytes &&
			totalBytes == other.totalBytes &&
			lastModifiedTime == other.lastModifiedTime &&
			shareFileTime == other.shareFileTime) 
				bResult = true;
		return bResult;
	}
	
	public String toString() {
		return super.toString()+
		"\n[shareFileId]"+shareFileId +
		"\n[remoteStationId]"+remoteStationId +
		"\n[userName]"+userName +
		"\n[isRecvFile]"+isRecvFile +
		"\n[fileUri]"+fileUri +
		"\n[completedBytes]"+completedBytes +
		"\n[totalBytes]"+totalBytes +
		"\n[lastModifiedTime]"+lastModifiedTime +
		"\n[shareFileTime]"+shareFileTime +
		"\n[fileType]"+fileType +
		"\n[senderFileName]"+senderFileName +
		"\n[fileDescription]"+fileDescription;
	}
	
	/**
	 * Formats both timestamps as local date-time text by reusing one Calendar. Unlike toString, it
	 * shows send or receive as a word and leaves out the object identity prefix.
	 */
	public String toString2() {
		Calendar calendar = Calendar.getInstance();  
		calendar.setTimeInMillis(lastModifiedTime);  
		String lastModifiedTime_S = calendar.getTime().toLocaleString(); 
		calendar.setTimeInMillis(shareFileTime);
		String shareFileTime_S = calendar.getTime().toLocaleString();

		String recv_send = "发送";
		if(isRecvFile)
			recv_send = "接收";
		
		return 
		"\n[文件ID]"+shareFileId +
		"\n[设备ID]"+remoteStationId +
		"\n[用户名]"+userName +
		"\n[分享类型]"+recv_send +
		"\n[文件路径]"+fileUri +
		"\n[完成字节]"+completedBytes +
		"\n[字节总数]"+totalBytes +
		"\n[修改时间]"+lastModifiedTime_S +
		"\n[分享时间]"+shareFileTime_S +
		"\n[文件类型]"+fileType +
		"\n[接收方文件名]"+senderFileName +
		"\n[描述]"+fileDescription;
	}
	
}
