package com.cyvolio.downloadprovider.model.protocol.report;

/** The values the reports carry for a page's source, a resource's type and a play. */
public class ReportContants {

	public static class Title {
		/** The channel a title was opened from. */
		public enum TitleFrom {
			movie, mv, teleplay, anime, variety, book, short_video
		}
	}

	public static class FrameResource {
		/** Report labels of the channel and resource type numbers (the index); 0 also stands for any unknown number. */
		public static final String[] TYPE_INFO = {"other", "choice", "mv", "music", "movie", "teleplay", "game", "book",
				"picture", "short_video"};
	}

	public static class Vod {
		public enum VodReportDurationType {
			first_buffer, buffer, vod_use, play
		}

		public enum VodReportPlayState {
			success, failed
		}
	}
}
