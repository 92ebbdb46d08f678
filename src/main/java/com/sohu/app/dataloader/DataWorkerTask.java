/*
 * Background job that fetches one request's data for one UI object and reports it through a
 * DataBinder. doInBackground tries the disk cache, then the network, then stale disk data, and
 * skips each step once the task is cancelled or no longer targets the object. onPostExecute turns
 * the outcome into status 1, 2 or 3 and then removes its mTasks entry.
 */
package com.sohu.app.dataloader;

import com.sohu.common.http.task.AsyncTask2;

import java.lang.ref.WeakReference;

class DataWorkerTask extends AsyncTask2<Void, Void, DataItem>
{
	final DataLoader dataLoader;
	RequestData request;
	private final WeakReference<Object> uiElementReference;
	private final DataBinder binder;
	private boolean dataExpired = false;

    public DataWorkerTask(DataLoader dataLoader, RequestData requestData, Object callbackObject, DataBinder binder)
    {
    	super(dataLoader.mThreadTag);
    	this.dataLoader = dataLoader;
        this.request = requestData;
        this.uiElementReference = new WeakReference<Object>(callbackObject);
        this.binder = binder;
    }
    
    /**
     * Returns null once the object has been collected or a newer task has been registered for it.
     */
    private Object getAttachedUIElement() {
        final Object uiElement = uiElementReference.get();
        final DataWorkerTask dataWorkerTask = dataLoader.getDataWorkerTask(uiElement);
        // Only the task registered for the element may update it
        if (this == dataWorkerTask) {
            return uiElement;
        }
        return null;    	
    }

    @Override
    protected DataItem doInBackground(Void... params)
    {
    	DataItem dataItem = null;
    	
    	if(dataLoader.mDataCache != null && !isCancelled() && getAttachedUIElement() != null)
    	{
    		DataItem cachedDataItem = dataLoader.mDataCache.getDataFromDiskCache(request.getIdentifier());
    		
    		//Is data usable?
    		if(!dataLoader.isDataExpired(cachedDataItem)) {
    			dataItem = cachedDataItem;
    		}
    	}
    	
    	if(dataItem == null && !isCancelled() && getAttachedUIElement() != null) {
    		//Get data from network
    		dataItem = dataLoader.getDataFromNetwork(request);
    	}
    	
    	//Put item in cache
    	if(dataItem != null && dataLoader.mDataCache != null) {
    	   // Any item obtained so far, from disk or from the network, is handed back to the cache.
    	   dataLoader.mDataCache.addDataToCache(request.getIdentifier(), dataItem);
        }
    	
    	//If download failed, get the disk cache item even if expired
    	if(dataItem == null && dataLoader.mDataCache != null && !isCancelled() && getAttachedUIElement() != null)
    	{
    		dataItem = dataLoader.mDataCache.getDataFromDiskCache(request.getIdentifier());
    		// Set even when this read returns null; the status then stays 3, because onPostExecute
    		// checks the item first.
    		dataExpired = true;
    	}

    	return dataItem;
    }

    @Override
    protected void onPostExecute(DataItem dataItem)
    {
        if (isCancelled()) {
        	dataItem = null;
        }

        //Determine result status: 1 fresh data, 2 expired data, 3 no data
        Object boundElement = getAttachedUIElement();
        // Status 3 is also used when an item arrived but the object is no longer attached. In that
        // case bind is still called with a null element, and the remove below leaves a newer
        // task's entry in place.
        int result = 3;
        if(dataItem != null && boundElement != null)
        {
        	if(dataExpired) {
        		result = 2;
        	} else {
        		result = 1;
        	}
        }

        //Notify binder
        binder.bind(boundElement, dataItem != null ? dataItem.getData() : null, result);

        //Remove callback object
        dataLoader.mTasks.remove(boundElement);
    }
}
