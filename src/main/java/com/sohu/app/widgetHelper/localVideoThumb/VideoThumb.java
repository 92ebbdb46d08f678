/*
 * Lists local videos from the media store and loads their micro thumbnails. getVideoList queries a
 * content URI, external storage by default, and keeps only rows whose path is non-blank and exists
 * on disk. Thumbnails load either synchronously or in an AsyncTask. The task applies the result to
 * an ImageView only while the view's tag still matches the requested id, and can store it in a
 * caller-owned cache of soft references.
 */
package com.sohu.app.widgetHelper.localVideoThumb;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore.Video.Media;
import android.provider.MediaStore.Video.Thumbnails;
import android.widget.ImageView;

import com.sohu.common.log.LogHelper;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class VideoThumb {
	public static final String TAG = "VideoThumb";
	Context mContext;
	String[] thumbColumns = new String[] { Thumbnails.DATA, Thumbnails.VIDEO_ID };
	private String[] mediaColumns = { Media.DATA, Media._ID, Media.TITLE, Media.MIME_TYPE, Media.DURATION };

	public VideoThumb(Context context) {
		this.mContext = context;
	}

	public ArrayList<LocalVideoInfo> getVideoList() {
		return getVideoList(null);
	}

	/**
	 * Columns are read by name, so the order in mediaColumns does not matter. Any exception,
	 * including a missing column from getColumnIndexOrThrow, is logged and the rows gathered so
	 * far are returned. A null cursor gives an empty list.
	 */
	public ArrayList<LocalVideoInfo> getVideoList(Uri uri) {
		ArrayList<LocalVideoInfo> videoPaths = new ArrayList<LocalVideoInfo>();
		Cursor cursor = null;
		try {
			if (uri != null)
				cursor = mContext.getContentResolver().query(uri, mediaColumns, null, null, null);
			else
				cursor = mContext.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, mediaColumns, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String filePath = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
					String mime_type = cursor.getString(cursor.getColumnIndexOrThrow(Media.MIME_TYPE));
					String title = cursor.getString(cursor.getColumnIndexOrThrow(Media.TITLE));
					long duration = cursor.getInt(cursor.getColumnIndexOrThrow(Media.DURATION));
					int id = cursor.getInt(cursor.getColumnIndexOrThrow(Media._ID));
					// A path of "" or only spaces, or one whose file no longer exists, drops the
					// row.
					boolean isValid = filePath != null && !"".equals(filePath.trim());
					if (isValid && new File(filePath).exists()) {
						LocalVideoInfo info = new LocalVideoInfo();
						info.id = id;
						info.filePath = filePath;
						info.mimeType = mime_type;
						info.title = title;
						// Duration is read as an int and stored as text, so 93000 becomes "93000".
						info.duration = duration+"";
						videoPaths.add(info);
					}
				}
			}
		} catch (Exception e) {
			LogHelper.logException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return videoPaths;
	}

	/**
	 * Requests the MICRO_KIND thumbnail with inJustDecodeBounds set, and asks again with full
	 * decoding only if that returns null. It runs on the calling thread.
	 */
	public Bitmap getVideoThumbnail(long imageId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inScaled = true;
		options.inDither = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = Thumbnails
				.getThumbnail(mContext.getContentResolver(), imageId, Thumbnails.MICRO_KIND, options);
		if (bitmap == null) {
			options.inJustDecodeBounds = false;
			bitmap = Thumbnails
					.getThumbnail(mContext.getContentResolver(), imageId, Thumbnails.MICRO_KIND, options);
		}
		return bitmap;
	}

	public void getVideoThumbnail(final ImageView view, final int imageId) {
		getVideoThumbnail(view, imageId, null);
	}

	/**
	 * Loads in the background and sets the drawable in onPostExecute on the UI thread. The caller
	 * must set the view's tag to the id's decimal string, so id 42 needs tag "42". If the tag is
	 * missing or has since changed, the result is dropped.
	 */
	public void getVideoThumbnail(final ImageView view, final int imageId,
			final WeakReference<Map<String, SoftReference<Drawable>>> softRefs) {
		new AsyncTask<Integer, Object, Drawable>() {

			@Override
			protected Drawable doInBackground(Integer... params) {
				// Uses the same two-step decode as the synchronous getVideoThumbnail.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				options.inScaled = true;
				options.inDither = false;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				Bitmap bitmap = Thumbnails
						.getThumbnail(mContext.getContentResolver(), imageId, Thumbnails.MICRO_KIND, options);
				if (bitmap == null) {
					options.inJustDecodeBounds = false;
					bitmap = Thumbnails
							.getThumbnail(mContext.getContentResolver(), imageId, Thumbnails.MICRO_KIND, options);
				}
				return new BitmapDrawable(bitmap);
			}

			@Override
			protected void onPostExecute(Drawable bitmap) {
				LogHelper.infoTagged(TAG, "onPostExecute Bitmap = " + bitmap);
				if (bitmap != null && view != null && view.getTag() != null && view.getTag() instanceof String
						&& ((String) view.getTag()).equals("" + imageId)) {
					view.setImageDrawable(bitmap);
					// The cache map is held weakly. If it has been collected the drawable is only
					// shown; otherwise it is stored under the id string as a soft reference.
					if (softRefs != null) {
						Map<String, SoftReference<Drawable>> map = softRefs.get();
						if (map != null) {
							map.put("" + imageId, new SoftReference<Drawable>(bitmap));
						}
					}

				}
			}

		}.execute(imageId);
	}

}
