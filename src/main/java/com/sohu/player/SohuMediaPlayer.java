/*
 * The Java face of a native player library. At class load, a static block decides whether the
 * device qualifies and loads the matching JNI library; the rest of the class is native methods
 * backed by that library. When no library is loaded, calling any native method throws
 * UnsatisfiedLinkError, so getIsSupportSohuPlayer is the check to make first.
 */
package com.sohu.player;

import android.view.Surface;

import com.sohu.common.log.LogHelper;

public class SohuMediaPlayer {

	/**
	 * Stays false unless the static block finds an ARMv7 CPU and the library load does not fail.
	 */
	private static boolean isSupportSohuPlayer = false;

	public static boolean getIsSupportSohuPlayer() {
		return isSupportSohuPlayer;
	}

	static {

		try {
			CPUInfo info = new CPUInfo();
			// Only ARMv7 qualifies; a device whose model line names ARMv6 makes CPUInfo stop early
			// and report false.
			if (info.isARMv7()) {
				isSupportSohuPlayer = true;
				LogHelper.infoTagged("0514", "isarmv7=true" );
				// CPUs with NEON get the NEON build of the library; all others get the plain
				// build.
				if (info.isSupportNEON()) {
					LogHelper.infoTagged("0514", "loading sohuplayer_jni_neon" );
					System.loadLibrary("sohuplayer_jni_neon");
					LogHelper.infoTagged("0514", "loaded sohuplayer_jni_neon" );
				} else {
					LogHelper.infoTagged("0514", "loading sohuplayer_jni" );
					System.loadLibrary("sohuplayer_jni");
					LogHelper.infoTagged("0514", "loaded sohuplayer_jni" );
				}

			} else {
				isSupportSohuPlayer = false;
				LogHelper.infoTagged("0514", "isarmv7=false" );
			}

			LogHelper.infoTagged("0514", "isarmv7:" + isSupportSohuPlayer );

		} catch (UnsatisfiedLinkError ex) {
			LogHelper.infoTagged("0514", "UnsatisfiedLinkError" );
			// The flag was set to true before loadLibrary, so a failed load must set it back to
			// false here.
			isSupportSohuPlayer = false;
			LogHelper.logException(ex);
		}
	};

	public native boolean play();

	public native boolean pause();

	public native boolean stop();

	public native void reset();

	public native boolean seekTo(int msec);

	public native boolean prepare(int para);

	public native boolean prepareAsync(int para);

	public native boolean setDisplay(Surface surface);

	public native boolean setVideoSize(int nWidth, int nHeight);
	
	public native void setDebugInfo(boolean debug);
	
	public native int  VideoDecodingHandler(byte[] pPSP);

	public native int  AudioDecodingHandler(byte[] pPSP);

	// get

	public native int getPlayPostion();

	public native int getDuration();

	public native int getVideoWidth();

	public native int getVideoHeight();

	// set
	public native void setContentURL(String url);

	public native void setPacketRoot(String strHttpRoot, int nDownloadSpeed,
			int nReportType);

	public native void setPlayListener(SohuMediaPlayerListenter listener);

	public native void setTempPath(String strPath);

}
