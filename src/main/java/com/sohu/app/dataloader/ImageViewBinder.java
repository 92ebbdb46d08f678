/*
 * Binds a loaded image into an ImageView, holding the view weakly and remembering its tag at
 * construction so that a view reused for another item is not overwritten.
 */
package com.sohu.app.dataloader;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Class which acts as the dataBinder for an imageView
 */
public class ImageViewBinder implements IAsyncDataBinder
{
    private WeakReference<ImageView> callback;
    private Object callbackTag; 

	public ImageViewBinder(ImageView callback) 
    {
        this.callback = new WeakReference<ImageView>(callback);
        callbackTag = callback.getTag();
    }
    
    /**
     * Hash built from the image view and its current tag
     */
    @Override
    public int hashCode() 
    {
    	// Built from the view's toString and its current tag, so the value changes when the tag
    	// changes or once the view is collected.
    	StringBuilder sb = new StringBuilder();
    	ImageView iv = callback.get();
    	if(iv != null)
    	{
    		sb.append(iv.toString());
    		Object tag = iv.getTag();
    		if(tag != null)
    			sb.append(tag.toString());
    	}
    	return sb.toString().hashCode();
	}
	
	@Override
	public void onDataReady(Object image) 
	{
		// Sets the image only if the view is still alive and its tag still equals the captured one
		// (both null counts as equal); the payload must be a BitmapDrawable or the cast throws.
		if(callback.get() != null && (callbackTag == null ? callback.get().getTag() == null : callbackTag.equals(callback.get().getTag())))
			callback.get().setImageDrawable((BitmapDrawable)image);
	}
	
	@Override
	public void onNoData() {
		
	}

	@Override
	public void onExpiredCacheDataReady(Object image) 
	{
		
	}
}
