/*
 * Downloads one HTTP resource into a local file, resuming from the file's current length, and
 * reports progress through the BaseTask callbacks. run first checks that it is still the current
 * run by comparing the stamp it took at start with getTaskRomdom under stateWriteLock. It then
 * asks for the whole file to learn its length. If the local file already has that length, the
 * download is finished at once; otherwise it requests only the missing tail and appends it.
 * resovleDB maps task events onto database rows when the info is a VideoDownload, and resovleFile
 * deletes the saved file on cancel.
 */
package com.sohu.app.download.task;

import android.database.Cursor;

import com.sohu.app.database.helper.DBQueryListener;
import com.sohu.app.database.impl.VideoDownloadAccess;
import com.sohu.app.download.entity.DownloadTaskInfo;
import com.sohu.app.entity.VideoDownload;
import com.sohu.app.statistics.StatisticsOrUpgrade;
import com.sohu.common.log.LogHelper;
import com.sohu.common.task.BaseTask;
import com.sohu.common.task.TaskEvent;
import com.sohu.common.task.TaskInfo;
import com.sohu.common.util.IntervalTimer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DownloadTask extends BaseTask
{

    private DownloadTaskInfo downloadTaskInfo;

    /**
     * Limits UI refreshes: run feeds it the time spent on each chunk and calls onRefreshUI only
     * when it ticks.
     */
    private IntervalTimer timer = new IntervalTimer();

    public DownloadTask()
    {
        timer.resetToDefault();
    }

    public boolean canStop()
    {
        return true;
    }

    public TaskInfo getTaskInfo()
    {
        return downloadTaskInfo;
    }

    @Override
    public void onException()
    {
        // Only a VideoDownload info produces a user-behaviour record; this path passes "3" where
        // onFinish passes "2".
        if (getTaskInfo() != null && getTaskInfo() instanceof VideoDownload)
        {
            VideoDownload videoDownload;
            videoDownload = (VideoDownload) getTaskInfo();
            new StatisticsOrUpgrade().startRecord_userBehavior("6", String.valueOf(videoDownload.getPlayId()), String.valueOf(System.currentTimeMillis()), "3", "1");

        }
        super.onException();
    }

    @Override
    public void onFinish()
    {
        if (getTaskInfo() != null && getTaskInfo() instanceof VideoDownload)
        {
            VideoDownload videoDownload;
            videoDownload = (VideoDownload) getTaskInfo();
            new StatisticsOrUpgrade().startRecord_userBehavior("6", String.valueOf(videoDownload.getPlayId()), String.valueOf(System.currentTimeMillis()), "2", "1");
        }
        super.onFinish();
    }

    public void resovleDB(TaskEvent taskEvent)
    {
        // With a null event or a non-VideoDownload info, nothing is written.
        if (taskEvent != null && getTaskInfo() != null && getTaskInfo() instanceof VideoDownload)
        {
            if (taskEvent == TaskEvent.FINISH)
            {
                final VideoDownload taskInfo = (VideoDownload) getTaskInfo();
                taskInfo.setIsFinished(1);
                taskInfo.setDowningState(0);
                // The stored row is read first so that its played time carries over before the
                // update overwrites the row. The update still runs if the lookup fails or finds no
                // row.
                VideoDownloadAccess.getCursorByPlayedId(taskInfo.getPlayId() + "", new DBQueryListener()
                {

                    @Override
                    public void onResult(Cursor c, boolean success)
                    {
                        if (success && c != null && c.getCount() > 0)
                        {
                            List<VideoDownload> ll = VideoDownloadAccess.getVideoDownloadListByCursor(c);
                            taskInfo.setPlayedTime(ll.get(0).getPlayedTime());
                        }
                        VideoDownloadAccess.updateVideoDownload(taskInfo, null);

                        // The callback owns the cursor, so it closes it after both the read and
                        // the update.
                        if (c != null && !c.isClosed())
                        {
                            c.close();
                        }
                    }
                });

            }
            else if (taskEvent == TaskEvent.STOP)
            {
                VideoDownload videoDownload = (VideoDownload) getTaskInfo();
                videoDownload.setDowningState(0);
                VideoDownloadAccess.updateVideoDownload(videoDownload, null);
            }
            else if (taskEvent == TaskEvent.CANCEL)
            {
                VideoDownload videoDownload = (VideoDownload) getTaskInfo();
                // Only the database row is removed here; resovleFile deletes the file on the same
                // event.
                VideoDownloadAccess.deleteVideoDownloadByPlayId(videoDownload.getPlayId(), null);

            }
            else if (taskEvent == TaskEvent.FIRST || taskEvent == TaskEvent.REFRESH)
            {
                VideoDownload videoDownload = (VideoDownload) getTaskInfo();
                VideoDownloadAccess.updateVideoDownload(videoDownload, null);
            }
        }

    }

    public void resovleFile(TaskEvent taskEvent)
    {
        if (taskEvent != null)
        {
            if (taskEvent == TaskEvent.CANCEL)
            {
                try
                {
                    // A null file name makes the File constructor throw; that exception is logged
                    // and not passed on.
                    File f = new File(downloadTaskInfo.getSaveDir(), downloadTaskInfo.getSaveFileName());
                    f.delete();
                }
                catch (Exception e)
                {
                    LogHelper.logException(e);
                }
            }
        }
    }

    @Override
    public void run()
    {

        // Stamp for this run; if a stop or a restart changes the task's stamp, this run is stale
        // and must stop writing.
        long taskRomdom = getTaskRomdom();
        onRun();

        synchronized (stateWriteLock)
        {
            if (taskRomdom != getTaskRomdom())
            {
                return;
            }
        }

        if (downloadTaskInfo == null)
        {
            onException();
            return;
        }

        // Bytes already on disk count as done: downloadBeginning holds them, and downloadedSize
        // counts only the bytes from this run.
        File targetFile = new File(downloadTaskInfo.getSaveDir(), downloadTaskInfo.getSaveFileName());
        long fileSize = targetFile.length();
        downloadTaskInfo.setDownloadBeginning(fileSize);
        downloadTaskInfo.setDownloadedSize(0L);
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection client = null;
        try
        {
            String strRange;
            int responseCode;

            client = (HttpURLConnection) new URL(downloadTaskInfo.getDownloadUrl()).openConnection();
            client.setUseCaches(false);
            client.setRequestMethod("GET");

            // the first request always asks for the whole file, to compare its length with the local one
            strRange = "bytes=" + fileSize + "-";
            // Example: with 2,000,000 bytes on disk the header becomes bytes=0-, so Content-Length
            // reports the full size. With no local file it is bytes=0- as well.
            if (fileSize != 0)
            {
                strRange = "bytes=" + 0 + "-";
            }
            client.setRequestProperty("RANGE", strRange);
            client.setConnectTimeout(15000);
            client.setReadTimeout(15000);
            client.connect();
            responseCode = client.getResponseCode();
            // Any status of 300 or above, including redirects, fails the run.
            if (responseCode >= 300)
            {
                onException();
                return;
            }
            // Kept so the stored total can be restored if the response turns out to be HTML.
            long maxSize = downloadTaskInfo.getTotalFileSize();
            // A length of -1 (unknown) or 0 goes to onException in the else branch below.
            int fileLength = client.getContentLength();

            if (fileLength > 0)
            {
                // Example: 2,000,000 bytes on disk and a Content-Length of 2,000,000 mark the task
                // complete without reading the body.
                if (fileSize == client.getContentLength())
                {
                    downloadTaskInfo.setTotalFileSize(client.getContentLength());
                    downloadTaskInfo.setDownloadedSize(client.getContentLength());
                    onFinish();
                    return;
                }
                else
                {
                    // A second connection asks for the tail only. When nothing is on disk, the
                    // first connection already carries the full body and is read directly.
                    if (fileSize != 0)
                    {
                        strRange = "bytes=" + fileSize + "-";
                        client.disconnect();
                        client = (HttpURLConnection) new URL(downloadTaskInfo.getDownloadUrl()).openConnection();
                        client.setUseCaches(false);
                        client.setRequestMethod("GET");
                        client.setRequestProperty("RANGE", strRange);
                        client.setReadTimeout(15000);
                        client.setConnectTimeout(15000);
                        client.connect();
                    }

                    responseCode = client.getResponseCode();
                    if (responseCode >= 300)
                    {
                        onException();
                        return;
                    }
                    if (fileSize != 0 && responseCode != HttpURLConnection.HTTP_PARTIAL)
                    {
                        // the server sent the whole file instead of the tail, so start over
                        fileSize = 0;
                        downloadTaskInfo.setDownloadBeginning(0L);
                    }

                    // For a 206 response this is only the remaining bytes, not the whole file.
                    fileLength = client.getContentLength();
                    if (fileLength <= 0)
                    {
                        onException();
                        return;
                    }
                    TaskEvent taskEvent = getTaskEvent();
                    // Example: 2,000,000 bytes on disk plus 3,000,000 remaining gives a total of
                    // 5,000,000. The total is only raised here and never lowered.
                    if (downloadTaskInfo.getTotalFileSize() < fileLength + fileSize)
                    {
                        downloadTaskInfo.setTotalFileSize(fileLength + fileSize);
                        onRunFirst();
                        getTaskEventListener().onTaskEvent(taskEvent, "stop_auto");
                    }
                    is = client.getInputStream();
                    // Appends when resuming; truncates when starting from zero, including after a
                    // non-206 reply.
                    fos = new FileOutputStream(targetFile, fileSize != 0);
                    byte[] buffer = new byte[100 * 1024];
                    int byteRead;
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    boolean tick = false;
                    // A stamp change seen before a read ends the loop quietly. The check after the
                    // read reports STOP to the listener instead.
                    while (taskRomdom == getTaskRomdom() && (byteRead = is.read(buffer, 0, buffer.length)) != -1)
                    {// 判断当前task和新建task是否相同
                        // If the target file disappears while the download is running, the run
                        // fails rather than recreating the file.
                        if (!targetFile.exists())
                        {
                            onException();
                            return;
                        }

                        if (taskRomdom != getTaskRomdom())
                        {
                            getTaskEventListener().onTaskEvent(TaskEvent.STOP, "stop_man_made");
                            return;
                        }
                        // The content type is checked on every chunk. A chunk of an HTML response
                        // is never written to the file.
                        if ((client.getContentType() != null)
                                && (client.getContentType().toLowerCase().contains("html")))
                        {
                            // an html response is not the file being downloaded
                            downloadTaskInfo.setTotalFileSize(maxSize);
                            LogHelper.errorTagged("DownloadTask", "Invalid data stream: " + new String(buffer));
                            break;
                        }
                        else
                        {
                            endTime = System.currentTimeMillis();

                            // The timer gets the milliseconds since the previous chunk.
                            tick = timer.tick(endTime - startTime);
                            startTime = endTime;

                            fos.write(buffer, 0, byteRead);
                            // Flushing every chunk keeps the on-disk length, which the next run
                            // resumes from, in step with downloadedSize.
                            fos.flush();
                            downloadTaskInfo.setDownloadedSize(downloadTaskInfo.getDownloadedSize() + byteRead);
                            if (tick)
                            {
                                timer.reset();
                                onRefreshUI();
                            }
                        }
                    }
                }
            }
            else
            {
                onException();
                return;
            }

            // Example: 2,000,000 at the start plus 3,000,000 read equals a total of 5,000,000, so
            // the task finishes. After an HTML break, the restored total usually does not match.
            if (downloadTaskInfo.getDownloadBeginning() + downloadTaskInfo.getDownloadedSize() == downloadTaskInfo.getTotalFileSize() && downloadTaskInfo.getTotalFileSize() > 0)
            {
                onFinish();
            }
            else if (taskRomdom == getTaskRomdom())
            {
                onException();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogHelper.infoTagged("download", "exception = " + e.getMessage());
            LogHelper.logException(e);
            onException();
        }
        finally
        {
            // The finally block runs on the early returns too, so each of them still releases the
            // stream, the connection and the file.
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                }
            }

            if (client != null)
            {
                client.disconnect();
            }

            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                }
            }

        }
    }

    public void setDownloadInfo(DownloadTaskInfo downloadInfo)
    {
        this.downloadTaskInfo = downloadInfo;
    }

    @Override
    public void setTaskInfo(TaskInfo taskInfo)
    {
        // Any other TaskInfo type is ignored, and the previous info stays in place.
        if (taskInfo instanceof DownloadTaskInfo)
        {
            setDownloadInfo((DownloadTaskInfo) taskInfo);
        }
    }
}
