/*
 * Stores byte payloads as one file per key in a directory on external storage, with an
 * access-ordered map from key to file path that decides which files to drop. put writes the file
 * first and only then records it, then trims the map to the item limit and now and then deletes
 * stray cache files. get and containsKey read through the map and adopt matching files already on
 * disk. The three keyed methods synchronize on the map, and the trimming helpers run inside put's
 * lock. Instances come only from openCache.
 */
package com.sohu.app.dataloader;

import android.os.Environment;

import com.sohu.common.log.LogHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DiskLruCache {

    private static final String TAG = "DiskLruCache";
    
    private static final String CACHE_FILENAME_PREFIX = "cache_";
    private static final String CACHE_FILENAME_SUFFIX = ".sohu_cache";
    private static final String CACHE_BASE_DIR = Environment.getExternalStorageDirectory() + File.separator + "com.sohu.sohuvideo";
    private static final int IO_BUFFER_SIZE = 8 * 1024;
    /**
     * Caps the files deleted by one flushCache or recycleFiles call at ten, so a single put does
     * bounded disk work.
     */
    private static final int MAX_REMOVALS = 10;
    /**
     * Used as a bit mask: recycleFiles scans the directory only when its counter is a multiple of
     * 64, such as on the 64th, 128th and 192nd put.
     */
    private static final int FILE_RECYLE_PERIOD = 63;
    /**
     * Matches only files with this cache's prefix and suffix, so clearCache and recycleFiles leave
     * other files in the directory alone.
     */
    private static final FilenameFilter cacheFileFilter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name != null && name.startsWith(CACHE_FILENAME_PREFIX) && name.endsWith(CACHE_FILENAME_SUFFIX);
			}
		};

    private final File mCacheDir;
    
    private final Map<String, String> mLinkedHashMap;
    private final int mMaxCacheItemSize; //max number of items
    private int mRecyleFileClock = 0;
    
    private DiskLruCache(File mCacheDir, int maxCacheItemCount) {
		this.mCacheDir = mCacheDir;
		this.mMaxCacheItemSize = maxCacheItemCount;
		// The third argument makes iteration order least-recently-accessed first, so reads move a
		// key to the end and flushCache evicts from the front.
		this.mLinkedHashMap = new LinkedHashMap<String, String>(maxCacheItemCount, 0.75f, true);
	}

    private static String createFilePath(File cacheDir, String key) {
        try {
            final String keyEncoded = URLEncoder.encode(key.replace("*", ""), "UTF-8");
            final String filename = CACHE_FILENAME_PREFIX + keyEncoded + CACHE_FILENAME_SUFFIX;
            return new File(cacheDir.getAbsolutePath(), filename).getAbsolutePath();
        } catch (UnsupportedEncodingException e) {
        	LogHelper.errorTagged(TAG, "invalid key: " + key);
            return null;
        }
     }
    
    /**
     * Removes the least recently used entries and their files while the map exceeds the item
     * limit. Because of the cap, at most ten go per call, so a map more than ten over the limit
     * stays above it until a later put.
     */
    private void flushCache() {
    	int maxRemoval = MAX_REMOVALS;
    	File removedFile;
    	long removedFileSize;
    	while (mLinkedHashMap.size() > mMaxCacheItemSize) {
    		if (--maxRemoval < 0) {
    			break;
    		}
    		Map.Entry<String, String> eldest = mLinkedHashMap.entrySet().iterator().next();
    		removedFile = new File(eldest.getValue());
    		removedFileSize = removedFile.length();
    		mLinkedHashMap.remove(eldest.getKey());
    		removedFile.delete();
    		
    		LogHelper.debugTagged(TAG, "flushCache - Removed cache file, " + removedFile + ", " + removedFileSize);
    	}
    }

    /**
     * Returns null when the file cannot be opened or read. The item's creation time is the file's
     * last-modified time, so expiry counts from when the file was last written.
     */
    private DataItem loadFromFile(String filePath) {
    	ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedInputStream in = null;
        
        try {
            in = new BufferedInputStream(new FileInputStream(filePath), IO_BUFFER_SIZE);

            byte[] buf = new byte[IO_BUFFER_SIZE];
            int len;
            while ((len = in.read(buf)) != -1) {
            	out.write(buf, 0, len);
            }
            
            File file = new File(filePath);
            return new DataItem(out.toByteArray(), file.lastModified());
        } catch (final IOException e) {
        	return null;
        } finally {
            if (in != null){
            	try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
        }
    }

    /**
     * Open cache dir
     */
    public static DiskLruCache openCache(String uniqueName, int maxCacheItemCount) {
       	// Returns null when the directory cannot be created or is not a writable directory, so
       	// callers must handle a missing cache.
       	File cacheDir = new File(CACHE_BASE_DIR, uniqueName);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return !cacheDir.isDirectory() || !cacheDir.canWrite() ? null : new DiskLruCache(cacheDir, maxCacheItemCount);
    }

    /**
     * Counts puts and, on every 64th call, deletes up to ten cache files that the map does not
     * reference, but only when the directory holds more matching files than the item limit. Files
     * left from earlier runs that have not yet been adopted into the map are candidates too.
     */
    private void recycleFiles() {
    	File[] cachedFiles;
    	
    	mRecyleFileClock = ++mRecyleFileClock;
    	
        if ( (mRecyleFileClock & FILE_RECYLE_PERIOD) == 0 ) {
        	cachedFiles = mCacheDir.listFiles(cacheFileFilter);
    		if (cachedFiles != null && cachedFiles.length - mMaxCacheItemSize > 0) {
    			int maxRemoval = MAX_REMOVALS;
    			Set<String> recentSet = new HashSet<String>(mLinkedHashMap.values());
    			for (File file : cachedFiles) {
    				if (!recentSet.contains(file.getAbsolutePath())) { // delete files unused in cache
    					file.delete();
    					if (--maxRemoval <= 0) {
    						break;
    					}
    					LogHelper.debugTagged(TAG, "recycleFiles - Removed unused file, " + file.getAbsolutePath());
					}
    			}
    		}
		}
    }
    
    /**
     * Returns false on any IOException; put then leaves the map unchanged.
     */
    private static boolean writeDataToFile(byte[] data, String filePath) {
    	boolean success = false;
    	OutputStream out = null;
        try {
        	out = new BufferedOutputStream(new FileOutputStream(filePath), IO_BUFFER_SIZE);
            out.write(data);
            success = true;
        } catch(final IOException e) {
        	success = false;
        } finally {
        	if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
        }
        return success;
    }
    
    /**
     * The map is cleared under the lock, but the files are deleted afterwards outside it, and only
     * those matching the cache name filter.
     */
    public void clearCache() {
    	synchronized (mLinkedHashMap) {
    		mLinkedHashMap.clear();
    	}
    	File[] cachedFiles = mCacheDir.listFiles(cacheFileFilter);
    	for(int i=0; cachedFiles != null && i<cachedFiles.length; i++) {
    		cachedFiles[i].delete();
    	}
    }

    /**
     * Besides checking the map, this adopts an existing file for the key into the map, which
     * counts as an access for LRU order but does not trigger trimming.
     */
    public boolean containsKey(String key) {
    	synchronized (mLinkedHashMap) {
    		if (mLinkedHashMap.containsKey(key)) {
    			return true;
    		} 
    		
    		String filePath = createFilePath(mCacheDir, key);
    		if (filePath == null) {
    			return false;
    		} 
    		
    		if (new File(filePath).exists()) {
    			mLinkedHashMap.put(key, filePath);
    		} else {
    			return false;
    		}
    		return true;
		}
    }

    public DataItem get(String key) {
    	synchronized (mLinkedHashMap) {
    		
    		if (key == null || "".equals(key.trim())) {
    			return null;
    		}
    		
    		// On the access-ordered map, this lookup also marks the key as most recently used. A
    		// mapped path whose file has since vanished yields null from loadFromFile and stays
    		// mapped.
    		String lruFilePath = mLinkedHashMap.get(key);
    		if (lruFilePath != null) { // lru hit
    			LogHelper.debugTagged(TAG, "Disk cache hit");
    			return loadFromFile(lruFilePath);
    		} 
    		
    		String filePath = createFilePath(mCacheDir, key);
    		if (filePath == null) {
    			return null;
    		} 
    		if (new File(filePath).exists()) { // file hit
    			mLinkedHashMap.put(key, filePath);
    			LogHelper.debugTagged(TAG, "Disk cache hit (existing file)");
    			return loadFromFile(filePath);
    		} 
    		return null;
		}
    }
    
    public File getCacheDir() {
		return mCacheDir;
	}

	/**
	 * An existing mapping is never overwritten, so a second put with the same key is ignored even
	 * when the data differs. The file is written before the mapping is added, so the map only
	 * points at files whose write succeeded, and trimming then runs while the lock is still held.
	 */
	public void put(String key, DataItem data) {
		synchronized (mLinkedHashMap) {
			if (key == null || "".equals(key.trim()) || mLinkedHashMap.get(key) != null) {
				return;
			}
			
			String concreteFilePath = createFilePath(mCacheDir, key);
            if (concreteFilePath == null || !writeDataToFile(data.getData(), concreteFilePath)) {
                return;
            }
            mLinkedHashMap.put(key, concreteFilePath);
            flushCache();
            recycleFiles();
		}
    }
}
