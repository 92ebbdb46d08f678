/*
 * Describes one entry shown in the personal center as a serializable bean. Its title, icon and
 * jump target are int identifiers, alongside a numeric and a text notice. Nothing is computed:
 * callers set and read each value, and the ints stay 0 and the text stays null until set.
 */
package com.sohu.app.entity;

import java.io.Serializable;

/**
 * 个人中心元素排列顺序
 */
public class IndividualData implements Serializable {
    
    private static final long serialVersionUID = -3832020865994207584L;

    // 标题
    private int stringId;
    
    // 图标
    private int drawableId;
     
    // 通知数量
    private int noticeNum;
     
    // 跳转到活动界面的意图
    private int intentId;
     
    // 字符串通知信息
    private String noticeString;
    
    public int getDrawableId() {
        return drawableId;
    }
    
    public int getIntentId() {
        return intentId;
    }
    
    public int getNoticeNum() {
        return noticeNum;
    }
    
    public String getNoticeString() {
        return noticeString;
    }
    
    public int getStringId() {
        return stringId;
    }
    
    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
    
    public void setIntentId(int intentId) {
        this.intentId = intentId;
    }
    
    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }
    
    public void setNoticeString(String noticeString) {
        this.noticeString = noticeString;
    }
    
    public void setStringId(int stringId) {
        this.stringId = stringId;
    }
}
