/*
 * Holds one download task's fields as getRelativeInfo sends them, with format going out under the
 * key suffix; the constructor turns each null string into an empty one.
 */
package com.cyvolio.downloadprovider.frame.thunder.logic;

public class ThunderTabBox$TaskInfoReq {
		public String url;
		public String refurl;
		public String cid;
		public String gcid;
		public String filesize;
		public String name;
		public String format;
		public int status;

		/**
		 * status is an int and copied unchanged; for example, a null task_cid leaves cid as "".
		 */
		public ThunderTabBox$TaskInfoReq(String task_url, String ref_url, String task_cid,
				String task_gcid, String task_size, String task_name,
				String task_format, int taskstatus) {
			url = task_url == null ? "" : task_url;
			refurl = ref_url == null ? "" : ref_url;
			cid = task_cid == null ? "" : task_cid;
			gcid = task_gcid == null ? "" : task_gcid;
			filesize = task_size == null ? "" : task_size;
			name = task_name == null ? "" : task_name;
			format = task_format == null ? "" : task_format;
			status = taskstatus;
		}
	}
