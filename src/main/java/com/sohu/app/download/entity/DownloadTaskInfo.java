/*
 * Holds the state of one file download: the folder and name it is saved under, the URL it comes
 * from, and the byte counts that DownloadTask reads and updates while it runs. The URL also serves
 * as the task key. getTaskClassName names DownloadTask as the class that runs this info.
 */
package com.sohu.app.download.entity;

import android.os.Environment;

import com.sohu.app.download.task.DownloadTask;
import com.sohu.common.task.TaskInfo;

public class DownloadTaskInfo implements TaskInfo
{
	private String saveDir = Environment.getExternalStorageDirectory() + "/sohu/preload/";
	private String saveFileName;
	private String downloadUrl;
	private long totalFileSize;
	private long downloadedSize;
	/**
	 * Length of the local file when the current run started; the run's progress is this value plus
	 * downloadedSize.
	 */
	private long downloadBeginning = 0;

	public String getKey()
	{
		return getDownloadUrl();
	}

	public String getTaskClassName()
	{
		return DownloadTask.class.getName();
	}

	public String getSaveDir()
	{
		return saveDir;
	}

	public void setSaveDir(String saveDir)
	{
		this.saveDir = saveDir;
	}

	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public long getTotalFileSize()
	{
		return totalFileSize;
	}

	public String getSaveFileName()
	{
		return saveFileName;
	}

	public void setSaveFileName(String saveFileName)
	{
		this.saveFileName = saveFileName;
	}

	public void setTotalFileSize(long totalFileSize)
	{
		this.totalFileSize = totalFileSize;
	}

	public long getDownloadedSize()
	{
		return downloadedSize;
	}

	public void setDownloadedSize(long downloadedSize)
	{
		this.downloadedSize = downloadedSize;
	}

	public long getDownloadBeginning()
	{
		return downloadBeginning;
	}

	public void setDownloadBeginning(long downloadBeginning)
	{
		this.downloadBeginning = downloadBeginning;
	}

}
