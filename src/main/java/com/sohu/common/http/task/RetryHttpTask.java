/*
 * Implements both HttpTask request hooks with one HttpURLConnection fetch that makes up to two
 * attempts. Each attempt sets 7-second connect and read timeouts, writes any POST body, and on a
 * 200 response reads the whole body into memory. A non-200 response or a read error counts as a
 * failure, and the loop tries again. Read errors are also reported to responseListener as states
 * 1, 2 or 3. The method returns the buffered bytes, or null when every attempt fails or the body
 * is too large.
 */
package com.sohu.common.http.task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * <p><code>RetryHttpTask</code> HTTP请求重试任务</p> 
 */
public final class RetryHttpTask extends HttpTask{
	
	/**
	 * <p>构造函数</p>
	 * 
	 * @param tag String
	 */
	public RetryHttpTask(String tag) {
		super(tag);
	}

	/**
	 * <p>执行请求</p>
	 *
	 * @param url String
	 * @param address InetAddress
	 * @return ByteArrayOutputStream
	 */
	private ByteArrayOutputStream fetch(String url, InetAddress address, byte[] postBody) {
		HttpURLConnection connection = null;
		ByteArrayOutputStream	baos = null;
		InputStream inputStream = null;
		int failedCount = 0;
		try {		
		
			URL url2 = new URL(url);
			Proxy proxy = null;
			if (address != null) {
				proxy = new Proxy(Proxy.Type.HTTP,
						new InetSocketAddress(address, 80));
			}

			if (proxy != null) {
				connection = (HttpURLConnection) url2.openConnection(proxy);
			} else {
				connection = (HttpURLConnection) url2.openConnection();
			}
		
		// failedCount only grows at the end of each pass, so two failed attempts leave the loop
		// and fall through to the final return null.
		while (failedCount < 2) {
			if (connection != null) {
				connection.disconnect();
			}
			// 重新打开一个不经过代理的连接
			connection = (HttpURLConnection) url2.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(7000);
			// Read timeout of 7 seconds.
			connection.setReadTimeout(7000);
			connection.setRequestMethod(method.toUpperCase());
			if (postBody != null) {
				connection.setDoOutput(true);
				connection.getOutputStream().write(postBody);
			}
			
			int BUFFER_SIZE = 4096;
			byte[] read_buffer = new byte[BUFFER_SIZE];
			int read_size = 0;
			int downCount = 0;
			connection.connect();
			// Any other status code skips reading and goes straight to the next attempt.
			if (connection.getResponseCode() == 200) {
				baos = new ByteArrayOutputStream();
				try {
					inputStream = connection.getInputStream();
					
					while ((read_size = inputStream.read(read_buffer)) != -1) {
						baos.write(read_buffer, 0, read_size);
						downCount = downCount + read_size;
						// The limit is 1024 * 1000 * 2 = 2,048,000 bytes; once it is passed, the
						// buffer is dropped and null is returned.
						if (downCount > 1024 * 1000 * 2) {// 下载的内容最大不能超过2M
							baos = null; 
							break; // 本方法会在finally中关闭流和连接
						}
					}
					// Returning here still runs the outer finally, which closes the stream and
					// disconnects.
					return baos;
				} catch (SocketTimeoutException timeoutException) {
					if(responseListener!=null)
						responseListener.setHttpResponseState(this, 1);
					timeoutException.printStackTrace();
				} catch (OutOfMemoryError e) {
					if(responseListener!=null)
						responseListener.setHttpResponseState(this, 2);
					e.printStackTrace();
				} catch (IOException e) {
					if(responseListener!=null)
						responseListener.setHttpResponseState(this, 3);
					e.printStackTrace();
				}
			}

			failedCount++;
		}

		}catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}finally {
			
			// Closing is best-effort: a failure to close is only logged.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}
	
	/**
	 * <p>执行请求</p>
	 *
	 * @param url String
	 * @param address InetAddress
	 * @return Object
	 */
	@Override
	protected final Object request(String url, InetAddress address) 
 {
		return fetch(url, address, null);
	}

	/**
	 * <p>post请求</p>
	 *
	 * @param url String
	 * @param address InetAddress
	 * @param postBody byte[]
	 * @return Object
	 */
    @Override
    protected final Object requestWithBody(String url, InetAddress address, byte[] postBody)
    {
		return fetch(url, address, postBody);
	}
}
