/*
 * Holds one favorite record as a serializable bean: what was saved, its picture and paid status,
 * when it was saved, and the subject it points to. Each field is private and changed only through
 * its setter, with no checks on the values passed in.
 */
package com.sohu.app.entity;

import java.io.Serializable;

/**
 * 
 * 收藏实体对象
 */
public class Collect implements Serializable {
	
	/**
	 * The same value is declared in PlayHistory. That causes no clash, because serialization also
	 * matches on the class name.
	 */
	private static final long serialVersionUID = 2417528650256413326L;
	
    // 视频名称
    private String subjectTitle;
    
    // 相片
    private String collectPic;
    
    // 收藏时间
    private long collectTime;
    
    // vip 或者 非Vip
    private boolean isVip;
    
    private int feeMonth;
    
    private long categoryId;
    
    // 演员名字
    private String actorName;
    
    // 唯一的key值
    private long subjectId;
    
    
    public String getActorName() {
        return actorName;
    }
    public long getCategoryId() {
        return categoryId;
    }
    public String getCollectPic() {
        return collectPic;
    }
    public long getCollectTime() {
        return collectTime;
    }
    public int getFeeMonth() {
        return feeMonth;
    }
    public boolean getIsVip() {
        return isVip;
    }
    /**
     * No equals or hashCode is defined, so two records with the same subjectId are still distinct
     * objects to collections.
     */
    public long getSubjectId() {
        return subjectId;
    }
    public String getSubjectTitle() {
        return subjectTitle;
    }
    public void setActorName(String actorName) {
        this.actorName = actorName;
    }
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
    public void setCollectPic(String collectPic) {
        this.collectPic = collectPic;
    }
    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }
    public void setFeeMonth(int feeMonth) {
        this.feeMonth = feeMonth;
    }
    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }
    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }
    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }
    /**
     * Public static and not final, so any code can reassign it, and the change is seen by every
     * user of the class.
     */
    public static String COLLECT="collect";

    
    
}
