package com.cyvolio.downloadprovider.homepage;

import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.info.HomeFunInfo;
import com.cyvolio.downloadprovider.homepage.info.HomeMovieInfo;
import com.cyvolio.downloadprovider.homepage.info.HomeNovelInfo;
import com.cyvolio.downloadprovider.homepage.info.HomeRecommendInfo;
import com.cyvolio.downloadprovider.homepage.info.HotMovieInfo;
import com.cyvolio.downloadprovider.homepage.info.HotNovelInfo;
import com.cyvolio.downloadprovider.homepage.info.HotNovelWordInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeDefaultDataBuilder {
	/**
	 * Returns a list with a single entry. The id 11 set here matches the md5=11 query parameter in
	 * the same entry's detail URL.
	 */
	public static List<HomeFunInfo> buildHomeFunInfo(){
		List<HomeFunInfo> funInfos = new ArrayList<>();
		HomeFunInfo item = new HomeFunInfo();
		item.mId = 11L;
		item.mTitle = "奇葩演员是如何试镜的~~";
		item.mDetailUrl="http://m.portal.example/v2/detail/detail_movie_all.html?fr=duanzi&md5=11&restype=joy_video";
		item.mThumbnailUrl="assets://homepage/hotfuntime_1_img.jpg";
		funInfos.add(item);
		return funInfos;
	}
	/**
	 * Fills hotMovie with four entries, and list order is display order. desc carries either an
	 * episode-progress or a rating string, and openWith is "detail" on every entry.
	 */
	public static HomeMovieInfo buildHomeMovieInfo(){
		HomeMovieInfo info = new HomeMovieInfo();
		info.hotMovie = new ArrayList<>();
		
		HotMovieInfo item = new HotMovieInfo();
		item.title = "黑子的篮球";
		item.desc  = "更新至第58话";
		item.openWith="detail";
		item.pic="assets://homepage/hotmovie_1_img.jpg";
		item.detailUrl = "http://m.portal.example/v2/detail/detail_movie_all.html?fr=channel&md5=125daebdd25848b425dc4ac0659fe8b8&hide=1&category=anime&site_name=%E8%B5%84%E6%BA%90%E8%AF%A6%E6%83%85"; 
		info.hotMovie.add(item);
		
		// The item variable is reassigned to a new object before each block. Reusing the previous
		// instance would make the list hold the same object several times, each showing the last
		// values written.
		item = new HotMovieInfo();
		item.title = "锦绣缘华丽冒险";
		item.desc  = "更新至第20集";
		item.openWith="detail";
		item.pic="assets://homepage/hotmovie_2_img.jpg";
		item.detailUrl = "http://m.portal.example/v2/detail/detail_movie_all.html?fr=channel&md5=5be59a8681ce011db34e413525f63251&hide=1&category=teleplay&site_name=%E8%B5%84%E6%BA%90%E8%AF%A6%E6%83%85"; 
		info.hotMovie.add(item);
		
		item = new HotMovieInfo();
		item.title = "一路惊喜";
		item.desc  = "评分：8.1分";
		item.openWith="detail";
		item.pic="assets://homepage/hotmovie_3_img.jpg";
		item.detailUrl = "http://m.portal.example/v2/detail/detail_movie_all.html?fr=channel&md5=04a92c21d7cc40aac02b1f4b3f2155cf&hide=1&category=movie&site_name=%E8%B5%84%E6%BA%90%E8%AF%A6%E6%83%85"; 
		info.hotMovie.add(item);
		
		item = new HotMovieInfo();
		item.title = "我的早更女友";
		item.desc  = "评分：9.2分";
		item.openWith="detail";
		item.pic="assets://homepage/hotmovie_4_img.jpg";
		item.detailUrl = "http://m.portal.example/v2/detail/detail_movie_all.html?fr=channel&md5=c64f6e326ddf58b2bc9a198ed8f87dd2&hide=1&category=movie&site_name=%E8%B5%84%E6%BA%90%E8%AF%A6%E6%83%85"; 
		info.hotMovie.add(item);
		
		// The keyword list is set to an empty list instead of being left unassigned, so the field
		// is non-null but holds no movie keywords.
		info.hotMovieKeyword = new ArrayList<>();
		return info;
	}
	
	/**
	 * Returns three novels plus six category keywords. In each keyword, key and showName are the
	 * same text, and the url puts that text unencoded in the type query parameter.
	 */
	public static HomeNovelInfo buildHomeNovelInfo(){
		HomeNovelInfo info = new HomeNovelInfo();
		info.hotNovel = new ArrayList<>();
		
		HotNovelInfo item = new HotNovelInfo();
		item.pic = "assets://homepage/hotnovel_1_img.jpg";
		item.title= "完美世界";
		item.desc = "一粒尘可填海，一根草斩尽日月星辰，弹指间天翻地覆。群雄并起，万族林立，诸圣争霸，乱天动地。问苍茫大地，谁主沉浮？！一个少年从大荒中走出，一切从这里开始……";
		item.detailUrl = "http://m.portal.example/v2/detail/detail_movie_all.html?fr=book&md5=7aa965e7d35daaf4cfc0a41a0225a1df&from=search&versioncode=999999";
		info.hotNovel.add(item);
		
		item = new HotNovelInfo();
		item.pic = "assets://homepage/hotnovel_2_img.jpg";
		item.title= "蛮荒纪";
		// This description contains the literal character sequence &#39;. It is stored as written,
		// and nothing in this class unescapes it.
		item.desc = "一本小说，就是一个世界。在《莽荒纪》这个世界里--；有为了生存，和天斗，和地斗，和妖斗的部落人们。有为了逍遥长生，历三灾九劫，纵死无悔的修仙者。更有夸父逐日……；更有后羿射金乌……；……；而一天，纪宁在一个强大的部族&#39;纪氏&#39;出生了……";
		item.detailUrl = "http://m.portal.example/v2/detail/detail_movie_all.html?fr=book&md5=2e998a137a1665517734faea9744b357&from=search&versioncode=999999";
		info.hotNovel.add(item);
		
		item = new HotNovelInfo();
		item.pic = "assets://homepage/hotnovel_3_img.jpg";
		item.title= "大主宰";
		item.desc = "大千世界,位面交汇,万族林立,群雄荟萃,一位位来自下位面的天之至尊,在这无尽世界,演绎着令人向往的传奇,追求着那主宰之路。无尽火域,炎帝执掌,万火焚苍穹。武境之内,武祖之威,震慑乾坤。西天之殿,百战之皇,战威无可敌。北荒之丘,万墓之地,不死之主镇天地。少年自北灵境而出,骑九幽冥雀,闯向了那精彩绝伦的纷纭世界,主宰之路,谁主沉浮大千世界,万道争锋,吾为大主宰。";
		item.detailUrl = "http://m.portal.example/v2/detail/detail_movie_all.html?fr=book&md5=efbf17b1c964337225aecbba8b38cbfd&from=search&versioncode=999999";
		info.hotNovel.add(item);
		
		// The keywords are collected in a local list and assigned to hotNovelKeyword only after
		// all six have been added.
		List<HotNovelWordInfo> hotWords = new ArrayList<>();
		HotNovelWordInfo hotword = new HotNovelWordInfo();
		hotword.key = "都市";
		hotword.url = "http://m.portal.example/v2/search/stack.html?type=都市";
		hotword.showName="都市";
		hotWords.add(hotword);
		
		hotword = new HotNovelWordInfo();
		hotword.key = "玄幻";
		hotword.url = "http://m.portal.example/v2/search/stack.html?type=玄幻";
		hotword.showName="玄幻";
		hotWords.add(hotword);
		
		hotword = new HotNovelWordInfo();
		hotword.key = "言情";
		hotword.url = "http://m.portal.example/v2/search/stack.html?type=言情";
		hotword.showName="言情";
		hotWords.add(hotword);
		
		hotword = new HotNovelWordInfo();
		hotword.key = "穿越";
		hotword.url = "http://m.portal.example/v2/search/stack.html?type=穿越";
		hotword.showName="穿越";
		hotWords.add(hotword);
		
		hotword = new HotNovelWordInfo();
		hotword.key = "仙侠";
		hotword.url = "http://m.portal.example/v2/search/stack.html?type=仙侠";
		hotword.showName="仙侠";
		hotWords.add(hotword);
		
		hotword = new HotNovelWordInfo();
		hotword.key = "网游";
		hotword.url = "http://m.portal.example/v2/search/stack.html?type=网游";
		hotword.showName="网游";
		hotWords.add(hotword);
	
		info.hotNovelKeyword = hotWords;
		return info;
	}

	/**
	 * Both views must be non-null, because each is dereferenced immediately. Each view gets a
	 * visible search term as its text and, as its tag, a search URL whose key parameter repeats
	 * that term. Anything that reads getTag() therefore gets the link that matches the displayed
	 * word.
	 */
	public static void buildHotWord(TextView tvItem1, TextView tvItem2) {
		tvItem1.setText("灰姑娘");
		tvItem1.setTag("http://m.portal.example/v2/search/result_v2.html?key=灰姑娘&versioncode=99999");
		
		tvItem2.setText("平凡的世界");
		tvItem2.setTag("http://m.portal.example/v2/search/result_v2.html?key=平凡的世界&versioncode=99999");
	}
	
	/**
	 * Returns three recommendations in insertion order. Only the first has a picture and a
	 * description; the other two set pic and desc to empty strings rather than leaving them null.
	 * All three detail URLs differ only in the id parameter.
	 */
	public static List<HomeRecommendInfo> buildRecommendInfo(){
		List<HomeRecommendInfo> recommendInfos = new ArrayList<>();
		HomeRecommendInfo info = new HomeRecommendInfo();
		info.title = "可乐曼妥思的激情碰撞";
		info.pic = "assets://homepage/recommend_1_img.jpg";
		info.desc = "一个女屌的乳酸日常，是真的乳！酸！";
		info.detailUrl = "http://m.portal.example/v2/detail/detail_movie_search_v2.html?site=channel&id=tj_11286&hide=0&category=short_video&site_name=%E8%B5%84%E6%BA%90%E8%AF%A6%E6%83%85";
		recommendInfos.add(info);
		
		info = new HomeRecommendInfo();
		info.title = "鸟叔御用女主15禁舞曲，极致诱惑！";
		info.pic = "";
		info.desc = "";
		info.detailUrl = "http://m.portal.example/v2/detail/detail_movie_search_v2.html?site=channel&id=tj_11278&hide=0&category=short_video&site_name=%E8%B5%84%E6%BA%90%E8%AF%A6%E6%83%85";
		recommendInfos.add(info);
		
		info = new HomeRecommendInfo();
		info.title = "眼瞎福利，日本变态女学生最新舞蹈！";
		info.pic = "";
		info.desc = "";
		info.detailUrl = "http://m.portal.example/v2/detail/detail_movie_search_v2.html?site=channel&id=tj_11273&hide=0&category=short_video&site_name=%E8%B5%84%E6%BA%90%E8%AF%A6%E6%83%85";
		recommendInfos.add(info);
		
		
		// The returned list is a new ArrayList that only the caller holds, so the caller can
		// modify it without affecting later calls.
		return recommendInfos;
	}
	
}
