package com.cyvolio.downloadprovider.service;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A .torrent file read by a bencode parse: its name, info hash, announce url and files.
 */
public class TorrentFile {
	public String name;
	public String infoHash;
	public String announce;
	public long totalSize;
	public final List<TorrentSeedInfo> files = new ArrayList<TorrentSeedInfo>();

	/** Reads the torrent at path; throws IOException if it can't be read or isn't a torrent. */
	public static TorrentFile read(String path) throws IOException {
		File file = new File(path);
		if (!file.isFile()) {
			throw new IOException("no torrent file: " + path);
		}
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return parse(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}

	@SuppressWarnings("unchecked")
	public static TorrentFile parse(byte[] data, String charsetName) throws IOException {
		Charset charset = Charset.forName(charsetName);
		Decoder decoder = new Decoder(data);
		Object root = decoder.next();
		if (!(root instanceof Map)) {
			throw new IOException("not a torrent");
		}
		Map<String, Object> dict = (Map<String, Object>) root;
		Object info = dict.get("info");
		if (!(info instanceof Map)) {
			throw new IOException("torrent has no info");
		}
		Map<String, Object> infoDict = (Map<String, Object>) info;
		TorrentFile torrent = new TorrentFile();
		torrent.announce = text(dict.get("announce"), charset);
		torrent.name = text(firstOf(infoDict, "name.utf-8", "name"), charset);
		try {
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			sha1.update(data, decoder.infoStart, decoder.infoEnd - decoder.infoStart);
			StringBuilder sb = new StringBuilder();
			for (byte b : sha1.digest()) {
				sb.append(String.format("%02x", b & 0xff));
			}
			torrent.infoHash = sb.toString();
		} catch (Exception e) {
			torrent.infoHash = null;
		}
		Object files = infoDict.get("files");
		if (files instanceof List) {
			int index = 0;
			for (Object item : (List<Object>) files) {
				if (!(item instanceof Map)) {
					throw new IOException("bad file entry");
				}
				Map<String, Object> fileDict = (Map<String, Object>) item;
				Object pathList = firstOf(fileDict, "path.utf-8", "path");
				if (!(pathList instanceof List) || ((List<Object>) pathList).isEmpty()) {
					throw new IOException("file entry without path");
				}
				List<Object> parts = (List<Object>) pathList;
				StringBuilder folder = new StringBuilder();
				for (int i = 0; i < parts.size() - 1; i++) {
					folder.append(text(parts.get(i), charset)).append('/');
				}
				String fileName = text(parts.get(parts.size() - 1), charset);
				long size = number(fileDict.get("length"));
				torrent.files.add(new TorrentSeedInfo(index++, folder.toString(), fileName, size));
				torrent.totalSize += size;
			}
		} else {
			long size = number(infoDict.get("length"));
			torrent.files.add(new TorrentSeedInfo(0, "", torrent.name, size));
			torrent.totalSize = size;
		}
		return torrent;
	}

	private static Object firstOf(Map<String, Object> dict, String first, String second) {
		Object value = dict.get(first);
		return value != null ? value : dict.get(second);
	}

	private static String text(Object value, Charset charset) {
		return value instanceof byte[] ? new String((byte[]) value, charset) : null;
	}

	private static long number(Object value) throws IOException {
		if (!(value instanceof Long)) {
			throw new IOException("missing length");
		}
		return (Long) value;
	}

	/** Bencode: i<n>e, <len>:<bytes>, l...e, d...e. Strings stay bytes. */
	private static final class Decoder {
		private final byte[] data;
		private int pos;
		int infoStart = -1;
		int infoEnd = -1;
		private int depth;

		Decoder(byte[] data) {
			this.data = data;
		}

		Object next() throws IOException {
			if (pos >= data.length) {
				throw new IOException("truncated torrent");
			}
			byte c = data[pos];
			if (c == 'i') {
				pos++;
				return Long.parseLong(readUntil('e'));
			}
			if (c == 'l') {
				pos++;
				List<Object> list = new ArrayList<Object>();
				while (peek() != 'e') {
					list.add(next());
				}
				pos++;
				return list;
			}
			if (c == 'd') {
				pos++;
				depth++;
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				while (peek() != 'e') {
					Object key = next();
					if (!(key instanceof byte[])) {
						throw new IOException("bad dictionary key");
					}
					String name = new String((byte[]) key, "UTF-8");
					int start = pos;
					Object value = next();
					if (depth == 1 && "info".equals(name)) {
						infoStart = start;
						infoEnd = pos;
					}
					map.put(name, value);
				}
				pos++;
				depth--;
				return map;
			}
			if (c >= '0' && c <= '9') {
				int len;
				try {
					len = Integer.parseInt(readUntil(':'));
				} catch (NumberFormatException e) {
					throw new IOException("bad string length");
				}
				if (len < 0 || pos + len > data.length) {
					throw new IOException("truncated torrent");
				}
				byte[] bytes = new byte[len];
				System.arraycopy(data, pos, bytes, 0, len);
				pos += len;
				return bytes;
			}
			throw new IOException("bad bencode at " + pos);
		}

		private byte peek() throws IOException {
			if (pos >= data.length) {
				throw new IOException("truncated torrent");
			}
			return data[pos];
		}

		private String readUntil(char end) throws IOException {
			int start = pos;
			while (pos < data.length && data[pos] != end) {
				pos++;
			}
			if (pos >= data.length) {
				throw new IOException("truncated torrent");
			}
			String s = new String(data, start, pos - start, "US-ASCII");
			pos++;
			return s;
		}
	}
}
