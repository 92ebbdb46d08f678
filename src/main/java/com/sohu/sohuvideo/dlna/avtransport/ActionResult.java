/*
 * Carries the outcome of one posted UPnP action: a success flag, a status code with its message,
 * and on success the action's argument list including its output values. The control point fills
 * it in, and its playback methods read the outputs by argument name.
 */
package com.sohu.sohuvideo.dlna.avtransport;

import org.cybergarage.upnp.ArgumentList;

public final class ActionResult {
    private ArgumentList arguments;
    /**
     * 200 on success, otherwise the status code the device reported; it stays 0 when nothing was
     * posted.
     */
    private int code;
    private String message;
    private boolean success;

    public final String getMessage() {
        return this.message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setArguments(ArgumentList arguments) {
        this.arguments = arguments;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final int getCode() {
        return this.code;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final ArgumentList getArguments() {
        return this.arguments;
    }
}
