/*
 * Holds ten string constants used as key names, such as content, title, vid, sig and time. The
 * class has no state and no methods.
 */
package com.sohu.app.share;

public class ShareHelper {
  public static final String CONTENT = "content";
  public static final String FROM = "from";
  public static final String OBJID = "objid";
  public static final String OBJTYPE = "objtype";
  public static final String PASSPORT = "passport";
  public static final String REPLYIDS = "replyIds";
  public static final String SIG = "sig";
  public static final String TIME = "time";
  public static final String TITLE = "title";
  public static final String VID = "vid";
}
