/*
 * Write-only holder of a platform number plus the channel and sver arrays, which are stored by
 * reference.
 */
package com.sohu.app.push.entity;

/**
 * Platform filter of a push message.
 */
public class PlatFormInfo {
	private int plat;
	private String[] channel;
	private String[] sver;

	public void setPlat(int plat) {
		this.plat = plat;
	}

	public void setChannel(String[] channel) {
		this.channel = channel;
	}

	public void setSver(String[] sver) {
		this.sver = sver;
	}
}
