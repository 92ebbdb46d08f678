/*
 * Checked exception, with or without a message, that every DlnaController operation declares it
 * can throw.
 */
package com.sohu.sohuvideo.dlna.exception;

public final class DlnaException extends Exception {
	
	/**
     * 构造方法
     */
    public DlnaException() {
        super();
    }

    /**
     * 构造方法
     *
     * @param msg 异常描述
     */
    public DlnaException(String msg) {
        super(msg);
    }

}
