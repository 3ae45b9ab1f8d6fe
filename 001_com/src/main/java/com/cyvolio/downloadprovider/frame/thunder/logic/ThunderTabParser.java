/*
 * Turns server JSON for the Thunder tab into model objects, with the type fixed at construction
 * choosing which response shape to read. parseJson, the BpJSONParser override, switches on that
 * type to one private method per shape and returns that method's result as a plain Object, so a
 * caller must cast to the class that matches the constant it passed. The movie, movie-down,
 * movie-ongoing, operation-resource and booked-channel parsers print any exception and return what
 * they collected before it. The relative, subscription and card parsers return null and set the
 * inherited mErrCode to 1000, and push-show parsing returns null on JSON or date errors.
 */
package com.cyvolio.downloadprovider.frame.thunder.logic;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.frame.thunder.DataCard;
import com.cyvolio.downloadprovider.frame.thunder.DataCommon;
import com.cyvolio.downloadprovider.frame.thunder.DataMovieDown;
import com.cyvolio.downloadprovider.frame.thunder.DataMovieOngoing;
import com.cyvolio.downloadprovider.frame.thunder.DataOperationRes;
import com.cyvolio.downloadprovider.frame.thunder.DataRelative;
import com.cyvolio.downloadprovider.frame.thunder.OperationResItem;
import com.cyvolio.downloadprovider.frame.thunder.RelativeItem;
import com.cyvolio.downloadprovider.model.BookedChannel;
import com.cyvolio.downloadprovider.movie.Movie;
import com.cyvolio.downloadprovider.movie.TdMovie;
import com.cyvolio.downloadprovider.util.XLUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThunderTabParser extends BpJSONParser {
    public static final String KEY_THUNDER_TAB_PREFERENCES = "thundertabpreferences";

    public static final String KEY_RELATIVE = "relative";

    /**
     * Also the key of the array that parseSubscription reads.
     */
    public static final String KEY_SUBSCRI = "subscription";

    /**
     * The parse type passed to the constructor picks the branch in parseJson; TYPE_NONE, and any
     * value without a case, makes parseJson return null for every input.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_RELATIVE_RECOMMONED = 1;
    public static final int TYPE_SUBSCRIPTION = 2;
    public static final int TYPE_PUSH_SHOW = 3;
    public static final int TYPE_HOT_CH_DETAIL = 4;
    public static final int TYPE_CARD_DATA = 5;
    public static final int TYPE_MOVIE_ONGOING = 6;
    public static final int TYPE_MOVIE_DOWN = 7;
    public static final int TYPE_MOVIE_CAT = 8;
    public static final int TYPE_MOVIE_CAT_MOVIE = 9; //tab采样电影
    public static final int TYPE_NEWRES = 10;
    public static final int TYPE_TV = 11;
    /**
     * Set only by the constructors; parseMovie copies it into its result and parseOperationRes
     * reads it, because two pairs of types share one parsing method.
     */
    private int parseType;

    public static final int DEFAULT_TIME = 1;
    public ThunderTabParser() {
        parseType = TYPE_NONE;
    }

    /**
     * Any int is accepted; nothing checks it against the TYPE_ constants.
     */
    public ThunderTabParser(int type) {
        parseType = type;
    }

    /**
     * The two movie types share parseMovie, and the new-resource and TV types share
     * parseOperationRes. Result classes by type: 1 RelativeRet, 2 List of DataCommon, 3
     * PushShowRet, 4 List of BookedChannel, 5 DataCard, 6 List of DataMovieOngoing, 7 List of
     * DataMovieDown, 8 and 9 MovieRet, 10 and 11 OperationResRet.
     */
    @Override
    public Object parseJson(JSONObject json) {
        Object res = null;
        switch (parseType){
            case TYPE_RELATIVE_RECOMMONED:  
                res = parseRelative(json);
                break;
            case TYPE_SUBSCRIPTION: 
                res = parseSubscription(json);
                break;
            case TYPE_PUSH_SHOW:
                res = parsePushShow(json);
                break;
            case TYPE_HOT_CH_DETAIL:
                res = parseBookedChannels(json);
                break;
            case TYPE_CARD_DATA:
                res = parseCard(json);
                break;
            case TYPE_MOVIE_ONGOING:
                res = parseMovieOngoing(json);
                break;
            case TYPE_MOVIE_DOWN:
                res = parseMovieDowns(json);
                break;
            case TYPE_MOVIE_CAT:
            case TYPE_MOVIE_CAT_MOVIE:
                res = parseMovie(json);
                break;
            case TYPE_NEWRES:
            case TYPE_TV:
                res = parseOperationRes(json);
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Reads cat, tab, start and end, then every catlist and movie entry, all with required keys.
     * The first missing key, or a catlist or movie entry that is not an object, stops parsing; the
     * partly filled MovieRet is still returned, so this method never returns null.
     */
    private Object parseMovie(JSONObject json) {

        ThunderTabParser$MovieRet movie = new ThunderTabParser$MovieRet(this);
        try {
            // Recording the type lets callers tell the two movie types apart, since both come
            // through here.
            movie.type = parseType;
            movie.samplecat = json.getString("cat");
            movie.sampleTab = json.getString("tab");
            movie.retStart = json.getInt("start");
            movie.retEnd = json.getInt("end");

            JSONArray lst = json.getJSONArray("catlist");
            for (int i=0; i< lst.length(); i++){
                JSONObject cat = lst.optJSONObject(i);
                TdMovie.MovieCat c = new TdMovie.MovieCat(cat.getString("cat"),cat.getString("name")
                        , cat.getInt("newtotal"), cat.getInt("futuretotal"));
                movie.cats.add(c);
            }

            JSONArray sam = json.getJSONArray("movie");
            for (int i=0; i< sam.length(); i++){
                JSONObject mv = sam.optJSONObject(i);
                String id = mv.getString("id");
                String name = mv.getString("name");
                String site = mv.getString("date");
                String marksrc = mv.getString("marksrc");
                // mark is read as a double and narrowed to float before it reaches Movie.
                float markl = (float) mv.getDouble("mark");
                int status = mv.getInt("status");
                int newres = mv.getInt("res");
                String img = mv.getString("img");
                String detail = mv.getString("detail");
                String down = mv.getString("down");
                int wl = mv.getInt("want");
                int isup = mv.getInt("is_updating");

                Movie m = new Movie(id,name,site,marksrc,markl,status,newres,img,detail,down,wl,isup);
                movie.samples.add(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return movie;
    }

    /**
     * Builds one DataOperationRes per templist entry, each holding its sublist of
     * OperationResItem. opRes exists before the try, so the result is never null, and a failure
     * keeps every template completed before it while dropping the one in progress and all after.
     */
    private ThunderTabParser$OperationResRet parseOperationRes(JSONObject json) {
        int type = parseType;
        ThunderTabParser$OperationResRet mOperationRes = new ThunderTabParser$OperationResRet();
        mOperationRes.opRes = new ArrayList<DataOperationRes>();

        try {

            // server_time is in seconds; when absent, the device clock divided down to seconds
            // stands in, e.g. 1700000000123 ms gives 1700000000. The top and bottom times default
            // to -1 and are copied unchanged into the result and every template.
            long st = json.optLong("server_time", System.currentTimeMillis()/1000);
            long stTop = json.optLong("server_time_top", -1);
            long stBottom = json.optLong("server_time_bottom", -1);
            
            if(parseType == TYPE_NEWRES){
            	new StringBuilder().append(st);
            	new StringBuilder().append(stTop);
            	new StringBuilder().append(stBottom);
            }
            // The result keeps refreshTime in seconds, whereas each template below stores it in
            // milliseconds.
            mOperationRes.refreshTime = st;
            mOperationRes.topServerTime = stTop;
            mOperationRes.bottomServerTime = stBottom;

            JSONArray tab = json.getJSONArray("templist");
            for (int i=0; i< tab.length(); i++){
                DataOperationRes dop = new DataOperationRes();
                JSONObject tmp = tab.optJSONObject(i);

                // The type string sets mPlgtype: girl gives 2, newres 15 and tv 14. Any other
                // string throws IllegalArgumentException, which the outer catch handles like a
                // JSON error, so that template and all later ones are dropped.
                String tmpType = tmp.getString("type");
                int pt = -1;
                if("girl".equals(tmpType)){
                    pt = 2;
                }
                else if("newres".equals(tmpType)){
                    pt = 15;
                }
                else if("tv".equals(tmpType)) {
                	pt = 14;
                }else{
                    throw new IllegalArgumentException("wrong type str!");
                }
                dop.mPlgtype = pt;
                dop.mTemplet = tmp.getString("templet");

                dop.mRecomtime = tmp.getLong("recomtime");
                dop.mIdStr = tmp.getString("id");
                dop.mOntop = tmp.optInt("ontop", 0);                
                dop.mRtopIcon = tmp.getInt("iconshow");
                // For example, server_time 1700000000 gives 1700000000000 here.
                dop.mRefreshTime = st*1000; // change to milisec
                dop.mServerTime=stTop;
                dop.mServerTimeBottom = stBottom;

                // A template is added to opRes only after its whole sublist parses, so one bad
                // item loses the template and everything after it.
                JSONArray sub = tmp.getJSONArray("sublist");
                dop.mSublist = new ArrayList<OperationResItem>();
                for (int j =0;j<sub.length();j++){
                    OperationResItem item = new OperationResItem();
                    JSONObject e = sub.optJSONObject(j);
                    item.bigtitle = e.getString("bigtitle");
                    item.img = e.getString("img");
                    item.url = e.getString("url");
                    item.playMode = e.getInt("playsupport");
                    // Any nonzero istoppic counts as true, e.g. 2 as well as 1.
                    item.isTopPic = (e.getInt("istoppic") != 0);
                    item.restype = e.optInt("res_type", 0);
                    item.playUrl = e.getString("playurl");
                    item.playTag = e.optString("playtag", "");
                    item.playId = e.optString("playid", "");
                    item.mCollector = e.optInt("collector", 0);
                    item.mCatogory = e.optInt("category", 0);
                    // descri must be an array; its first three strings fill descri, descri2 and
                    // descri3 in that order, so ["a","b"] sets only the first two, and entries
                    // past the third are ignored.
                    JSONArray sb = e.getJSONArray("descri");
                    if(sb.length()>0){
                        item.descri = sb.getString(0);
                        if(sb.length()>1){
                            item.descri2 = sb.getString(1);
                            if(sb.length()>2){
                                item.descri3 = sb.getString(2);
                            }
                        }
                    }
                    dop.mSublist.add(item);
                }
                mOperationRes.opRes.add(dop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(type == TYPE_NEWRES)
        	new StringBuilder("op res js size:").append(mOperationRes.opRes.size());
        else
        	new StringBuilder("tv js size:").append(mOperationRes.opRes.size());
        return mOperationRes;
    }

    /**
     * Maps each entry of the movie array to a DataMovieDown, with ontop the only optional key,
     * defaulting to 0. A missing key or a non-object entry stops the loop and the list built so
     * far is returned; a missing movie array gives an empty list, never null.
     */
    private static Object parseMovieDowns(JSONObject json) {
        List<DataMovieDown> downs = new ArrayList<DataMovieDown>();
        try {
            JSONArray movies = json.getJSONArray("movie");
            for (int i=0; i< movies.length(); i++){
                JSONObject mv = movies.optJSONObject(i);
                String id = mv.getString("id");
                String name = mv.getString("name");
                String site = mv.getString("site");
                String img = mv.getString("img");
                String detail = mv.getString("detail");
                String down = mv.getString("down");
                int type = mv.getInt("type");
                String modify = mv.getString("modify");
                String sObj = mv.getString("descri");
                long recomTime = mv.getLong("recomtime");
                int onTop = mv.optInt("ontop", 0);
                String derector = mv.getString("derector");
                String mainActor = mv.getString("mainactor");
                String mark = mv.getString("mark");

                DataMovieDown movie = new DataMovieDown(id,name,site,img,detail,down,type,modify);
                movie.mDescri = sObj;
                movie.mOntop = onTop;
                movie.mRecomtime = recomTime;
                movie.mDerector = derector;
                movie.mMainActors = mainActor;
                movie.mMark = mark;
                downs.add(movie);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        return downs;
    }

    /**
     * Follows the same pattern as parseMovieDowns for DataMovieOngoing: every key except ontop is
     * required, and on any failure the list collected so far, possibly empty, is returned. A fresh
     * SimpleDateFormat is made on each call, so no formatter is shared between calls.
     */
    private static Object parseMovieOngoing(JSONObject json) {
        List<DataMovieOngoing> ongoings = new ArrayList<DataMovieOngoing>();
        try {
        	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        	JSONArray movies = json.getJSONArray("movie");
	        for (int i =0; i<movies.length();i++) {
	            JSONObject mv = movies.optJSONObject(i);
	            String id = mv.getString("id");
	            String name = mv.getString("name");
	            String img = mv.getString("img");
	            String date = mv.getString("date");
	            String descri = mv.getString("descri");
	            long recom = mv.getLong("recomtime");
	            int ontop = mv.optInt("ontop", 0);
	            String derector = mv.getString("derector");
	            String mainActor = mv.getString("mainactor");
	            String mark = mv.getString("mark");
	
	            // date must match yyyy-MM-dd and becomes midnight of that day in the device time
	            // zone, as epoch milliseconds; an unreadable date throws ParseException and ends
	            // the loop, keeping earlier entries.
	            DataMovieOngoing on = new DataMovieOngoing(id,name,img,df.parse(date).getTime());
	            on.mDescri = descri;
	            on.mOntop = ontop;
	            on.mRecomtime = recom;
	            on.mDerector = derector;
	            on.mMainActors = mainActor;
	            on.mMark = mark;
	            ongoings.add(on);
	        }
        } catch (Exception e){
            e.printStackTrace();
        }
        return ongoings;
    }

    /**
     * A null json gives null without setting mErrCode. Otherwise every field comes from optString
     * with an empty default, so a DataCard is returned even when none of the keys a to e are
     * present.
     */
    private Object parseCard(JSONObject json) {
        DataCard card = null;
        if(null != json){
            card = new DataCard();
            try {
                card.mCardId = json.optString("a", "");
            	card.mPassword = json.optString("b", "");
            	card.mValidDate = json.optString("c", "");
            	card.mNextDate = json.optString("d", "");
            	card.mOther = json.optString("e", "");
            	new StringBuilder("getCardData ").append(card.toString());
            }catch(Exception e){
                // 1000 is the same error code the relative and subscription parsers set when they
                // give up.
                mErrCode = 1000;
                card = null;
            }
        }
        return card;
    }

    /**
     * Reads version and next_query_time, then turns the res list into RelativeItems and the site
     * list into DataCommon entries. A missing required key anywhere, including in site after the
     * items have parsed, makes the result null with mErrCode 1000, so a partial result is never
     * returned.
     */
    private Object parseRelative(JSONObject json) {
        ThunderTabParser$RelativeRet ret = new ThunderTabParser$RelativeRet();
        try {
        	//版本号/访问服务器的时间
            float ver = (float)json.getDouble("version");
            long nextTime = json.getLong("next_query_time");
            long now = System.currentTimeMillis();
            // The refresh time follows the server clock in milliseconds: server_time 1700000000
            // gives 1700000000000. Without it, the device time is cut to whole seconds first, e.g.
            // 1700000000123 becomes 1700000000000, and the same value is stamped on every item and
            // site.
            long st = json.optLong("server_time", now/1000);
            now = st*1000;
            ret.mVer = ver;
            ret.mNextReqTime = nextTime;
            ret.mRefreshTime = now;
            List<RelativeItem> item = new ArrayList<RelativeItem>();
            //列表项

            JSONObject rela = json.getJSONObject("res");
            JSONArray ite = rela.getJSONArray("list");
            for (int i=0; i<ite.length(); i++) {
                JSONObject tmp = ite.getJSONObject(i);
                String iconUrl = tmp.getString("img");
                // title, descri and ontop are read from the res object, not from the list entry,
                // so every item in the list gets the same values.
                RelativeItem relItem = new RelativeItem(tmp.getString("name"), iconUrl,
                        tmp.getString("url"), 0, tmp.getLong("recom_time"),
                        rela.getString("title"), rela.getString("descri"), 0L);
                relItem.mOntop = rela.optInt("ontop", 0);
                relItem.mRefreshTime = now;
                // res_type, package_name and version_code are optional as a group: the first one
                // missing skips itself and the rest. The type then drives the filter below, which
                // drops an item only when its type is 2 and XLUtil.isDownloadedApk returns true
                // for its name.
                try{
                	relItem.mType = rela.getInt("res_type");
                	relItem.mPkg = tmp.getString("package_name");
                	relItem.mVer = tmp.getString("version_code");
                } catch (Exception e) {
                }
                // 下载过的安装包不在服务器这次拉取的数据中
                if (relItem.mType != 2 ||
                		!XLUtil.isDownloadedApk(relItem.mName))
                	item.add(relItem);
            }
            // The kept items form the only group in the list of lists handed to DataRelative.
            List<List<RelativeItem>> allChildren = new ArrayList<List<RelativeItem>>();
            allChildren.add(item);
            ret.mRes = new DataRelative(allChildren);

            ret.mSite = new ArrayList<DataCommon>();
            JSONObject site = json.getJSONObject("site");
            JSONArray item2 = site.getJSONArray("list");
            for (int i=0; i<item2.length(); i++) {
                JSONObject tmp = item2.getJSONObject(i);
                String iconUrl = tmp.getString("img");
                DataCommon siteItem = new DataCommon(tmp.getString("id"),tmp.getString("name")
                        ,tmp.getString("descri"), iconUrl,tmp.getString("url")
                        ,tmp.getInt("status"),tmp.getLong("recom_time"),"");
                siteItem.mBigTitle = tmp.optString("bigtitle", "");
                siteItem.mOntop = tmp.optInt("ontop", 0);
                siteItem.mRefreshTime = now;
                ret.mSite.add(siteItem);
            }
        } catch (Exception e) {
            ret = null;
            mErrCode = 1000;
        }
        return ret;
    }

    /**
     * Builds one DataCommon per entry of the subscription array. A missing required key in any
     * entry discards the whole list, returning null with mErrCode 1000; the posters and channel
     * fields are optional.
     */
    private Object parseSubscription(JSONObject json) {
        List<DataCommon> item = null;
        try {
            JSONArray subsribed = json.getJSONArray(KEY_SUBSCRI);
            item = new ArrayList<DataCommon>();
            for (int i=0; i<subsribed.length(); i++){
                JSONObject tmp = subsribed.getJSONObject(i);
                String iconUrl = tmp.getString("img");
                JSONArray names = tmp.getJSONArray("names");
                int num = tmp.getInt("newnum");
                int ontop = tmp.optInt("ontop", 0);
                int shape = tmp.optInt("shape", 1); // default 1
                // shape caps how many names and posters are kept: 2 allows 2, 3 allows 4, and 1 or
                // any other value allows 3.
                int max = 3;
                if(shape == 2){
                    max = 2;
                }else if(shape == 3){
                    max = 4;
                }
                List<String> nl = new ArrayList<String>();
                for (int j=0; j<names.length(); j++){
                    // newnum caps the count too: shape 3 with newnum 2 and five names keeps the
                    // first two names, and newnum 0 or below keeps none.
                    if(j >= num || j >= max){
                        break;
                    } else {
                        String name = names.getString(j);
                        nl.add(name);
                    }
                }
                List<String> di = new ArrayList<String>();
                String categoryStr="";
                String code ="";
                int  selection = 0;
                String sortTag = "";
                int resType = 0;
                int channelType = 0;
                // posters and the six fields after it are read in order and share one catch, so
                // the first missing key leaves itself and every later field at the defaults above;
                // posters already added stay.
                try{
                	JSONArray dis = tmp.getJSONArray("posters");
	                for (int j=0; j<dis.length(); j++){
	                	if(j >= num || j >= max){
	                		break;
	                	}else {
	                		di.add(dis.getString(j));
	                	}
	                }
	                categoryStr = tmp.getString("categoryStr");
	                code = tmp.getString("code");
	                selection = tmp.getInt("selection");
	                resType = tmp.getInt("res_type");
	                sortTag = tmp.getString("defaultSort");
	                channelType = tmp.getInt("channelType");
                } catch(Exception e){
                }

                // newnum also goes into the DataCommon; id, title, url, status, big_title and,
                // below, recom_time are required, so lacking any of them fails the whole list.
                DataCommon common = new DataCommon(tmp.getString("id"),tmp.getString("title"),
                        nl, iconUrl,tmp.getString("url"),tmp.getInt("status"),num
                        ,tmp.getString("big_title"),0,false,0L,0L);
                common.mImgs = di;
                common.mRecomTime = tmp.getLong("recom_time");

                common.mCat = categoryStr;
                common.mCode = code;
                common.mSelect = selection;
                common.mType = resType;
                common.mSorttag = sortTag;
                common.mChannelType = channelType;
                common.mOntop = ontop;
                common.mShape = shape;
                
                item.add(common);
            }
        } catch (Exception e) {
            item = null;
            mErrCode = 1000;
        }
        return item;
    }

    /**
     * Builds one DataCommon per ch_list entry with its begin and end times. A missing required key
     * or an unparsable timestamp returns null without setting mErrCode; only JSONException and
     * ParseException are caught, so other exceptions reach the caller.
     */
    private static Object parsePushShow(JSONObject json) {
        ThunderTabParser$PushShowRet ret = new ThunderTabParser$PushShowRet();
        ret.items = new ArrayList<DataCommon>();
        try {
            SimpleDateFormat formator = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JSONArray arr = json.getJSONArray("ch_list");
            for (int i=0; i<arr.length(); i++){
                JSONObject ob = arr.optJSONObject(i);
                String imgUrl = ob.getString("image_url");
                String name = ob.getString("name");
                String id = ob.getString("id");
                String url = ob.getString("url");
                String bigName = ob.getString("big_name");
                // begin and end must match yyyy-MM-dd HH:mm:ss, are read in the device time zone,
                // and go to the DataCommon constructor as epoch milliseconds.
                long begin = formator.parse(ob.getString("begin")).getTime();
                long end = formator.parse(ob.getString("end")).getTime();
                
                int shape = ob.optInt("shape", 1); // default 1
                int max = 3;
                if(shape == 2){
                    max = 2;
                }else if(shape == 3){
                    max = 4;
                }
                // Unlike parseSubscription, there is no newnum here: display names and posters are
                // capped by shape alone, e.g. shape 2 with four posters keeps the first two.
                JSONArray names = ob.getJSONArray("display");
                List<String> nl = new ArrayList<String>();
                for (int j=0; j<names.length(); j++){
                	if(j >= max){
                	    break;
                	} else {
	                    String n = names.getString(j);
	                    nl.add(n);
	                }
                }

                JSONArray imgUrlList = ob.getJSONArray("posters");
                List<String> il = new ArrayList<String>();
                for (int j=0; j<imgUrlList.length(); j++) {
                	if(j >= max){
                		break;
                	} else {
	                    String p = imgUrlList.getString(j);
	                    il.add(p);
                	}
                }

                // This parser reads recomtime, whereas parseSubscription and parseRelative read
                // recom_time.
                long recomTime = ob.getLong("recomtime");
                int ontop = ob.optInt("ontop", 0);
                String categoryStr="";
                String code ="";
                int selection = 0;
                String sortTag = "";
                int type = 0;
                int channelType = 0;
                // These channel fields are optional as a group: the first missing key keeps its
                // own default and those of every later field.
                try{
                    categoryStr = ob.getString("categoryStr");
                    code = ob.getString("code");
                    selection = ob.getInt("selection");
                    type = ob.getInt("res_type");
                    sortTag = ob.getString("defaultSort");
                    channelType = ob.getInt("channelType");
                } catch(JSONException e){
                }
                DataCommon item = new DataCommon(id, name, nl, imgUrl
                        ,url, 0, 0
                        ,"",1, false, begin, end);
                item.mBigTitle = bigName;
                item.mImgs = il;
                item.mCat = categoryStr;
                item.mCode = code;
                item.mSelect = selection;
                item.mType = type;
                item.mSorttag = sortTag;
                item.mChannelType = channelType;
                item.mRecomTime = recomTime;
                item.mOntop = ontop;
                item.mShape = shape;
                ret.items.add(item);
            }
        } catch (JSONException e) {
            ret = null;
        } catch (ParseException e) {
            ret = null;
        }
        return ret;
    }

    /**
     * A channel that lacks the optional fields gets the defaults.
     */
    private static Object parseBookedChannels(JSONObject json) {
        // Only main_list is required; without it an empty list comes back. A non-object entry
        // throws NullPointerException, which is caught, so the channels parsed before it are
        // returned.
        List<BookedChannel> channels = new ArrayList<BookedChannel>();
        try {
            JSONArray array = json.getJSONArray("main_list");
            for (int i = 0; i < array.length(); i++) {
                String categoryStr="";
                String code ="";
                int channelType = 0;
                int selection = 0;
                String sortTag = "";
                JSONObject ob = array.optJSONObject(i);
                BookedChannel ch = new BookedChannel();
                ch.mBigName = ob.optString("big_name", "");
                ch.mImgUrl = ob.optString("image_url", "");
                ch.mChannelName = ob.optString("name", "");
                ch.mDetail = ob.optString("detail", "");
                ch.mChannelId = ob.optString("id", "");
                ch.mChannelUrl = ob.optString("url", "");
                // categoryStr, code, selection and defaultSort are read in order, and the first
                // missing one skips the rest; channelType uses optInt, so it never throws and is 0
                // when absent or when an earlier key was missing.
                try{
                    categoryStr = ob.getString("categoryStr");
                    code = ob.getString("code");
                    selection = ob.getInt("selection");
                    sortTag = ob.getString("defaultSort");
                    channelType = ob.optInt("channelType");
                } catch(Exception e){
                }
                ch.mCategoryStr = categoryStr;
                ch.mCode = code;
                ch.mSelection = selection;
                ch.mDefaultSortType = sortTag;
                ch.mChannelType = channelType;
                channels.add(ch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channels;
    }
}
