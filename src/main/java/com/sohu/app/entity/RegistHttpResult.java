/*
 * Holds the status string returned by a registration request, through one getter and setter.
 */
package com.sohu.app.entity;

/**
 * 
 * 基本返回信息
 * 包含了注册过程返回的status字段
 *
 */
public class RegistHttpResult {
    
    private String mStatus;

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }
    
}
