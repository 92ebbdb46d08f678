/*
 * Holds one named UPnP action argument; the control point builds these and copies each value onto
 * the action argument with the same name.
 */
package com.sohu.sohuvideo.dlna.avtransport;

public final class ActionArgument {
    private String name;
    private String value;
    public final String getName() {
        return this.name;
    }
    public final void setName(String name) {
        this.name = name;
    }
    public final String getValue() {
        return this.value;
    }
    public final void setValue(String value) {
        this.value = value;
    }
}
