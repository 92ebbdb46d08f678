/*
 * Collects text fields in insertion order plus at most one file, then turns them into a
 * multipart/form-data body. The body uses the same fixed boundary that getContentType reports, so
 * the header value and the body can be paired from any instance. buildMultipartFormDataPostBody
 * writes every field part first, then the file part under the field name file, then the closing
 * delimiter. Text is encoded as UTF-8, while the file bytes are copied unchanged.
 */
package com.sohu.app.upload.http.httpconn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * multipart/form-data提交数据类：表单字段加一个文件，文件放在字段file中
 */
public class MultipartFormData
{
    private static final String BOUNDARY = "----SohuUploadBoundary7d93b2f1c0e4";

    private static final String CRLF = "\r\n";

    private LinkedHashMap<String, String> postData = new LinkedHashMap<String, String>();

    private String fileName;

    private byte[] fileData;

    /**
     * 设置要提交的文件
     * 
     * @param name
     *            文件名
     * @param data
     *            文件内容
     */
    public void setfileData(String name, byte[] data)
    {
        this.fileName = name;
        // A second call replaces the earlier file, since only one name and one byte array are
        // kept.
        this.fileData = data;
    }

    /**
     * 设置表单字段
     */
    public void setPostData(String key, String value)
    {
        // Putting an existing key again replaces its value but keeps its first position in the
        // body.
        postData.put(key, value);
    }

    /**
     * 请求头Content-Type的值
     */
    public String getContentType()
    {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    /**
     * 组装multipart数据：先是表单字段，再是文件
     */
    public byte[] buildMultipartFormDataPostBody() throws IOException
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String key : postData.keySet())
        {
            body.write(("--" + BOUNDARY + CRLF + "Content-Disposition: form-data; name=\"" + key + "\"" + CRLF + CRLF
                    + postData.get(key) + CRLF).getBytes("UTF-8"));
        }
        // With no file set, only the field parts and the closing line are written. With nothing
        // set at all, the body is just the closing delimiter.
        if (fileData != null)
        {
            body.write(("--" + BOUNDARY + CRLF + "Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                    + "\"" + CRLF + "Content-Type: application/octet-stream" + CRLF + CRLF).getBytes("UTF-8"));
            body.write(fileData);
            body.write(CRLF.getBytes("UTF-8"));
        }
        body.write(("--" + BOUNDARY + "--" + CRLF).getBytes("UTF-8"));
        return body.toByteArray();
    }

}
