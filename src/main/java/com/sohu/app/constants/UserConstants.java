/*
 * Holds the passport string in an eagerly created singleton; it starts as an empty string and is
 * read and replaced through the getter and setter.
 */
package com.sohu.app.constants;

public class UserConstants {
    
    private static final UserConstants USER_CONSTANTS = new UserConstants();

    private String passPort = "";

    private UserConstants() {
    }

    public static UserConstants getInstance() {
        return USER_CONSTANTS;
    }

    public String getPassPort() {
        return passPort;
    }

    public void setPassPort(String passPort) {
        this.passPort = passPort;
    }
}
