/*
 * Holds the column constants for a wifi record table and formats a byte count as a short size
 * string. getSizeString counts how many times the size divides by 1024 to choose a divisor and a
 * unit label. It then truncates the decimal text of the quotient instead of rounding it.
 */
package com.cyvolio.downloadprovider.provider;

public class WifiRecordTable {
    public static final String AUTHORITY = "com.cyvolio.downloadprovider.provider";
    public static final int    AUTHORITY_CODE = 811;
    public static final String PATH = "normal_wifi_record";
    public static final String TABLE_NAME = "wifi_record";

    public static final String ID = "_id";
    public static final String FILE_PATH = "file_path";
    public static final String FILE_NAME = "file_name";
    public static final String FILE_SIZE = "file_size";
    public static final String PLAY_TIME = "play_time";
    public static final String LENGTH = "length";
    public static final String DATETIME = "date_time";
    
    private static final int K=1024;
    private static final int M=1024*1024;
    private static final int G=1024*1024*1024;
    private static final String KB="KB";
    private static final String MB="MB";
    private static final String GB="GB";
    private static final String B="B";
    private static final float FACTOR=0.5F;
    public static String getSizeString(long s,int round){
    	double val=(double)s;
    	long t=s;
    	int count=0;
    	// For 5,000,000 the loop divides twice (4882, then 4), so count is 2 and the M branch with
    	// divisor 1048576 applies.
    	while(t/1024>0){
    		t/=1024;
    		count++;
    	}
    	
    	int div=1;
    	String unit="M";
    	switch (count) {
    	case 0:
    		div=1;
    		unit="bit";
    		break;
    	case 1:
    		div=1024;
    		unit="kb";
    		break;
    	case 2:
    		div=1024*1024;
    		unit="M";
    		break;
    	case 3:
    		div=1024*1024*1024;
    		unit="G";
    		break;
    	// For a count of 4 or more, div stays 1 and unit stays M, so the undivided value is
    	// printed.
    	default:
    		break;
    	}
    	 // Double.toString of 5000000/1048576 gives 4.76837158203125. With round 0 the text before
    	 // the dot gives 4M, and with round 2 substring(0, py+2) gives 4.7M.
    	 String half_up_string = Double.toString(val/div);
    	 if(round==0){
    		 int py=half_up_string.indexOf('.');
    		 if(-1==py){
    			 half_up_string=half_up_string+unit;
    		 }else{
    			 half_up_string=half_up_string.substring(0,py)+unit;
    		 }
    		 return half_up_string;
    	 }else{
    		 int py=half_up_string.indexOf('.');
    		 if(-1==py){
    			 half_up_string=half_up_string+unit;
    		 }else{
    			 // Cuts at py+round, or at the string end when py+round is beyond the string
    			 // length.
    			 half_up_string=half_up_string.substring(0,Math.min(py+round,half_up_string.length()))+unit;
    		 }
    		 return half_up_string;
    	 }
    } 
}
