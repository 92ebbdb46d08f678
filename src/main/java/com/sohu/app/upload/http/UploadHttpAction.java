/*
 * Builds and sends the three requests of a video upload: registering it, sending one file part,
 * and closing it. addUpload posts a URL-encoded form to a fixed endpoint and returns the raw reply
 * for the caller to parse. uploadVideoNextPart and endUpload post to the entity's upload path,
 * which must already be set, and judge success through UploadXmlParser. Each call builds its own
 * connection and form builder, so the class keeps no state between calls, and the caller must
 * advance the entity's uploaded part count after each accepted part.
 */
package com.sohu.app.upload.http;

import com.sohu.app.upload.UploadXmlParser;
import com.sohu.app.upload.entity.VideoUploadEntity;
import com.sohu.app.upload.http.httpconn.MultipartFormData;
import com.sohu.app.upload.http.httpconn.PostFormData;
import com.sohu.app.upload.http.httpconn.UploadHttpConnection;
import com.sohu.common.log.LogHelper;
import com.sohu.common.util.FileHandler;
import com.sohu.sohutvapp.plugin.MD5;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

public class UploadHttpAction
{
    public static final int CONNECTION_SUCCEED = 400;

    public static final int STATA_ERROR = 500;

    /**
     * UPLOAD_TYPE goes in the type field of every part request, END_TYPE in the type field of the
     * closing request sent by endUpload.
     */
    private static final int UPLOAD_TYPE = 6;

    private static final int END_TYPE = 7;

    private static String ADD_UPLOAD_URL = "http://my.tv.example/v.jhtml?m=add&outType=xml";

    private static String TITLE = "title";

    private static String CATEGORYID = "categoryId";

    private static String PASSPORT = "passport";

    private static String T = "t";

    private static String SIG = "sig";

    private static String TYPE = "type";

    private static String ID = "id";

    private static String PARTNO = "partNo";

    private static String PARTSIZE = "partsize";

    /**
     * Appended after the passport and the timestamp as the last piece of the MD5 input for the sig
     * field.
     */
    private static String END = "YOUR_SIGNATURE_SECRET";

    private static String SIZE = "size";

    private static String FILE = "file";

    private static String DESP = "desp";

    private static String UPLOAD_FROM = "uploadFrom";

    /**
     * add一个上传,并返回
     * 
     * @param vue
     * @return
     * @throws IOException
     */
    public String addUpload(VideoUploadEntity vue) throws IOException
    {
        // The reply is returned unparsed, and UploadTask reads the video id from it; HTTP and
        // network failures come back as the string err rather than as an exception.
        UploadHttpConnection uc = new UploadHttpConnection(
                UploadHttpAction.ADD_UPLOAD_URL);

        PostFormData pfd = new PostFormData();
        HashMap<String, String> postConnMap = new HashMap<String, String>();
        // 获取系统时间作为验证的时间戳
        Date date = new Date();
        // Millisecond timestamp sent as t and also hashed into sig, so both fields must use this
        // same value.
        long t = date.getTime();

        // Title and description are percent-encoded in GBK here because PostFormData joins values
        // exactly as given.
        postConnMap.put(TITLE,
                java.net.URLEncoder.encode(vue.getTitle(), "gbk"));
        postConnMap.put(CATEGORYID, String.valueOf(vue.getCategoryId()));
        postConnMap.put(PASSPORT, vue.getPassPort());
        postConnMap.put(T, String.valueOf(t));
        // Signature input is passport, then t in decimal, then END, concatenated: passport abc
        // with t 1000 hashes abc1000 followed by END.
        postConnMap.put(SIG, MD5.MD5Encode(vue.getPassPort() + t + END));

        String desc = vue.getDescription();
        // A null, empty or whitespace-only description is left out of the form.
        boolean hasDesc = (desc != null && !"".equals(desc.trim()));
        if (hasDesc)
        {
            postConnMap.put(DESP,
                    java.net.URLEncoder.encode(vue.getDescription(), "gbk"));
        }

        // 上传来源
        postConnMap.put(UPLOAD_FROM, "66");

        byte[] postBody = pfd.buildPostFormBoby(postConnMap);
        return uc.post(postBody);
    }

    /**
     * 结束上传行为
     * 
     * @param vue
     * @return
     * @throws IOException
     */
    public boolean endUpload(VideoUploadEntity vue) throws IOException
    {
        // Closing request sends the video id, the file size and the UTF-8 encoded complete file
        // name; true means UploadXmlParser accepted the reply.
        UploadHttpConnection uc = new UploadHttpConnection(
                vue.getUploadPath());

        PostFormData pfd = new PostFormData();
        HashMap<String, String> postConnMap = new HashMap<String, String>();
        postConnMap.put(TYPE, String.valueOf(END_TYPE));
        postConnMap.put(ID, String.valueOf(vue.getVideoId()));

        postConnMap.put(SIZE, String.valueOf(vue.getFileSize()));
        postConnMap.put(FILE,
                java.net.URLEncoder.encode(vue.getVideoCompleteName(), "utf-8"));

        byte[] postBody = pfd.buildPostFormBoby(postConnMap);
        String result = uc.post(postBody);

        return UploadXmlParser.isUploadSuccess(result);
    }

    /**
     * 上传视频一个part
     * 
     * @param vue
     * @return
     */
    public boolean uploadVideoNextPart(VideoUploadEntity vue)
    {
        FileHandler fileIO = null;
        boolean partSucceed = false;
        ByteArrayOutputStream byteoutput = null;
        FileInputStream inputStream = null;

        try
        {
            // Sends the part at index getUploadedPart and never changes the entity, so the caller
            // must increment the part count on true; every failure, including an already finished
            // upload, is caught and returned as false.
            UploadHttpConnection uc = new UploadHttpConnection(
                    vue.getUploadPath());
            fileIO = new FileHandler(vue.getFilePath());

            // 首先判断上传的进度
            if (vue.getUploadedPart() >= vue.getUploadTotal())
            {
                throw new Exception("Upload has completed");
            }

            byte[] fileBody = null;
            MultipartFormData mpfd = new MultipartFormData();

            byteoutput = new ByteArrayOutputStream();
            byte[] buffer = new byte[VideoUploadEntity.PART_VIDEO_SIZE];

            // The offset skips the parts already sent: with uploadedPart 3, reading starts at 3
            // times PART_VIDEO_SIZE.
            inputStream = fileIO.openInputStream(vue.getUploadedPart()
                    * VideoUploadEntity.PART_VIDEO_SIZE);
            int read;

            // One read fills at most one part; at end of file no file data is attached and only
            // the form fields are sent.
            read = inputStream.read(buffer);
            if (read != -1)
            {
                byteoutput.write(buffer, 0, read);
                mpfd.setfileData(fileIO.getName(), byteoutput.toByteArray());
            }

            mpfd.setPostData(TYPE, String.valueOf(UPLOAD_TYPE));
            mpfd.setPostData(ID, String.valueOf(vue.getVideoId()));
            // partNo is one-based, so the part at index 0 is sent as partNo 1.
            mpfd.setPostData(PARTNO, String.valueOf(vue.getUploadedPart() + 1));
            mpfd.setPostData(PARTSIZE,
                    "" + VideoUploadEntity.PART_VIDEO_SIZE);

            HashMap<String, String> connectionMap = new HashMap<String, String>();
            // The header value comes from the same mpfd that builds the body below.
            connectionMap.put("Content-Type", mpfd.getContentType());

            fileBody = mpfd.buildMultipartFormDataPostBody();
            String result = uc.post(connectionMap, fileBody);
            LogHelper.infoTagged("upload", "result = " + result);
            // UploadHttpConnection reports any non-200 status or failure as err, so that, null or
            // a blank reply counts as a failed part without parsing.
            if (result == null || "".equals(result.trim())
                    || "err".equals(result.trim()))
            {
                partSucceed = false;
            }
            else
            {
                partSucceed = UploadXmlParser.isUploadSuccess(result);
            }
        }
        catch (Exception e)
        {
            partSucceed = false;
            LogHelper.logException(e);
        }
        finally
        {
            // Each resource is closed in its own step so a failure closing one does not skip the
            // others.
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException e)
            {
                LogHelper.logException(e);
            }

            try
            {
                if (byteoutput != null)
                {
                    byteoutput.close();
                }
            }
            catch (Exception e)
            {
                LogHelper.logException(e);
            }

            if (fileIO != null)
            {
                fileIO.close();
            }
        }

        return partSucceed;
    }

}
