/*
 * Holds one recommendation entry as public fields filled by HomeRecommendParser, with equality
 * decided by image URL alone.
 */
package com.cyvolio.downloadprovider.model.protocol.homerecommend;

public class HomeRecommendItem
{
  public int category;
  public String filetype;
  public String imageUrl;
  public String imagePath;
  public String title;
  public String url;
  /**
   * index is the item's position in the parsed array; the parser sets page and section to -1 when
   * the JSON lacks them.
   */
  public int index;
  public int page;
  public int section;

  public HomeRecommendItem()
  {
  }

  public HomeRecommendItem(int category, String filetype, String imageUrl, String imagePath, String title, String url)
  {
    this.category = category;
    this.filetype = filetype;
    this.imageUrl = imageUrl;
    this.imagePath = imagePath;
    this.title = title;
    this.url = url;
  }

  public HomeRecommendItem(int category, String filetype, String imageUrl, String imagePath, String title, String url, int index)
  {
    this.category = category;
    this.filetype = filetype;
    this.imageUrl = imageUrl;
    this.imagePath = imagePath;
    this.title = title;
    this.url = url;
    this.index = index;
  }

  /**
   * Delegates to the seven-argument constructor, then adds page and section.
   */
  public HomeRecommendItem(int category, String filetype, String imageUrl, String imagePath, String title, String url, int index, int page, int section)
  {
    this(category, filetype, imageUrl, imagePath, title, url, index);
    this.page = page;
    this.section = section;
  }

  /**
   * Two items are equal when their imageUrl strings match, whatever the other fields hold. If this
   * item's imageUrl is null it equals nothing, not even itself.
   */
  public final boolean equals(Object other)
  {
    boolean equal = false;
    if ((other instanceof HomeRecommendItem) && this.imageUrl != null)
    {
      HomeRecommendItem item = (HomeRecommendItem)other;
      equal = this.imageUrl.equals(item.imageUrl);
    }
    return equal;
  }

  public final String toString()
  {
    // index is not included in the text.
    StringBuffer buffer = new StringBuffer(128);
    buffer.append("category:").append(this.category).append(" filetype:").append(this.filetype).append(" imageUrl:").append(this.imageUrl).append(" imagePath:").append(this.imagePath).append(" title:").append(this.title).append(" url:").append(this.url).append(" page:").append(this.page).append(" section:").append(this.section);
    return buffer.toString();
  }
}
