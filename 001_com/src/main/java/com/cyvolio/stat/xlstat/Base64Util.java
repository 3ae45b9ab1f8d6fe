/*
 * Converts between byte arrays and Base64 text using two lookup tables, one per direction. decode
 * makes a validating first pass that counts significant characters and padding to size the output,
 * then a second pass that packs 6 bits per character and emits up to three bytes per
 * four-character group. encode packs three bytes into four table lookups, pads a trailing one- or
 * two-byte group with '=', and returns the result as a String. Both methods return null on null or
 * empty input, on rejected input, or on any exception.
 */
package com.cyvolio.stat.xlstat;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public class Base64Util {
	// 127 marks an invalid character, 64 marks the '=' padding
	private static final byte base64_dec_map[] = { 127, 127, 127, 127, 127, 127,
		127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127,
		127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127,
		127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 62, 127,
		127, 127, 63, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 127, 127,
		127, 64, 127, 127, 127, 0, 1,  2,  3,  4,  5,  6,  7,  8,  9,  10, 11,
		12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 127, 127,
		127, 127, 127, 127, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37,
		38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 127, 127,
		127, 127, 127 };

	/**
	 * Indexed by a 6-bit value from 0 to 63; each entry is the output byte written for that value.
	 */
	private static final byte base64_enc_map[] = { 65, 66, 67,  68,  69,  70, 71, 
        72,  73,  74, 75,  76,  77,  78, 79, 80,  81,  82, 83,  84,  85, 86, 87,  88,  89,  90, 97, 98,  99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50,  51, 52, 53, 54, 55, 56, 57, 43, 47};
	
    /**
     * Returns null when the input is null or empty, has no significant characters, fails
     * validation in the first pass, or throws; a thrown exception is printed first.
     */
    public static byte[] decode(String str) {

    	try {
    		if(str == null || str.length() == 0)
    			return null;

	        int datalen = str.length();

	        int padding = 0;

	        int count = 0;

	        byte[] fromData = str.getBytes();
	        
	        // The first pass only validates and counts, so toData can be sized exactly before
	        // anything is decoded.
	        for (int i = 0, len = datalen; i < len; i++) {

	            // A CRLF pair or a bare LF is skipped; the '\r' of a pair is skipped here and its
	            // '\n' on the next step, so neither is counted.
	            if ((len - i < 2 || fromData[i] != '\r' || fromData[i + 1] != '\n') 
	                    && fromData[i] != '\n') {

	                // More than two '=' anywhere in the input makes it invalid.
	                if (fromData[i] == '=' && ++padding > 2) {

	                    return null;
	                }

	                if (fromData[i] > 127 || base64_dec_map[fromData[i]] == 127) {

	                    return null;
	                }

	                // Values below 64 are data characters; once any '=' has been seen, a later
	                // data character is rejected, so padding can only come last.
	                if (base64_dec_map[fromData[i]] < 64 && padding != 0) {

	                    return null;
	                }

	                count++;
	            }
	        }

	        if (count == 0) {

	            return null;
	        }

	        // Output size is the counted characters times 6 bits, rounded up to whole bytes, less
	        // one byte per '='. For example, "TWE=" counts 4 characters, giving (24+7)>>3 = 3
	        // bytes, minus 1 for the padding, so 2 bytes.
	        int len = (((count * 6) + 7) >> 3) - padding;

	        byte[] toData = new byte[len];

	        // number of bytes to emit per 4-character group, reduced by each '='
	        padding = 3;
	        count = 0;
	        
	        // n takes 6 new bits per character; on every fourth character its low 24 bits are
	        // split into up to three bytes, and bits above those are cut off by the shifts and
	        // byte casts.
	        for (int n = 0, i = 0, di = 0; i < datalen; i++) {

	            if (fromData[i] != '\r' && fromData[i] != '\n') {

	                // Each '=' lowers the bytes emitted for its group: one '=' leaves padding at
	                // 2, so two bytes; two '=' leave 1, so one byte.
	                if (base64_dec_map[fromData[i]] == 64) {

	                    padding--;
	                }

	                // Masking with 63 turns the padding value 64 into six zero bits.
	                n = (n << 6) | (base64_dec_map[fromData[i]] & 63);

	                if (++count == 4) {

	                    count = 0;

	                    if (padding > 0) {
	                    	toData[di++] = (byte) (n >> 16);
	                    }

	                    if (padding > 1) {
	                    	toData[di++] = (byte) (n >> 8);
	                    }

	                    if (padding > 2) { 
	                    	toData[di++] = (byte) n;
	                    }
	                }
	            }
	        }

	        return toData;
    	} catch (Exception e) {
			try
			{
				e.printStackTrace();
			} catch (Exception printError) {}
		}
    	
    	return null;
    }

    /**
     * Returns null for null or empty input or after printing any exception.
     */
    public static String encode(byte[] fromData) {
    	try {
    		if(fromData == null || fromData.length == 0)
    			return null;

	        int datalen = fromData.length;
	
	        // For example, 2 input bytes give 16/6 = 2 with 16 - 12 = 4 bits left, so len becomes
	        // 4; 1 byte leaves 2 bits and gets +3, also 4; 3 bytes leave 0 bits and stay at 4.
	        int len = (datalen * 8) / 6;
	
	        switch ((datalen * 8) - (len * 6)) {
	
	        case 2:
	            len += 3;
	            break;
	
	        case 4:
	            len += 2;
	            break;
	        }
	
	        // The extra slot stays zero and is cut off again by the substring at the end.
	        byte[] toData = new byte[len + 1];
	
	        // Only whole three-byte groups go through the main loop; a one- or two-byte remainder
	        // is handled after it.
	        int linesize = datalen / 3 * 3;
	
	        int i = 0, di = 0, si = 0;
	
	        for (i = 0; i < linesize; i += 3) {
	
	            int n = ((fromData[si++] & 0xff) << 16) | ((fromData[si++] & 0xff) << 8) | (fromData[si++] & 0xff);
	
	            toData[di++] = base64_enc_map[(n >> 18) & 63];
	
	            toData[di++] = base64_enc_map[(n >> 12) & 63];
	
	            toData[di++] = base64_enc_map[(n >> 6) & 63];
	
	            toData[di++] = base64_enc_map[n & 63];
	        }
	
	        // A one-byte tail gives two characters and "=="; a two-byte tail gives three
	        // characters and one '='.
	        if (i < datalen) {
	
	            int n = ((fromData[si++] & 0xff) << 16);
	
	            if (i + 1 < datalen) {
	
	                n |= ((fromData[si++] & 0xff) << 8);
	            }
	
	            toData[di++] = base64_enc_map[(n >> 18) & 63];
	
	            toData[di++] = base64_enc_map[(n >> 12) & 63];
	
	            if (i + 1 < datalen) {
	
	                toData[di++] = base64_enc_map[(n >> 6) & 63];
	            } else {
	
	                toData[di++] = '=';
	            }
	
	            toData[di++] = '=';
	        }

			// The bytes become a String through a UTF-8 decode, then substring(0, di) keeps just
			// the characters written and drops the zero byte left in the spare slot.
			Charset cs = Charset.forName ("UTF-8");


			ByteBuffer bb = ByteBuffer.allocate(toData.length);
			bb.put(toData);
			bb.flip();

			CharBuffer cb = cs.decode(bb);

			String ret = cb.toString().substring(0, di);
	        return ret;
    	} catch (Exception e) {
			try
			{
				e.printStackTrace();
			} catch (Exception printError) {}
		}
    	
        return null;
    }
}
