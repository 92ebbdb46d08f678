/*
 * Loads byte data for HTTP GET and POST requests on behalf of UI objects. It checks the memory
 * cache first; otherwise it starts a background DataWorkerTask that tries the disk cache, then the
 * network, then stale disk data. Results reach the caller through DataBinder.bind with a status
 * code: 1 fresh, 2 expired, 3 none. mTasks maps each UI object to at most one registered task,
 * with weak keys and weak values, so a new request with a different identifier for the same object
 * cancels the older task. The worker calls back into getDataWorkerTask, isDataExpired and
 * getDataFromNetwork, and reads mDataCache directly.
 */
package com.sohu.app.dataloader;

import android.os.Build;

import com.sohu.common.log.LogHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.WeakHashMap;

public class DataLoader
{
	  private final static String TAG = "DataLoader";
    private final static int IO_BUFFER_SIZE = 8 * 1024;
    /**
     * Used for both the connect and the read timeout, in milliseconds, so each phase of each
     * attempt can wait up to about 7 seconds.
     */
    private final static int NETWORK_TIMEOUT = 7000;
    private final long mExpirationMilliSeconds;
    private final int mNetworkRetries;
    DataCache mDataCache;
    
    /**
     * Worker tasks keyed by the UI element they bind to
     */
    final WeakHashMap<Object,WeakReference<DataWorkerTask>> mTasks;
    
    /**
     * Thread tag handed to the worker tasks
     */
    final String mThreadTag;
    
    public DataLoader(String threadTag, String cacheName, int memCacheSize, int diskCacheSize, long expirationSeconds, int networkRetries)
    {
        mThreadTag = threadTag;
        mTasks = new WeakHashMap<Object,WeakReference<DataWorkerTask>>();
        mDataCache = new DataCache(cacheName, memCacheSize, diskCacheSize);
        // Converted once to milliseconds in long arithmetic; for example, 300 seconds becomes
        // 300000.
        mExpirationMilliSeconds = expirationSeconds * 1000;
        mNetworkRetries = networkRetries;
    }

    /**
     * Returns true when a new task should start: either no live task is registered for uiElement,
     * or the registered one was for a different identifier and has just been cancelled. Returns
     * false when the same request is already in flight, so loadData starts nothing and the
     * existing task does the binding.
     */
    private boolean cancelPotentialWork(RequestData request, Object uiElement)
    {
        final DataWorkerTask dataWorkerTask = getDataWorkerTask(uiElement);

        if (dataWorkerTask != null)
        {
            final RequestData previousRequest = dataWorkerTask.request;
            if (previousRequest == null || !previousRequest.getIdentifier().equals(request.getIdentifier()))
            {
                dataWorkerTask.cancel(true);
                LogHelper.debugTagged(TAG, "cancelPotentialWork - cancelled work for " + request.getIdentifier());
            }
            else
            {
            	return false;
            }
        }
        return true;
    }
    
    /**
     * Performs one blocking HTTP attempt and returns the whole response body only for status 200.
     * Any other status, a timeout or an IOException (a malformed URL included) yields null, which
     * getDataFromNetwork counts as a failed try.
     */
    private static byte[] downloadData(RequestData request)
    {
    	byte[] responseData = null;
    	
    	LogHelper.debugTagged(TAG, "downloadData - downloading - " + request.getIdentifier());
    	
    	// On API levels below FROYO, keep-alive is switched off for the whole process through a
    	// system property before connecting.
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    	HttpURLConnection urlConnection = null;
    	ByteArrayOutputStream dataStream = null;
    	OutputStream out = null;
        try
        {
            final URL url = new URL(request.mRequestUrl);
            urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setRequestMethod(request.mRequestMethod);

            urlConnection.setConnectTimeout(NETWORK_TIMEOUT);
            urlConnection.setReadTimeout(NETWORK_TIMEOUT);
            // setDoOutput has to be set before connect(); the body itself is written after
            // connecting and before getResponseCode, which sends the request.
            if (request.mPostBody != null && request.mPostBody.length > 0) {
            	urlConnection.setDoOutput(true);
            }
            urlConnection.connect();

            if (request.mPostBody != null && request.mPostBody.length > 0) {
            	out = urlConnection.getOutputStream();
            	out.write(request.mPostBody);
            	out.close();
            	// Nulled after a successful close so the finally block does not close the stream a
            	// second time.
            	out = null;
            }
            final int statusCode = urlConnection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK)
            {
            	// Reads in 8 KB chunks until end of stream and collects everything in memory, so
            	// the whole body must fit in the heap.
            	byte[] buffer = new byte[IO_BUFFER_SIZE];
                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);
                dataStream = new ByteArrayOutputStream();
                int nread;
                while ((nread = inputStream.read(buffer)) != -1) {
                	dataStream.write(buffer, 0, nread);
                }
                responseData = dataStream.toByteArray();
            }
        }
        catch(SocketTimeoutException ste)
        {
        	LogHelper.errorTagged(TAG, "SocketTimeoutException :: Error in downloadData - " + ste);
        }
        catch (final IOException e)
        {
        	LogHelper.errorTagged(TAG, "IOException :: Error in downloadData - " + e);
        }
        finally
        {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (dataStream != null) {
                try
                {
                	dataStream.close();
                }
                catch(IOException ioe)
                {
                	LogHelper.errorTagged(TAG, "Error in downloadData - " + ioe);
                }
            }
            if (out != null) {
            	try {
            		out.close();
            	} catch (IOException ioe) {
            		LogHelper.errorTagged(TAG, "Error in closing http outstream - " + ioe);
            	}
            }
        }
        return responseData;
    }

    /**
     * Calls downloadData up to mNetworkRetries times and stops at the first non-null body; with 3
     * retries and two failures, it returns after the third attempt. A value of zero or less makes
     * no attempt and returns null. The item is stamped with the current time, so freshness is
     * measured from the download.
     */
    final DataItem getDataFromNetwork(RequestData request)
    {
    	int retries = 0;
    	byte[] bytes = null;
    	DataItem dataItem = null;
    	while(retries < mNetworkRetries)
    	{
    		LogHelper.verbose(TAG, "Try network: " + retries);
    		bytes = downloadData(request);
    		if (bytes != null) {
    			dataItem = new DataItem(bytes, System.currentTimeMillis());
    			break;
    		}
    		retries++;
    	}
    	return dataItem;
    }
    
    /**
     * Both the map key and the stored reference are weak, so this returns null when no task was
     * registered or the task has already been collected.
     */
    final DataWorkerTask getDataWorkerTask(Object uiElement)
    {
        final WeakReference<DataWorkerTask> dataWorkerTaskReference = mTasks.get(uiElement);
        if (dataWorkerTaskReference != null) {
            return dataWorkerTaskReference.get();
        }
        return null;
    }
    
    /**
     * Example: with a 60000 ms expiration, an item created 90000 ms ago is expired, while one
     * exactly 60000 ms old is not.
     */
    final boolean isDataExpired(DataItem dataItem)
    {
    	// Missing data counts as expired; a negative expiration never expires
    	return dataItem == null || (mExpirationMilliSeconds >= 0 
    			&& System.currentTimeMillis() - dataItem.getCreationTime() > mExpirationMilliSeconds);
    }
    
    /**
     * Method to use for handling http requests
     */
    private void loadData(RequestData requestData, Object callbackObject, DataBinder binder)
    {
    	// Only the memory cache is consulted on the calling thread, and a fresh hit binds at once
    	// with status 1. A miss or an expired hit goes to a worker task, unless
    	// cancelPotentialWork finds the same request already running.
    	DataItem dataItem = null;
    	if (mDataCache != null) {
    		dataItem = mDataCache.getDataFromMemCache(requestData.getIdentifier());
    	}
        if(dataItem != null && !isDataExpired(dataItem)) {
        	binder.bind(callbackObject, dataItem.getData(), 1);
        }
        else if(cancelPotentialWork(requestData, callbackObject))
        {
            final DataWorkerTask dataWorkerTask = new DataWorkerTask(this, requestData, callbackObject, binder);
            // The task is registered before execute() so that its getAttachedUIElement checks find
            // it as the element's current task.
            mTasks.put(callbackObject, new WeakReference<DataWorkerTask>(dataWorkerTask));
            dataWorkerTask.execute();
        }
    }
    
    public void getData(String url, Object callbackObject, DataBinder binder)
    {
    	// An empty or blank URL binds null with status 3 right away on the calling thread, without
    	// touching the caches.
    	if (url==null || "".equals(url.trim())) {
    		LogHelper.infoTagged(TAG, "getData with empty url.");
    		binder.bind(callbackObject, null, 3);
    	} else {
    		loadData(new RequestData(url, "GET", null), callbackObject , binder);
    	}
    }
    
    /**
     * Synchronous cache-only lookup: memory first, then disk, with no network call and no binder.
     * It returns null when nothing is cached or the item is expired, and the disk read runs on the
     * calling thread.
     */
    public byte[] getData(String url)
    {
        byte[] r = null;
    	
        DataItem dataItem = null;
        if (mDataCache != null) {
        	dataItem = mDataCache.getDataFromMemCache(new RequestData(url, "GET", null).getIdentifier());
        	if (dataItem == null) {
        		dataItem = mDataCache.getDataFromDiskCache(new RequestData(url, "GET", null).getIdentifier());
        	}
        }
        if(dataItem != null && !isDataExpired(dataItem)) {
            r = dataItem.getData();
        }
        
    	return r;
    }
    
    public void postData(String url, byte[] body, Object callbackObject, DataBinder binder)
    {
    	if (url==null || "".equals(url.trim())) {
    		LogHelper.infoTagged(TAG, "postData with empty url.");
    		binder.bind(callbackObject, null, 3);
    	} else {
    		// The body's hash is part of the request identifier, so POSTs to the same URL with
    		// different bodies are cached separately.
    		loadData(new RequestData(url, "POST", body), callbackObject, binder);
    	}
    }
}
