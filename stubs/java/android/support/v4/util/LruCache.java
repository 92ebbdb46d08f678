package android.support.v4.util;

/**
 * Stand-in for the support library's LruCache, which is published only as an AAR and so is not
 * on this build's class path. It hands everything on to the platform's android.util.LruCache,
 * which has the same members.
 */
public class LruCache<K, V> extends android.util.LruCache<K, V> {

	public LruCache(int maxSize) {
		super(maxSize);
	}
}
