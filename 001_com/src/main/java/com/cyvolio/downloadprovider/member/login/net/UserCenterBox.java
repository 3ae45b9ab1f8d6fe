/*
 * Issues user-center requests as GET calls through BpDataLoader: fetching collected websites,
 * booked channels, sitcoms and cinemas, and deleting items of each kind. Every request method
 * follows one sequence: format the URL with Locale.US, build a loader with the matching
 * UserCenterParser type, attach a completion listener built around this box, register the loader
 * with setBpFuture, then call runBox and return its int as the request id. Each delete exists
 * twice, differing only in a tel or cnc host prefix and its listener. sendResult wraps a result
 * with the box's mUserData in a ResultToken and posts it to the Handler.
 */
package com.cyvolio.downloadprovider.member.login.net;

import android.os.Handler;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.Locale;

/**
 * 用户中心数据处理(提醒-频道，电视剧，网站,默认网站)
 */
public class UserCenterBox extends BpBox {
	/**
	 * Message ids for Handler messages; the delete ids come in tel and cnc pairs, one for each
	 * host variant of a delete.
	 */
	public static final int MSG_ID_GET_CHANNELS = 839913475;
	public static final int MSG_ID_GET_SITCOMS  = 839913481;
	public static final int MSG_ID_GET_CENIMAS = 839913478;
	public static final int MSG_ID_GET_WEBSITES = 839913472;
	public static final int MSG_ID_DEL_CHANNEL_TEL = 839913476;
	public static final int MSG_ID_DEL_CHANNEL_CNC = 839913477;
	public static final int MSG_ID_DEL_CENIMAS_TEL = 839913479;
	public static final int MSG_ID_DEL_CENIMAS_CNC = 839913480;
	public static final int MSG_ID_DEL_WEBSITE_TEL = 839913473;
	public static final int MSG_ID_DEL_WEBSITE_CNC = 839913474;
	public static final int MSG_ID_DEL_SITCOM_CNC = 839913483;
	public static final int MSG_ID_DEL_SITCOM_TEL = 839913482;
	
	public UserCenterBox(Handler handler, Object owner){
        super(handler,owner);
    }
	
	/**
	 * 遍历默认网站
	 * @param peerId 设备id
	 * @return 数据结果
	 */
	public int getCollectedWebsites(String peerId){
		// op is filled with the int 3 through %2$d; for peerId "p1" the query becomes
		// peerid=p1&op=3. Values go in verbatim, so callers must pass text already fit for a query
		// string.
		String baseUrl = "http://m.assistant.example/cgi-bin/site_browse?peerid=%1$s&op=%2$d";
		String reqUrl = String.format(Locale.US,baseUrl, peerId,3);
		// WebsiteListParser returns the site list and stores the reply's status as the parser
		// error code.
		BpDataLoader loader = new BpDataLoader(reqUrl,"GET",null,new UserCenterParser$WebsiteListParser());
		loader.setBpOnDataLoaderCompleteListener(new CollectedWebsitesCompleteListener(UserCenterBox.this));
		setBpFuture(loader);
        int requestId = runBox(UserCenterBox.this);
        return requestId;
	}
	
	/**
	 * 获取提醒频道列表
	 * @param userId 用户id
	 * @param peerId 设备id
	 * @param imei 用户imei号
	 * @return 数据结果
	 */
	public int getBookedChannels(String userId, String peerId, String imei){
		// The three %s slots take userId, peerId and imei in that order; op is fixed text here,
		// not a number as in the site calls.
		String baseUrl = "http://m.assistant.example/cgi-bin/SiteChannel?userid=%1$s&peer_id=%2$s&imei=%3$s&op=personal";
		String reqUrl = String.format(Locale.US,baseUrl, userId,peerId,imei);
		// ChannelListParser requires id, name, detail, image_url and url on every entry, so one
		// incomplete entry fails the whole parse.
		BpDataLoader loader = new BpDataLoader(reqUrl,"GET",null,new UserCenterParser$ChannelListParser());
		loader.setBpOnDataLoaderCompleteListener(new BookedChannelsCompleteListener(UserCenterBox.this));
		setBpFuture(loader);
		int requestId = runBox(UserCenterBox.this);
		return requestId;
	}
	
	/**
	 * 获取提醒电视剧列表
	 * @param userId 用户id
	 * @param peerId 设备id
	 * @param imei 用户imei号
	 * @param op 操作类型
	 * @return 数据结果
	 */
	public int getBookedSitcoms(String userId, String peerId,String imei,String op,String recomTime)
	{
        // The app's version string resource fills the sixth slot, appver, while ver stays fixed at
        // 3.
        final String version = BrothersApplication.getInstance().getString(R.string.version);
		String baseUrl = "http://m.assistant.example/cgi-bin/TeleplayDeal?userid=%1$s&peer_id=%2$s&imei=%3$s&op=%4$s&recom_time=%5$s&ver=3&appver=%6$s";
		// Argument order must match the numbered slots: op and recomTime go to %4$s and %5$s, so
		// recomTime "0" gives recom_time=0.
		String reqUrl = String.format(Locale.US,baseUrl,userId,peerId, imei, op, recomTime, version);
		new StringBuilder().append("Url=").append(reqUrl);
		// SitcomsListParser yields a SitcomsRet holding the server time and the list, not a bare
		// list.
		BpDataLoader loader = new BpDataLoader(reqUrl,"GET",null,new UserCenterParser$SitcomsListParser());
		loader.setBpOnDataLoaderCompleteListener(new BookedSitcomsCompleteListener(UserCenterBox.this));
		setBpFuture(loader);
		int requestId = runBox(UserCenterBox.this);
		return requestId;
	}
	
	/**
	 * 获取提醒影院列表
	 * @param userId 用户id
	 * @param peerId 设备id
	 * @param imei 用户imei号
	 * @return 数据结果
	 */
	public int getCinemas(String userId, String peerId, String imei) {
		// Same query shape as getBookedChannels; the cinema parser tolerates a missing movie array
		// and returns an empty list.
		String baseUrl = "http://m.assistant.example/cgi-bin/CinemasDeal?userid=%1$s&peer_id=%2$s&imei=%3$s&op=personal";
		String reqUrl = String.format(Locale.US,baseUrl, userId,peerId,imei);
		BpDataLoader loader = new BpDataLoader(reqUrl,"GET",null,new UserCenterParser$CinemasListParser());
		loader.setBpOnDataLoaderCompleteListener(new CinemasCompleteListener(UserCenterBox.this));
		setBpFuture(loader);
        int requestId = runBox(UserCenterBox.this);
        return requestId;
	}
	
	/**
	 * 删除默认网站
	 * @param peerId 设备id 
	 * @param site 网站地址
	 * @return 数据结果
	 */
	public int delCollectedWebsiteToTel(String peerId, String site){
		// op 2 with a site value; for peerId "p1" and site "s" the query is peerid=p1&op=2&site=s.
		String baseUrl = "http://tel.m.assistant.example/cgi-bin/site_browse?peerid=%1$s&op=%2$d&site=%3$s";
		String reqUrl = String.format(Locale.US,baseUrl,peerId,2,site);
		// WebsiteDelParser only records status as the error code and returns null, so no result
		// object comes back.
		BpDataLoader loader = new BpDataLoader(reqUrl,"GET",null,new UserCenterParser$WebsiteDelParser());
		loader.setBpOnDataLoaderCompleteListener(new DelWebsiteTelCompleteListener(UserCenterBox.this));
		setBpFuture(loader);
        int requestId = runBox(UserCenterBox.this);
        return requestId;
	}
	
	public int delCollectedWebsiteToCNC(String peerId, String site){
		// Same request as delCollectedWebsiteToTel except for the cnc host prefix and the
		// listener.
		String baseUrl = "http://cnc.m.assistant.example/cgi-bin/site_browse?peerid=%1$s&op=%2$d&site=%3$s";
		String reqUrl = String.format(Locale.US,baseUrl,peerId,2,site);
		BpDataLoader loader = new BpDataLoader(reqUrl,"GET",null,new UserCenterParser$WebsiteDelParser());
		loader.setBpOnDataLoaderCompleteListener(new DelWebsiteCncCompleteListener(UserCenterBox.this));
		setBpFuture(loader);
        int requestId = runBox(UserCenterBox.this);
        return requestId;
	}
	
	 
	
	/**
	 * 删除提醒频道
	 * @param userId 用户id
	 * @param peerId 设备id
	 * @param imei 用户imei号
	 * @param channelId 频道id
	 * @return 数据结果
	 */
	public int delBookedChannelToTel(String userId, String peerId, String imei, String channelId){
		// channel_id fills the fourth slot with op=del; the reply goes through WebsiteDelParser,
		// as for the site delete.
		String baseUrl = "http://tel.m.assistant.example/cgi-bin/SiteChannel?userid=%1$s&peer_id=%2$s&imei=%3$s&channel_id=%4$s&op=del";
		String reqUrl = String.format(Locale.US,baseUrl,userId,peerId,imei,channelId);
		BpDataLoader loader = new BpDataLoader(reqUrl,"GET",null,new UserCenterParser$WebsiteDelParser());
		loader.setBpOnDataLoaderCompleteListener(new DelChannelTelCompleteListener(UserCenterBox.this));
		setBpFuture(loader);
        int requestId = runBox(UserCenterBox.this);
        return requestId;
		
	}
	
	public int delBookedChannelToCnc(String userId, String peerId, String imei, String channelId){
		// cnc counterpart of delBookedChannelToTel, same query and parser.
		String baseUrl = "http://cnc.m.assistant.example/cgi-bin/SiteChannel?userid=%1$s&peer_id=%2$s&imei=%3$s&channel_id=%4$s&op=del";
		String reqUrl = String.format(Locale.US,baseUrl,userId,peerId,imei,channelId);
		BpDataLoader loader = new BpDataLoader(reqUrl,"GET",null,new UserCenterParser$WebsiteDelParser());
		loader.setBpOnDataLoaderCompleteListener(new DelChannelCncCompleteListener(UserCenterBox.this));
		setBpFuture(loader);
        int requestId = runBox(UserCenterBox.this);
        return requestId;
		
	}
	
	/**
	 *	删除提醒影院
	 * @param userId 用户id
	 * @param peerId 设备id
	 * @param imei 用户imei号
	 * @param cinemasId 影院id
	 * @return 数据结果
	 */
	public int delCenimasToTel(String userId, String peerId, String imei,
			String cinemasId) {
		// cinemas_id fills %4$s; the reply is read as status only, like the channel delete.
		String baseUrl = "http://tel.m.assistant.example/cgi-bin/CinemasDeal?userid=%1$s&peer_id=%2$s&imei=%3$s&cinemas_id=%4$s&op=del";
		String reqUrl = String.format(Locale.US, baseUrl, userId, peerId, imei,cinemasId);
		BpDataLoader loader = new BpDataLoader(reqUrl,"GET",null,new UserCenterParser$WebsiteDelParser());
		loader.setBpOnDataLoaderCompleteListener(new DelCinemasTelCompleteListener(UserCenterBox.this));
		setBpFuture(loader);
        int requestId = runBox(UserCenterBox.this);
        return requestId;
	}
	
	public int delCenimasToCnc(String userId, String peerId, String imei,
			String cinemasId) {
		// cnc counterpart of delCenimasToTel, same query and parser.
		String baseUrl = "http://cnc.m.assistant.example/cgi-bin/CinemasDeal?userid=%1$s&peer_id=%2$s&imei=%3$s&cinemas_id=%4$s&op=del";
		String reqUrl = String.format(Locale.US, baseUrl, userId, peerId, imei,cinemasId);
		BpDataLoader loader = new BpDataLoader(reqUrl,"GET",null,new UserCenterParser$WebsiteDelParser());
		loader.setBpOnDataLoaderCompleteListener(new DelCinemasCncCompleteListener(UserCenterBox.this));
		setBpFuture(loader);
        int requestId = runBox(UserCenterBox.this);
        return requestId;
	}
	
	/**
	 * 删除提醒电视剧
	 * @param userId 用户id
	 * @param peerId 设备id
	 * @param imei 用户imei号
	 * @param sitcomId 电视剧id
	 * @return 数据结果
	 */
	public int delBookedSitcomToTel(String userId, String peerId, String imei, String sitcomId){
		// Here the id follows op=del, and SitcomsOpResponseParser reads the reply as one sitcom
		// whose mOpSucc marks success.
		String baseUrl = "http://tel.m.assistant.example/cgi-bin/TeleplayDeal?userid=%1$s&peer_id=%2$s&imei=%3$s&op=del&id=%4$s";
		String reqUrl = String.format(Locale.US,baseUrl,userId,peerId,imei,sitcomId);
		BpDataLoader loader = new BpDataLoader(reqUrl,"GET",null,new UserCenterParser$SitcomsOpResponseParser());
		loader.setBpOnDataLoaderCompleteListener(new DelSitcomTelCompleteListener(UserCenterBox.this));
		setBpFuture(loader);
        int requestId = runBox(UserCenterBox.this);
        return requestId;
	}
	
	public int delBookedSitcomToCnc(String userId, String peerId, String imei, String sitcomId){
		// cnc counterpart of delBookedSitcomToTel, same query and parser.
		String baseUrl = "http://cnc.m.assistant.example/cgi-bin/TeleplayDeal?userid=%1$s&peer_id=%2$s&imei=%3$s&op=del&id=%4$s";
		String reqUrl = String.format(Locale.US,baseUrl,userId,peerId,imei,sitcomId);
		BpDataLoader loader = new BpDataLoader(reqUrl,"GET",null,new UserCenterParser$SitcomsOpResponseParser());
		loader.setBpOnDataLoaderCompleteListener(new DelSitcomCncCompleteListener(UserCenterBox.this));
		setBpFuture(loader);
        int requestId = runBox(UserCenterBox.this);
        return requestId;
	}

	/** Hands a request's answer (result code, parsed result) to the handler, under this box's key. */
	void sendResult(int msgId, int errCode, Object result) {
		// With no Handler set nothing is posted. errCode goes to arg1 and the token to obj;
		// mUserData must be a String or null, since the cast throws ClassCastException otherwise.
		if (mListener != null) {
			UserCenterBox$ResultToken token = new UserCenterBox$ResultToken();
			token.mResultObj = result;
			token.mUserData = (String) mUserData;
			mListener.obtainMessage(msgId, errCode, 0, token).sendToTarget();
		}
	}
}
