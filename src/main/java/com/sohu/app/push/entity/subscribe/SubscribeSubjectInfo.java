/*
 * Plain data holder for one subscribed playlist subject: ids, category, names, image and playlist
 * links, counters kept as strings, and an array of SubscribeVideoInfo items. Every member is a
 * getter or setter over one field, with no validation or conversion. Unlike PushTypeMessage, it is
 * not Serializable.
 */
package com.sohu.app.push.entity.subscribe;

public class SubscribeSubjectInfo {
  private int catid;
  private int id;
  private String imageURL;
  private String imageVerURL;
  /**
   * lastOrder, totalSets and update are kept as raw strings and nothing here parses them. Callers
   * that need numbers must convert them and handle malformed text themselves.
   */
  private String lastOrder;
  private long playListId;
  private String playListName;
  private String playlistURL;
  /**
   * The array is stored and returned by reference and stays null until it is set. Changes made
   * through a returned array show up in this object.
   */
  private SubscribeVideoInfo[] pushContent;
  private String totalSets;
  private String update;
  private String videoUrl;

  public int getCatid() {
    return this.catid;
  }

  public int getId() {
    return this.id;
  }

  public String getImageURL() {
    return this.imageURL;
  }

  public String getImageVerURL() {
    return this.imageVerURL;
  }

  public String getLastOrder() {
    return this.lastOrder;
  }

  public long getPlayListId() {
    return this.playListId;
  }

  public String getPlayListName() {
    return this.playListName;
  }

  public String getPlaylistURL() {
    return this.playlistURL;
  }

  public SubscribeVideoInfo[] getPushContent() {
    return this.pushContent;
  }

  public String getTotalSets() {
    return this.totalSets;
  }

  public String getUpdate() {
    return this.update;
  }

  public String getVideoUrl() {
    return this.videoUrl;
  }

  public void setCatid(int catid) {
    this.catid = catid;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImageURL(String imageURL) {
    this.imageURL = imageURL;
  }

  public void setImageVerURL(String imageVerURL) {
    this.imageVerURL = imageVerURL;
  }

  public void setLastOrder(String lastOrder) {
    this.lastOrder = lastOrder;
  }

  public void setPlayListId(long playListId) {
    this.playListId = playListId;
  }

  public void setPlayListName(String playListName) {
    this.playListName = playListName;
  }

  public void setPlaylistURL(String playlistURL) {
    this.playlistURL = playlistURL;
  }

  public void setPushContent(SubscribeVideoInfo[] pushContent) {
    this.pushContent = pushContent;
  }

  public void setTotalSets(String totalSets) {
    this.totalSets = totalSets;
  }

  public void setUpdate(String update) {
    this.update = update;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }
}
