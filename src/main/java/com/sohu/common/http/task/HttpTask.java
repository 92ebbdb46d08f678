package com.sohu.common.http.task;

import com.sohu.common.http.listener.DownloadListener;
import com.sohu.common.http.listener.ResponseStateListener;

import java.net.InetAddress;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * <p><code>HttpTask</code> HTTP异步任务抽象</p>
 */
public abstract class HttpTask extends AsyncTask2<Object, Integer, Object> 
{
	
	/** <p>下载监听</p> */
	private DownloadListener downloadListener;

	/** <p>响应监听</p> */
	protected ResponseStateListener responseListener;
	
	/** <p>请求方式</p> */
	protected String method = "GET";
	
	/** <p>代理地址</p> */
	private InetAddress address = null;
	
	/** <p>请求URL</p> */
	private String url = "";
	
	/** <p>POST请求数据</p> */
	private byte[] postBody = null;
	
	/** <p>关闭请求</p> */
	private boolean cancelled = false;

	/**
	 * <p>构造函数</p>
	 * 
	 * @param tag String
	 */
	public HttpTask(String tag) 
	{
		super(tag);
	}

	/**
	 * <p>获取URL</p>
	 * 
	 * @return String
	 */
	public final String getUrl() 
	{
		return url;
	}

	/**
	 * <p>设置下载监听</p>
	 * 
	 * @param listener DownloadListener
	 */
	public final void setDownloadListener(DownloadListener listener) 
	{
		this.downloadListener = listener;
	}

	/**
	 * <p>设置响应监听</p>
	 * 
	 * @param listener ResponseStateListener
	 */
	public final void setResponseListener(ResponseStateListener listener) 
	{
		this.responseListener = listener;
	}

	/**
	 * <p>设置请求方法</p>
	 * 
	 * @param method String
	 */
	public final void setMethod(String method) 
	{
		// Only "get" or "post" are accepted, in any case. Any other value is ignored and the
		// previous method stays.
		if (method == null
				|| !(method.equalsIgnoreCase("get") || method
						.equalsIgnoreCase("post"))) 
		{
			return;
		}
		this.method = method;
	}

	/**
	 * <p>设置HTTP代理地址</p>
	 * 
	 * @param address InetAddress
	 */
	public final void setAddress(InetAddress address) 
	{
		this.address = address;
	}

	/**
	 * <p>设置线程池</p>
	 * 
	 * @param executor ThreadPoolExecutor
	 */
	public final void setExecutor(ThreadPoolExecutor executor) 
	{
		// Must be called before start to take effect.
		this.mThreadPoolExecutor = executor;
	}

	/**
	 * <p>设置POST请求数据</p>
	 * 
	 * @param postBody byte[]
	 */
	public final void setPostBody(byte[] postBody) 
	{
		// A null or empty body is ignored. It cannot clear a body set earlier.
		if (postBody == null || postBody.length <= 0) 
		{
			return;
		}
		this.postBody = postBody;
	}

	/**
	 * <p>启动HTTP请求</p>
	 */
	public final void start() 
	{
		// The URL is passed as a parameter, but doInBackground reads the url field.
		super.execute(url);
	}

	/**
	 * <p>设置请求URL</p>
	 * 
	 * @param url String
	 */
	public final void setUrl(String url) 
	{
		// A null URL is ignored. Otherwise the URL is trimmed and every CR and LF removed, so a
		// pasted "a\r\nb" becomes "ab".
		if (url == null) 
		{
			return;
		}
		try
		{
			this.url = url.trim();
			this.url = this.url.replaceAll("\r\n", "");
			this.url = this.url.replaceAll("\r", "");
			this.url = this.url.replaceAll("\n", "");
		} 
		catch (Exception e) 
		{
		}
	}

	/**
	 * <p>执行任务</p>
	 * 
	 * @param params Object[]
	 * @return Object
	 */
	@Override
	protected Object doInBackground(Object... params) 
	{
		// Having a body selects requestWithBody. The method string does not.
		if (postBody != null) 
		{
			return requestWithBody(url, address, postBody);
		} 
		else 
		{
			return request(url, address);
		}
	}

	/**
	 * 执行请求
	 * 
	 * @param url String
	 * @param address InetAddress
	 * @return object
	 */
	protected abstract Object request(String url, InetAddress address);

	/**
	 * <p>POST请求</p>
	 * 
	 * @param url String
	 * @param address InetAddress
	 * @param postBody byte[]
	 * @return Object
	 */
	protected abstract Object requestWithBody(String url, InetAddress address, byte[] postBody);

	/**
	 * <p>任务取消</p>
	 */
	@Override
	protected void onCancelled() 
	{
		// Set on the handler's thread so onPostExecute can skip the listeners.
		cancelled = true;
		super.onCancelled();
	}

	/**
	 * <p>任务执行后</p>
	 * 
	 * @param result Object
	 */
	@Override
	protected void onPostExecute(Object result) 
	{
		// Neither listener is told anything unless a download listener is set.
		if (!cancelled && downloadListener != null) 
		{
			// Null or blank text is reported as state 4, empty data. Anything else is state 0. The
			// response listener is told before downloadEnd.
			if (result == null || result.toString().trim().equals("") ) 
			{
				if (responseListener != null) 
				{
					responseListener.setHttpResponseState(this, 4);
				}
				downloadListener.downloadEnd(this, result);
			} 
			else 
			{
				if (responseListener != null) 
				{
					responseListener.setHttpResponseState(this, 0);
				}
				downloadListener.downloadEnd(this, result);
			}
		}
		super.onPostExecute(result);
	}
}
