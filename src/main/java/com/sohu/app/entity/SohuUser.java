/*
 * Holds a logged-in user's profile and account fields, each kept as a string and read and written
 * through plain accessors. String constants name the login status codes that a caller can compare
 * a result against, plus one provider name. The codes are strings, so they must be compared with
 * equals rather than ==; the values 2 and 5 to 9 have no constant here. Unlike most entities in
 * this package, the class is not Serializable, and it defines no equals or hashCode.
 */
package com.sohu.app.entity;

/**
 * 
 * 登录用户信息
 * 
 */
public class SohuUser {
    
    // 登录成功
    public static final String LOGIN_SUCCESS = "0";
    
    // 传入参数错误
    public static final String LOGIN_WRONG_PARAMS = "1";
    
    // 用户名或密码错误
    public static final String LOGIN_WRONG_NAME_OR_PASSWORD = "3";
    
    // 手机用户未激活
    public static final String LOGIN_USER_UNACTIVATED = "4";
    
    // 已退出登录
    public static final String LOGIN_OUT = "10";
    
    /**
     * A provider value for callers to compare against; nothing in this class checks the provider
     * field against it.
     */
    public static final String SOHU_PROVIDER = "sohu";

    // 有效期
    private String vip_expire_date;
    
    // 手机号
    private String mobile;
    
    private String siteId;
    
    // 付费状态
    private String feeStatus;
    
    // 等级
    private String level;
    
    // 应用名称
    private String appName;
    
    // 性别
    private String sex;
    
    // 分数
    private String score;
    
    // 出生日期
    private String birthday;
    
    private String mail;

    private String provider;

    private String nickName;

    private String id;
    
    // 用户名
    private String name;

    /**
     * The password is held as the given string and returned unchanged by getPassword.
     */
    private String password;

    private String state;

    private String smallPhoto;

    /**
     * Starts as null here, unlike the "-1" default for the passport in PlayHistory.
     */
    private String passport;

    public String getAppName() {
        return appName;
    }
    public String getBirthday() {
        return birthday;
    }
    public String getId() {
        return id;
    }
    public String getLevel() {
        return level;
    }
    public String getMail() {
        return mail;
    }
    public String getMobile() {
        return mobile;
    }
    public String getName() {
        return name;
    }
    public String getNickName() {
        return nickName;
    }
    public String getPassport() {
        return passport;
    }
    public String getPassword() {
        return password;
    }
    public String getProvider() {
        return provider;
    }
    public String getScore() {
        return score;
    }
    public String getSex() {
        return sex;
    }
    public String getSiteId() {
        return siteId;
    }
    public String getSmallPhoto() {
        return smallPhoto;
    }
    public String getState() {
        return state;
    }
    /**
     * Returns the expiry text as stored; nothing here parses it or compares it as a date.
     */
    public String getVip_expire_date() {
        return vip_expire_date;
    }
    public String getfeeStatus() {
        return feeStatus;
    }
    
    public void setAppName(String appName) {
        this.appName = appName;
    }
    
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setLevel(String level) {
        this.level = level;
    }
    
    public void setMail(String mail) {
        this.mail = mail;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    
    public void setPassport(String passport) {
        this.passport = passport;
    }
    
    public void setPassword(String password) {
        this.password = password;
    }
    
    public void setProvider(String provider) {
        this.provider = provider;
    }
    
    public void setScore(String score) {
        this.score = score;
    }
    
    public void setSex(String sex) {
        this.sex = sex;
    }
    
    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
    
    public void setSmallPhoto(String smallPhoto) {
        this.smallPhoto = smallPhoto;
    }
    
    public void setState(String state) {
        this.state = state;
    }
    
    public void setVip_expire_date(String vip_expire_date) {
        this.vip_expire_date = vip_expire_date;
    }
    
    public void setfeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }
}
