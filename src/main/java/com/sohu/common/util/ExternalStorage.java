/*
 * Locates a removable storage mount and builds the app's temporary video folder paths, either on
 * that mount or on the primary external storage. A static block loads accepted mount directory
 * names from a properties asset into knownNames. findExternalSd then scans the siblings of the
 * primary storage directory and, on a match with free blocks, overwrites sdcardPath.
 * getTempVideoDir builds its folder under whatever sdcardPath holds at call time, so it should run
 * after findExternalSd when the detected mount is wanted. getDefaultTempVideoDir always uses the
 * primary storage root.
 */
package com.sohu.common.util;

import android.os.Environment;
import android.os.StatFs;

import com.sohu.app.appHelper.properties.PropertiesHelper;
import com.sohu.common.log.LogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @描述：存储空间的工具类
 * 
 */
public final class ExternalStorage {

	/****************************** public属性begin *****************************/
	public static String externalSdPath = "/mnt/external_sd";
	public static String externalSdName = "external_sd";
	public static String sdcardExtPath = "/mnt/sdcard-ext";
	public static String sdcardExtName = "sdcard-ext";
	/**
	 * 机器默认存储路径
	 */
	public static String sdcardPath = sdcardExtPath;
	public static String sdcardName = sdcardExtName;
	
	/****************************** private属性begin *****************************/
	private static List<String> knownNames = new ArrayList<String>();
	
	/**
	 * 静态初始化块
	 */
	static {
		// Runs on first use of the class, so knownNames is filled before findExternalSd or
		// isKnownName can read it.
		loadKnownNames(PropertiesHelper.TAG_EXTERNAL_SDCARD_NAME);
	}
	
	/**
	 * 查找外置存储路径
	 */
	public static boolean findExternalSd() {
		try {

			File externalDir = Environment.getExternalStorageDirectory();
			if (externalDir != null) {
				// Candidates are the siblings of the primary storage directory, that is, the other
				// entries under its parent mount folder.
				File storageDir = externalDir.getParentFile();

				if (storageDir.isDirectory()) {
					File[] subdirs = storageDir.listFiles();
					for (File d : subdirs) {
						if(d == null)
							continue;
						String str = d.getPath();
						boolean judIsEmpty = str != null && !"".equals(str.trim());
						if (!judIsEmpty)
							continue;
						// note that protected directories within /mnt are
						// included
						// too and may be found
						// but they are usually protected from read (for Apps)
						// so user won't select them anway.
						StatFs st = new StatFs(d.getPath());
						// A directory qualifies only if its name matches a known name and it
						// reports at least one available block; the first such entry in listing
						// order wins.
						if (!isKnownName(d.getName()))
							continue;

						if (st.getAvailableBlocks() > 0) {
							sdcardPath = d.getPath();
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		// Any exception, including a null listing or a path StatFs cannot read, ends the scan with
		// false and leaves sdcardPath unchanged.
		return false;
	}

	/**
	 * Function to check if a given name is known name or not
	 * 
	 * @param name
	 * @return
	 */
	private static boolean isKnownName(String name) {
		boolean result = false;
		try {
			boolean judIsEmpty = name != null && !"".equals(name.trim());
			if (judIsEmpty) {
				if (knownNames == null) {
					knownNames = new ArrayList<String>();
				}
				// Compares case-insensitively against every non-blank known name; a null or blank
				// name never matches.
				for (String icName : knownNames) {
					boolean flag = icName != null && !"".equals(icName.trim());
					if (flag && icName.equalsIgnoreCase(name)) {
						result = true;
					}
				}
			}
		} catch (Exception e) {
			LogHelper.logException(e);
		}
		return result;
	}

	/**
	 * 获取默认存储空间临时视频文件夹路径
	 */
	public static String getDefaultTempVideoDir() {
		// Built under the primary storage root rather than sdcardPath; the same path is returned
		// whether or not the folders could be created.
		File temp = new File(getStorageRoot()+"/Android/data/com.sohu.sohuvideo/tempVideo/");
		boolean flag = false;
		try {
			flag = temp.isDirectory();
			if (!flag) {
				try {
					String storageRoot = getStorageRoot();
					File sohuNetData = new File(storageRoot+"/Android/data/com.sohu.sohuvideo/");
					flag = sohuNetData.isDirectory();
					// Missing parent levels are created one at a time with mkdir, since mkdir
					// fails when its parent is absent; tempVideo itself is created in the block
					// below.
					if (!flag) {
						try {
							String myRoot = getStorageRoot();
							File android = new File(myRoot + "/Android/");
							flag = android.isDirectory();
							if (!flag) {
								android.mkdir();
							}
							File aAndroiData = new File(myRoot + "/Android/data/");
							flag = aAndroiData.isDirectory();
							if (!flag) {
								aAndroiData.mkdir();
							}
							File aSohuNetData = new File(myRoot + "/Android/data/com.sohu.sohuvideo/");
							flag = aSohuNetData.isDirectory();
							if (!flag) {
								aSohuNetData.mkdir();
							}
						} catch (Exception e) {
							LogHelper.logException(e);
						} catch (Error e) {
							LogHelper.logException(e);
						}
					}
					sohuNetData = new File(storageRoot+"/Android/data/com.sohu.sohuvideo/tempVideo/");
					flag = sohuNetData.isDirectory();
					if (!flag) {
						sohuNetData.mkdir();
					}
				} catch (Exception e) {
					LogHelper.logException(e);
				} catch (Error e) {
					LogHelper.logException(e);
				}
			}

		} catch (Exception e) {
			LogHelper.logException(e);
		} catch (Error e) {
			LogHelper.logException(e);
		}
		return temp.getPath();
	}
	
	/**
	 * 读取manufacture.properties配置文件
	 * @param tag
	 */
	private static void loadKnownNames(String tag) {
		try {
			String path = "/assets/manufacture.properties";
			// Expects a comma-separated list; a value without any comma adds no names, and names
			// already present are skipped by the contains check.
			String knownNamesStr = PropertiesHelper.getValueA(path, tag);
			boolean judIsEmpty = knownNamesStr != null && !"".equals(knownNamesStr.trim());
			if (judIsEmpty && knownNamesStr.contains(",")) {
				String[] names = knownNamesStr.split(",");
				if (names != null && names.length > 0) {
					for (int i = 0; i < names.length; i++) {
						if (knownNames == null) {
							knownNames = new ArrayList<String>();
						}
						if (!knownNames.contains(names[i])) {
							if (knownNames == null) {
								knownNames = new ArrayList<String>();
							}
							knownNames.add(names[i]);
						}
					}
				}
			}
		} catch (Exception e) {
			LogHelper.logException(e);
		}
	}
	
	/**
	 * 获取外置存储空间临时视频文件夹路径
	 */
	public static String getTempVideoDir() {
		File temp = new File(sdcardPath+"/Android/data/com.sohu.sohuvideo/tempVideo/");
		// mkdirs creates the whole chain in one step; the per-level mkdir calls below run only if
		// that step still left no directory.
		if(!temp.exists()){
			temp.mkdirs();
		}
		boolean flag = false;
		try {
			flag = temp.isDirectory();
			if (!flag) {
				try {
					String myRoot = sdcardPath;
					// create each parent folder in turn up to the
					// "com.sohu.sohuvideo" folder

					File android = new File(myRoot + "/Android/");
					flag = android.isDirectory();
					if (!flag) {
						android.mkdir();
					}
					File aAndroiData = new File(myRoot + "/Android/data/");
					flag = aAndroiData.isDirectory();
					if (!flag) {
						aAndroiData.mkdir();
					}
					File aSohuNetData = new File(myRoot + "/Android/data/com.sohu.sohuvideo/");
					flag = aSohuNetData.isDirectory();
					if (!flag) {
						aSohuNetData.mkdir();
					}
				} catch (Exception e) {
					LogHelper.logException(e);
				} catch (Error e) {
					LogHelper.logException(e);
				}
			}

		} catch (Exception e) {
			LogHelper.logException(e);
		} catch (Error e) {
			LogHelper.logException(e);
		}
		return temp.getPath();
	}
	
	/**
	 * get the default external storage card, get the Path
	 */
	private static String getStorageRoot() {
		String rootPath = null;
		try{
			java.io.File root = Environment.getExternalStorageDirectory();
			rootPath = root.getPath();
		}catch(Exception e){
			LogHelper.logException(e);
		}catch(Error e){
			LogHelper.logException(e);
		}
		return rootPath;
	}
}
