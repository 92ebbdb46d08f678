/*
 * Holds one video row read from the media store, with the duration kept as a decimal string.
 */
package com.sohu.app.widgetHelper.localVideoThumb;

import java.io.Serializable;

public class LocalVideoInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String title;
	public String mimeType;
	public String filePath;
	public String  duration;

}
