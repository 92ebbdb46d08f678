package com.sohu.app.dataloader;

import java.util.Arrays;

/**
 * Class which encapsulates a HTTP GET or POST request 
 */
class RequestData
{
	private String mIdentifier = null;
	public String mRequestUrl;
	public String mRequestMethod;
	public byte[] mPostBody;
	
	public RequestData(String requestUrl, String requestMethod, byte[] postBody)
	{
		mRequestUrl = requestUrl;
	    mRequestMethod = requestMethod;
	    mPostBody = postBody;
	}
	
	/**
	 * Returns a unique identifier for the request which is used by the cache
	 */
	public String getIdentifier()
	{
		// Computed once; later changes to the public fields do not change the identifier.
		if (mIdentifier != null)
			return mIdentifier;
		else
		{
			final StringBuilder sb = new StringBuilder(mRequestMethod);
			sb.append(mRequestUrl);
			if (mPostBody != null && mPostBody.length > 0) {
				sb.append(Arrays.hashCode(mPostBody));
			}
			mIdentifier = sb.toString();
			return mIdentifier;
		}
	}	
}
