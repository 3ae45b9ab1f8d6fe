/*
 * Fetches the logged-in user's space figures over a binary HTTP protocol and passes them to
 * LoginHelper.onLixianGetUserInfoResp. run packs a little-endian 20-byte header and body, encrypts
 * the part after byte 12, and POSTs it. The reply is decrypted, optionally inflated, and walked
 * field by field. Each failure that run catches still calls the callback, with a null response.
 */
package com.cyvolio.downloadprovider.lixian.logic;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class LixianQuerySpace implements Runnable {
	/**
	 * This is the header size written by buildGetUserInfoReq: four ints and two shorts.
	 */
	public static final int PROTOCOL_HEAD_LENGTH = 20;
	
	public static final short LX_CMD_TYPE_GETUSERINFO_REQ = 0x10;
    public static final short LX_CMD_TYPE_GETUSERINFO_RESP = 0x90;
    
	//协议打包
	public static byte[] encryptionBuildPkg(byte[] in_head_and_body) {
		// The key is Util.md5 of the first eight bytes, read as a String in the default charset.
		// Bytes 0..11 stay in clear, and everything from byte 12 onward is encrypted.
		String akey = new String(in_head_and_body, 0, 8);
		byte[] keyval = Util.md5(akey);
		
		byte[] body = new byte[in_head_and_body.length - 12];
		ByteBuffer b = ByteBuffer.wrap(body);
		b.order(ByteOrder.LITTLE_ENDIAN);
		b.put(in_head_and_body, 12, in_head_and_body.length - 12);
		//进行加密
		byte[] encBody = Util.encrypt(body, keyval);
		
		ByteBuffer res = ByteBuffer.wrap(new byte[12+encBody.length]);
		res.order(ByteOrder.LITTLE_ENDIAN);;
		// Copies the 12 clear bytes first. The absolute putInt(8, ...) then swaps in the encrypted
		// length without moving the position, so the body still starts at byte 12.
		res.put(in_head_and_body, 0, 12);
		//设置加密后的长度
		res.putInt(8, encBody.length);
		res.put(encBody, 0, encBody.length);
		
		return res.array();
	}
	
	//协议解析
	public static byte[] decryptionRecPkg(byte[] out_head_and_body) {
		// Mirrors encryptionBuildPkg with the same key rule. It decrypts from byte 12 and returns
		// only that part, dropping the 12-byte header.
		String akey = new String(out_head_and_body, 0, 8);
		byte[] body = Util.md5(akey);
		
		byte[] decBody = new byte[out_head_and_body.length - 12];
		ByteBuffer b = ByteBuffer.wrap(decBody);
		b.order(ByteOrder.LITTLE_ENDIAN);
		b.put(out_head_and_body, 12, out_head_and_body.length - 12);
		
		byte[] rawBody = Util.decrypt(decBody, body);
		
		return rawBody;
	}
	
	/**
	 * Inflates into a buffer that starts at 256 bytes and doubles when full; for example, 600
	 * output bytes grow it to 512 and then 1024, and the result is trimmed to 600. A malformed
	 * stream returns null.
	 */
	public static byte[] unzipBytes(byte[] zipBytes)
	{
		Inflater decompresser = new Inflater(); 
		decompresser.setInput(zipBytes); 
		byte[] result = new byte[256]; 
		try {
			int resultLength = 0;
			while (!decompresser.finished()) {
				if (resultLength == result.length) {
					result = Arrays.copyOf(result, result.length * 2);
				}
				int n = decompresser.inflate(result, resultLength, result.length - resultLength);
				// Zero output while the inflater wants more input or a dictionary means the stream
				// ended early. The bytes inflated so far are returned instead of looping forever.
				if (n == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
					break;
				}
				resultLength += n;
			}
			decompresser.end(); 
			byte[] res = new byte[resultLength];
			ByteBuffer b = ByteBuffer.wrap(res);
			b.order(ByteOrder.LITTLE_ENDIAN);
			b.put(result, 0, resultLength);
			return res;
					
		} catch (DataFormatException e) {
			e.printStackTrace();
			return null;
		}	
	}
	
	/**
	 * Throws when nobody is logged in, which run reports as a null response. The level is cast to
	 * byte, which keeps only its low 8 bits.
	 */
	public byte[] buildGetUserInfoReq() throws Exception {
		GetUserInfoReq req = new GetUserInfoReq();
		LoginHelper helper = LoginHelper.getInstance();
		if (!helper.isLogged()) {
			throw new Exception();
		}
		req.jumpkey = helper.getJumpkey();
		req.userid = helper.getUserId();
		req.vip_level = (byte)helper.getLevel();
		
		return buildGetUserInfoReq(req);
	}
	
	public byte[] buildGetUserInfoReq(GetUserInfoReq req) {
		// For example, a 10-character jumpkey gives a body of 4 + 10 + 8 + 1 = 23 and a 43-byte
		// buffer.
		ByteBuffer b = ByteBuffer.wrap(new byte[PROTOCOL_HEAD_LENGTH+req.getBodyLength()]);
		b.order(ByteOrder.LITTLE_ENDIAN);
		try {
			b.putInt(0x0e);
			b.putInt(req.getSequence());
			// This is the count of bytes after offset 12: the next int, the two shorts and the
			// body. In the example it is 31, which is 43 - 12.
			b.putInt(req.getBodyLength()+4+2+2);
			b.putInt(0x10000000);
			b.putShort((short) 0);
			b.putShort(LixianQuerySpace.LX_CMD_TYPE_GETUSERINFO_REQ);
			// The key goes out as a 4-byte length followed by its bytes in the default charset.
			byte[] data = req.jumpkey.getBytes();
			b.putInt(data.length);	
			b.put(data);
			b.putLong(req.userid);
			b.put(req.vip_level);
			return encryptionBuildPkg(b.array());
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			((Buffer) b).clear();
		}		
		
		// Reached only when packing threw. run then fails on the null array and reports a null
		// response.
		return null;
	}
	
	/**
	 * Input is the decrypted body: an int and two shorts, then the payload, which is inflated
	 * first when the first short is 0x0100. Fields sit in a fixed order, so each one in between is
	 * read, even if discarded, to keep the position aligned.
	 */
	public GetUserInfoResp parseGetUserInfoResp(byte[] input) {
		GetUserInfoResp resp = new GetUserInfoResp();
		ByteBuffer b = ByteBuffer.wrap(input);
		b.order(ByteOrder.LITTLE_ENDIAN);	
		int reqSize = b.getInt(); 
		short compress = b.getShort();//无用字段
		short reserve = b.getShort();//无用字段
		byte[] realInput = new byte[input.length-8];
		b.get(realInput);
		if(compress == 0x0100) {
			// If inflating fails this is null and the wrap below throws, which run catches.
			realInput = unzipBytes(realInput);
		}
		b = ByteBuffer.wrap(realInput);
		b.order(ByteOrder.LITTLE_ENDIAN);	
		
		resp.mResult = b.getInt();

		int dataLen = b.getInt();
		// A length-prefixed block is skipped here. Above 4 MiB the method returns with only
		// mResult set, and the same cutoff applies to the later block.
		if(dataLen > 0 )
		{
			if(dataLen>(4*1024*1024)) //同其它超长判断
			{
				return resp;
			}

			byte[] data = new byte[dataLen];
			b.get(data); //跳过临时的jumpKey 
		}
		// A nonzero result leaves both space fields at 0.
		if(resp.mResult == 0 ) //没有错误发生
		{
			int mpurchasemode;
			mpurchasemode = b.getInt();//无用字段
			resp.mMaxSpace = b.getLong();

			long usedSpace = b.getLong();//无用字段
			long reqSpace = b.getLong();//无用字段
			byte fUser = b.get();//无用字段
			byte payUser = b.get();	//无用字段
			int promode = b.getInt();	//无用字段
			int maxTaskNum = b.getInt();//无用字段
			
			int len = b.getInt();
			if(len > 0)
			{
				if(len > (4*1024*1024))
				{
					return resp;
				}
				byte[] bytes = new byte[len];
				b.get(bytes);		
			}
			resp.mAvailableSpace = b.getLong();

			int payHDsize;
			payHDsize = b.getInt();//无用字段
			int payResp;
			payResp = b.getInt();//无用字段
			int regflag = b.getInt();//无用字段
			int vip_t = b.getInt();//无用字段
			int vip_f = b.getInt();//无用字段
			int ptlen = b.getInt();//无用字段
			
			long offline_timelimit;
			offline_timelimit = b.getLong();//无用字段

			int idslen = b.getInt();//无用字段
			byte[] ids = new byte[idslen];
			b.get(ids);
			
			byte payuser = b.get();		//无用字段		
			
			byte cellout_user = b.get();	//无用字段
			long cellout_freesize = b.getLong();	//无用字段
			long hddeff_timelimit = b.getLong();//无用字段	
		}
		
		return resp;
	}
	
	
	@Override
	public void run() {
		byte[] data = null;
		try {
			data = buildGetUserInfoReq();
		} catch (Exception e) {
			//检查用户登录状态、构造请求失败, 抛异常
			LoginHelper.getInstance().onLixianGetUserInfoResp(0, null);
			return;
		}

		try {
			String siteurl = BpUrlLoader.toServerUrl("http://service.cloudspace.example");

			URL url = new URL(siteurl);

			HttpURLConnection uc = (HttpURLConnection) url.openConnection();
			uc.setConnectTimeout(10000);
			uc.setReadTimeout(10000);
			uc.setDoInput(true); // Allow Inputs
			uc.setUseCaches(false); // Don't Use a Cached Copy
			uc.setRequestMethod("POST");
			uc.setDoOutput(true);
			uc.setRequestProperty("Content-type", "application/octet-stream"); // 告诉服务器请求的内容类型
			uc.setRequestProperty("Charset", "UTF-8"); // 告诉服务器请求的编码格式
			uc.setRequestProperty("User-Agent", "Mozilla/4.0");
			uc.setRequestProperty("Keep-alive", "true"); // keep-alive 告知服务器，请求处理完成后长期保持连接

			OutputStream dsos = uc.getOutputStream();
			dsos.write(data, 0, data.length);
			dsos.flush();
			dsos.close();

			// A status other than 200, or an empty body, reports a null response.
			if (uc.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = uc.getInputStream();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = is.read(buf)) != -1; ) {
					bos.write(buf, 0, n);
				}
				is = new ByteArrayInputStream(bos.toByteArray());
				// The whole body was first gathered in memory, so available() on this copy is its
				// full length and the loop copies all of it.
				int rcvSize = is.available();
				if (rcvSize > 0) {
					byte[] recvData = new byte[rcvSize];
					int offset = 0;
					int read = 0;
					while (rcvSize != offset) {
						read = is.read(recvData, offset, rcvSize - offset);
						if (read == -1) {
							break;
						}
						offset += read;
					}
					
					byte[] decData = decryptionRecPkg(recvData);
					GetUserInfoResp info = parseGetUserInfoResp(decData);
					// The first argument is 0 on every path in run.
					LoginHelper.getInstance().onLixianGetUserInfoResp(0, info);
					return;
				}
				LoginHelper.getInstance().onLixianGetUserInfoResp(0, null);
			} else {
				LoginHelper.getInstance().onLixianGetUserInfoResp(0, null);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			LoginHelper.getInstance().onLixianGetUserInfoResp(0, null);
		} catch (IOException e) {
			e.printStackTrace();
			LoginHelper.getInstance().onLixianGetUserInfoResp(0, null);
		}  catch (Exception e) {
			e.printStackTrace();
			LoginHelper.getInstance().onLixianGetUserInfoResp(0, null);
		}
	}
}
