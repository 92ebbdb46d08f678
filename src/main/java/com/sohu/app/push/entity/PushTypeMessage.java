/*
 * Serializable data holder for one push message: alert text, badge count, sound, action key,
 * creation time, push id, push kind, pType, and target lists of partners, platforms, poids and
 * videos. It has no logic. Each field is read and written through a plain getter and setter, and
 * nothing is checked or defaulted beyond Java's zero and null values.
 */
package com.sohu.app.push.entity;

import java.io.Serializable;
import java.util.List;

public class PushTypeMessage implements Serializable {
  /**
   * The fixed serialization id keeps objects written earlier readable after compatible field
   * changes. Changing it makes those older serialized forms fail to deserialize.
   */
  private static final long serialVersionUID = -859054513323105293L;
  private String actionKey;
  private String alertMsg;
  private int badge;
  private long createTime;
  /**
   * Arrays and lists are stored and handed back by reference. A caller that changes a returned
   * array or list therefore changes this message as well.
   */
  private int[] partner;
  private List<PlatFormInfo> plats;
  private int[] poid;
  private int pushId;
  private int pushKind;
  private String sound;
  private List<VideoInfo> videos;
  private int pType;

  public PushTypeMessage() {
  }

  public String getActionKey() {
    return this.actionKey;
  }

  public String getAlertMsg() {
    return this.alertMsg;
  }

  public int getBadge() {
    return this.badge;
  }

  public long getCreateTime() {
    return this.createTime;
  }

  public int[] getPartner() {
    return this.partner;
  }

  public List<PlatFormInfo> getPlats() {
    return this.plats;
  }

  public int[] getPoid() {
    return this.poid;
  }

  public int getPushId() {
    return this.pushId;
  }

  public int getPushKind() {
    return this.pushKind;
  }

  public String getSound() {
    return this.sound;
  }

  public List<VideoInfo> getVideos() {
    return this.videos;
  }

  public int getpType() {
    return this.pType;
  }

  public void setActionKey(String actionKey) {
    this.actionKey = actionKey;
  }

  public void setAlertMsg(String alertMsg) {
    this.alertMsg = alertMsg;
  }

  public void setBadge(int badge) {
    this.badge = badge;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setPartner(int[] partner) {
    this.partner = partner;
  }

  public void setPlats(List<PlatFormInfo> plats) {
    this.plats = plats;
  }

  public void setPoid(int[] poid) {
    this.poid = poid;
  }

  public void setPushId(int pushId) {
    this.pushId = pushId;
  }

  public void setPushKind(int pushKind) {
    this.pushKind = pushKind;
  }

  public void setSound(String sound) {
    this.sound = sound;
  }

  public void setVideos(List<VideoInfo> videos) {
    this.videos = videos;
  }

  public void setpType(int pType) {
    this.pType = pType;
  }
}
