/*
 * Holds the result of an upload request as a list of per-file entries. Each entry carries a gcid,
 * a status string and an upload token, with public fields and plain accessors.
 */
package com.cyvolio.shortvideolib.api.video;

import java.util.ArrayList;

public class VideoUploadResponseVolley {
	/**
	 * Starts as an empty list, so getData returns null only after setData(null).
	 */
	public ArrayList<RequestUploadDTO> data = new ArrayList<VideoUploadResponseVolley.RequestUploadDTO>();

	public void setData(ArrayList<RequestUploadDTO> data) {
		// Keeps the given list reference itself, so later changes the caller makes to that list
		// show up here.
		this.data = data;
	}

	public ArrayList<RequestUploadDTO> getData() {
		return data;
	}
	
	public static class RequestUploadDTO {
		
		public String gcid;
		
		public String status;
		
		public String uploadToken;
		
		
		public void setGcid(String gcid) {
			this.gcid = gcid;
		}
		
		public String getGcid() {
			return gcid;
		}
		
		public void setStatus(String status) {
			this.status = status;
		}
		
		public String getStatus() {
			return status;
		}
		
		public void setUploadToken(String uploadToken) {
			this.uploadToken = uploadToken;
		}
		
		public String getUploadToken() {
			return uploadToken;
		}
		
		
	}
}
