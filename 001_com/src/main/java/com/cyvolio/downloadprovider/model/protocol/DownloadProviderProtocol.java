/*
 * Single entry point that turns each network request into a fresh request box built with the
 * caller's handler and user data, and returns the int that box's method returns. No box is kept
 * after a call, so separate requests share no state here. cancel and cancelAll only forward to the
 * static methods of BpBox.
 */
package com.cyvolio.downloadprovider.model.protocol;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.member.login.net.UnionLoginInfoBox;
import com.cyvolio.downloadprovider.model.protocol.feedback.FeedBackBox;
import com.cyvolio.downloadprovider.model.protocol.homerecommend.HomeRecommendBox;
import com.cyvolio.downloadprovider.model.protocol.recognition.RecognitionBox;
import com.cyvolio.downloadprovider.model.protocol.resourceweibo.ResourceWeiboBox;
import com.cyvolio.downloadprovider.model.protocol.tabtitle.TabTitleBox;
import com.cyvolio.downloadprovider.model.protocol.update.UpdateBox;
import com.cyvolio.downloadprovider.model.protocol.url.UrlBox;
import com.cyvolio.downloadprovider.model.protocol.url.XunleiScanCodeBox;
import com.cyvolio.downloadprovider.model.protocol.website.GetHistorySiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendApkListBox;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendSiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.GetWebsiteHomePageBox;

public class DownloadProviderProtocol
{
  /**
   * Created on the first getInstance call and then reused.
   */
  private static DownloadProviderProtocol mInstance = null;

  private DownloadProviderProtocol()
  {
  }

  public static DownloadProviderProtocol getInstance()
  {
    if (mInstance == null)
      mInstance = new DownloadProviderProtocol();
    return mInstance;
  }

  public void cancel(int requestId)
  {
    // Forwards the id unchanged to BpBox.cancel.
    BpBox.cancel(requestId);
  }

  public void cancelAll()
  {
    BpBox.cancelAll();
  }

  public int getHistoryWebsite(String first, String second, Handler handler, Object userData)
  {
    return new GetHistorySiteBox(handler, userData).getHistorySites(first, second);
  }

  public int getHistoryWebsite(String first, String second, Handler handler, Object userData, boolean flag)
  {
    // The flag goes to getHistorySites, unlike the boolean getRecommendWebsite overload, which
    // passes its flag to the box constructor.
    return new GetHistorySiteBox(handler, userData).getHistorySites(first, second, flag);
  }

  public int getHomeRecommend(int value, Handler handler, Object userData)
  {
    return new HomeRecommendBox(handler, userData).getRecommendInfo(value);
  }

  public int getRecommandApkList(Handler handler, Object userData)
  {
    return new GetRecommendApkListBox(handler, userData).getRecommendApks();
  }

  public int getRecommendWebsite(int first, int second, Handler handler, Object userData)
  {
    return new GetRecommendSiteBox(handler, userData).getRecommendSites(first, second);
  }

  public int getRecommendWebsite(int first, int second, Handler handler, Object userData, int third, int fourth)
  {
    // The two extra ints follow first and second in the box call.
    return new GetRecommendSiteBox(handler, userData).getRecommendSites(first, second, third, fourth);
  }

  public int getRecommendWebsite(int first, int second, Handler handler, Object userData, boolean flag)
  {
    // Here the flag goes into the GetRecommendSiteBox constructor, not into getRecommendSites.
    return new GetRecommendSiteBox(handler, userData, flag).getRecommendSites(first, second);
  }

  public int getResourceWeiboRefreshNum(String first, String second, Handler handler, Object userData)
  {
    // Each resource weibo call builds its own ResourceWeiboBox, so a refresh-count request and a
    // user-info request never share a box.
    return new ResourceWeiboBox(handler, userData).getUserRefreshNum(first, second);
  }

  public int getResourceWeiboUserInfo(String user, Handler handler, Object userData)
  {
    return new ResourceWeiboBox(handler, userData).getUserInfo(user);
  }

  public int getTabTitleInfo(Handler handler, Object userData)
  {
    return new TabTitleBox(handler, userData).getTabTitleInfo();
  }

  public int getUnionLoginInfo(Handler handler, Object userData)
  {
    return new UnionLoginInfoBox(handler, userData).getUnionLoginInfo();
  }

  public int getUpdateInfo(Handler handler, int value, Object userData)
  {
    // Here value sits between handler and user data, both in this parameter list and in the
    // UpdateBox constructor.
    return new UpdateBox(handler, value, userData).getUpdateInfo();
  }

  public int getWebsiteHomePage(int value, Handler handler, Object userData)
  {
    return new GetWebsiteHomePageBox(handler, userData).getWebsiteHomePageData(value);
  }

  public int getWinxinDownloadPath(String url, Handler handler, Object userData)
  {
    return new UrlBox(handler, userData).getWinxinDownloadPath(url);
  }

  public int getXunleiScanCodeResult(String code, Handler handler, Object userData)
  {
    return new XunleiScanCodeBox(handler, userData).getXunleiScanCodeResult(code);
  }

  public int queryApp(String query, Handler handler, Object userData)
  {
    return new RecognitionBox(handler, userData).queryApp(query);
  }

  public int queryApp(String first, String second, String third, String fourth, boolean flag, String fifth, String sixth, Handler handler, Object userData)
  {
    // The seven values pass to RecognitionBox.queryApp in the same order, with flag fifth.
    return new RecognitionBox(handler, userData).queryApp(first, second, third, fourth, flag, fifth, sixth);
  }

  public int queryRecommendPosterInfo(Handler handler, Object userData)
  {
    // Uses the same box class as getHomeRecommend but calls a different method, with no argument.
    return new HomeRecommendBox(handler, userData).queryResourcePosterInfo();
  }

  public int queryUrlDownloadable(String url, Handler handler, Object userData)
  {
    return new UrlBox(handler, userData).queryUrlDownloadable(url);
  }

  public int requestXunleiDownloadSrc(String code, Handler handler, Object userData)
  {
    // Uses the same box class as getXunleiScanCodeResult but passes the code to
    // requstDownloadFromXulei.
    return new XunleiScanCodeBox(handler, userData).requstDownloadFromXulei(code);
  }

  public int sendFeedBack(Context context, String first, String second, String third, String fourth, String fifth, String sixth, String seventh, int number, String eighth, Handler handler, Object userData)
  {
    // Only this call needs a Context, passed as the third constructor argument; the nine values
    // follow in the order given, with number between seventh and eighth.
    return new FeedBackBox(handler, userData, context).sendFeedBack(first, second, third, fourth, fifth, sixth, seventh, number, eighth);
  }
}
