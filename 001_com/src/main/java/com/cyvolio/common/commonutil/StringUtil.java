package com.cyvolio.common.commonutil;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/** Text of bytes whose charset is not known: UTF-8 when the bytes are valid UTF-8, else GBK. */
public class StringUtil {

	public static String getAppropriateCharsetString(byte[] data) {
		return getAppropriateCharsetString(data, 0, data.length);
	}

	public static String getAppropriateCharsetString(byte[] data, int offset, int length) {
		try {
			return Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data, offset, length)).toString();
		} catch (CharacterCodingException e) {
			return new String(data, offset, length, Charset.forName("GBK"));
		}
	}
}
