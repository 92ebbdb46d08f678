/*
 * Reads XML replies from the upload service with Android's pull parser. isUploadSuccess looks for
 * a code element with an accepted value. parserVideoUpload copies the id, fwd and vto element
 * texts into a given VideoUploadEntity. Both methods are static and keep no state. They catch
 * their exceptions, so a caller sees only false, or an entity filled as far as parsing got.
 */
package com.sohu.app.upload;

import android.util.Log;
import android.util.Xml;

import com.sohu.app.upload.entity.VideoUploadEntity;
import com.sohu.common.log.LogHelper;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *<p>Title:UploadXmlParser</p>
 *<p>Description:解析xml文件</p>
 */
public class UploadXmlParser {

    private static String FWD = "fwd";

    private static String VTO = "vto";

    private static String CODE = "code";

    private static String PARTNO = "partNo";

    private static String ID = "id";

    private static String PTO = "pto";
    /**
     *<p>Title:isUploadSuccess</p>
     *<p>Description:根据返回的xml字符串，判断文件是否上传成功，code为100或2006</p>
     * @param xmlStr
     * @return boolean false 上传失败
     */
    public static boolean isUploadSuccess(String xmlStr){
        LogHelper.infoTagged("upload", "uploadSuccess = " + xmlStr);
        try {
            // Null or blank input is not parsed and ends in false.
            if (xmlStr != null && !"".equals(xmlStr.trim())){
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xmlStr.trim()));
                int eventType = parser.getEventType();
                // Returns at the first code element whose text is 100 or 2006; a code with any
                // other value does not stop the scan, so a later matching code still counts.
                // Example: <r><code>500</code><code>2006</code></r> gives true.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if (CODE.equals(tag)){
                            // nextText leaves the parser on the element's end tag, so the next()
                            // below moves on past it.
                            String code = parser.nextText();
                            if ("100".equals(code) || "2006".equals(code)){
                                return true;
                            }
                        }
                    default:
                        break;
                    }
                    eventType = parser.next();
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     *<p>Title:parserVideoUpload</p>
     *<p>Description:返回datapath , uploadpath 设置进VideoUploadEntity 对象</p>
     * @param xmlStr
     * @param taskvideo
     * @return void
     */
    public static void parserVideoUpload(String xmlStr, VideoUploadEntity taskvideo){
        try {
            Log.i("upload", "parserVideoUpload:" + xmlStr);
            boolean start = false;
            if (xmlStr != null && !"".equals(xmlStr.trim())){
                start = true;
            }
            // Blank text or a null entity leaves the entity unchanged.
            if (start && taskvideo != null) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xmlStr.trim()));
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        // Blank id text keeps the earlier videoId; non-numeric text throws, which
                        // is caught below and ends parsing with the fields set so far.
                        if (ID.equals(tag)) {
                            String id = parser.nextText();
                            if (id != null && !"".equals(id)) {
                                taskvideo.setVideoId(Long.parseLong(id));
                            }
                        }else if (FWD.equals(tag)) {
                            // If fwd or vto appears more than once, the last text wins.
                            taskvideo.setUserPath(parser.nextText());
                        }else if (VTO.equals(tag)) {
                            taskvideo.setUploadPath(parser.nextText());
                        }
                    default:
                        break;
                    }
                    eventType = parser.next();
                }
            }
        } catch (XmlPullParserException e) {
            LogHelper.logException(e);
        } catch (Exception e) {
            LogHelper.logException(e);
        }
    }
}
