/*
 * Sends one HTTP POST to the URL given at construction and returns the reply body as text. All
 * overloads pass into post(connectionMap, body), which sets headers from the map, writes the body
 * if present and reads the reply only on status 200. Any other status, and any exception while
 * connecting, writing or reading, becomes the string err, so callers test for that string instead
 * of catching errors.
 */
package com.sohu.app.upload.http.httpconn;

import com.sohu.common.log.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class UploadHttpConnection
{
    private String url;

    public UploadHttpConnection(String url)
    {
        this.url = url;
    }

    public String post() throws IOException
    {
        return post(null, null);
    }

    public String post(byte[] body) throws IOException
    {
        return post(null, body);
    }

    public String post(HashMap<String, String> connectionMap) throws IOException
    {
        return post(connectionMap, null);
    }

    public String post(HashMap<String, String> connectionMap, byte[] body)
            throws IOException
    {
        InputStream in = null;
        OutputStream out = null;
        ByteArrayOutputStream baos = null;
        HttpURLConnection httpConn = null;
        String result = null;

        try
        {
            URL connURL = new URL(this.url);
            httpConn = (HttpURLConnection) connURL.openConnection();

            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);

            // Both timeouts are 15000 milliseconds, so a stalled connect or read fails within 15
            // seconds and yields err.
            httpConn.setReadTimeout(15000);
            httpConn.setConnectTimeout(15000);

            if (connectionMap != null && connectionMap.size() > 0)
            {
                for (String key : connectionMap.keySet())
                {
                    httpConn.setRequestProperty(key, connectionMap.get(key));
                }
            }

            httpConn.connect();
            // A null or empty body sends no content; the output stream is opened only when there
            // is something to write.
            if (body != null && body.length > 0)
            {
                out = httpConn.getOutputStream();

                out.write(body);
                out.flush();
            }

            int resultCode = httpConn.getResponseCode();
            if (resultCode == HttpURLConnection.HTTP_OK)
            {
                in = httpConn.getInputStream();
                baos = new ByteArrayOutputStream();

                byte[] buf = new byte[1024];
                int read;
                while ((read = in.read(buf)) != -1)
                {
                    baos.write(buf, 0, read);
                }
                // Bytes are decoded with the platform default charset.
                result = baos.toString();
            }
            else
            {

                result = "err";
            }
        }
        catch (Exception e)
        {
            LogHelper.logException(e);
            result = "err";
        }
        finally
        {
            // Stream close errors are swallowed so that disconnect still runs.
            if (baos != null)
                baos.close();
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                }
            }
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                }
            }

            if (httpConn != null)
            {
                httpConn.disconnect();
            }
        }

        return result;
    }

}
