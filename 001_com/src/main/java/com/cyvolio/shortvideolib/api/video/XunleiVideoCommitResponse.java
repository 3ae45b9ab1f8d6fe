/*
 * Holds a commit result: a list of per-file outcomes, each with gcid, chunk, status, videoId and
 * errorMessage, plus two point totals.
 */
package com.cyvolio.shortvideolib.api.video;

import java.util.ArrayList;

public class XunleiVideoCommitResponse {
	/**
	 * Starts as an empty list. setData replaces the reference without copying it.
	 */
	public ArrayList<CommitDTO> data = new ArrayList<CommitDTO>();

	/**
	 * These are primitive longs, but their accessors use Long. The getters autobox. Passing null
	 * to setPoint or setNewPoint throws NullPointerException when it is unboxed.
	 */
	public long point;
	public long newPoint;

	public void setData(ArrayList<CommitDTO> data) {
		this.data = data;
	}

	public ArrayList<CommitDTO> getData() {
		return data;
	}

	public void setPoint(Long point) {
		this.point = point;
	}

	public Long getPoint() {
		return point;
	}

	public void setNewPoint(Long newPoint) {
		this.newPoint = newPoint;
	}

	public Long getNewPoint() {
		return newPoint;
	}

	public static class CommitDTO {

		public String errorMessage;

		public String gcid;

		/**
		 * Kept as a String here, while the request items hold chunk as an int.
		 */
		public String chunk;

		public String status;
		
		public String videoId;

		public void setErrorMessage(String errorMessage) {
			this.errorMessage = errorMessage;
		}

		public void setGcid(String gcid) {
			this.gcid = gcid;
		}

		public void setChunk(String chunk) {
			this.chunk = chunk;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getGcid() {
			return gcid;
		}

		public String getChunk() {
			return chunk;
		}

		public String getStatus() {
			return status;
		}

		public String getErrorMessage() {
			return errorMessage;
		}

		public String getVideoId() {
			return videoId;
		}

		public void setVideoId(String videoId) {
			this.videoId = videoId;
		}
		
	}

}
