/*
 * Joins form fields into key=value pairs separated by &, taking keys and values as given, without
 * encoding, in HashMap iteration order.
 */
package com.sohu.app.upload.http.httpconn;

import java.util.HashMap;

/**
 * 普通提交post数据类
 */
public class PostFormData
{
    /**
     * 组装post数据
     * 
     * @param valueMap
     * @return
     */
    public byte[] buildPostFormBoby(HashMap<String, String> valueMap)
    {

        byte[] postBody = null;
        if (valueMap != null && valueMap.size() > 0)
        {
            StringBuffer postData = new StringBuffer();
            for (String key : valueMap.keySet())
            {
                postData.append(key);
                postData.append("=");
                postData.append(valueMap.get(key));
                postData.append("&");
            }
            // Drops the trailing &; a null or empty map yields null, which UploadHttpConnection
            // treats as no body.
            postBody = postData.substring(0, postData.length() - 1).getBytes();
        }

        return postBody;
    }

}
