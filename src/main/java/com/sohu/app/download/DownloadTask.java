/*
 * Downloads video files over HTTP into a folder on external storage and resumes partial files with
 * Range requests. A singleton is created on first use. It reads an index of play IDs, rebuilds
 * each task from its own <playId>.cf file, and gives unfinished tasks to a two-thread pool. Each
 * Download runnable goes through a task's records in order and calls downloadFile for each. After
 * every buffer, downloadFile checks the global pause flag and the state the caller asked for
 * (mSetState). pauseTask, resumeTask and deleteTask only change mSetState, and deleteTask waits on
 * deleteLock until the worker reports a final mState. TaskInfo.save and saveTaskList write the
 * state to disk.
 */
package com.sohu.app.download;

import android.os.Environment;

import com.sohu.app.entity.VideoDetail;
import com.sohu.common.log.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask{
    /**
     * Two worker threads, so at most two tasks download at once; further Download runnables wait
     * in mWorkQueue.
     */
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 2;
    private static final int DOWNLOAD_BUFFER_SIZE = 4096;
    /**
     * Holds the index file, each task's .cf state file and the downloaded segment files; every
     * path is built by joining a name onto this string, so it must end with a slash.
     */
    static final String FILE_PATH = Environment.getExternalStorageDirectory()
            + "/sohu/preload/";// 视频及索引存储路径
    /**
     * Written first into the index; loadTaskList treats any other value as an old format and wipes
     * the folder.
     */
    private static final int VERSION_CODE = 1007;// 索引文件版本控制

    private static DownloadTask mInstance = null;// 下载任务唯一实例

    /**
     * Names worker threads "DownloadTask #1", "DownloadTask #2" and so on, using an atomic counter
     * so names stay unique across calling threads.
     */
    private static final ThreadFactory ThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);
        @Override
        public final Thread newThread(Runnable runnable) {

            return new Thread(runnable, "DownloadTask #" + mCount.getAndIncrement());
        }
    };

    /**
     * Monitor shared between deleteTask, which waits on it, and Download, which calls notifyAll
     * after setting a final state or removing the task, so deleting a running task can block until
     * its worker stops.
     */
    Object deleteLock=new Object();
    /**
     * Its remove(TaskInfo) drops queued Download runnables belonging to that task.
     */
    private BlockingQueue<Runnable> mWorkQueue = null;
    private ThreadPoolExecutor mExecutor = null;
    ArrayList<TaskInfo> mTaskList = new ArrayList<TaskInfo>();// 下载任务列表
    /**
     * Read by workers after every buffer; pause sets it, and resume clears it and queues
     * unfinished tasks again.
     */
    boolean mIsPaused = false;
    /**
     * Shared by all tasks and reflects only the latest downloadFile outcome: cleared on 200 or
     * 206, set on any other code or an IOException.
     */
    public static boolean mIsDownloadHttpError = false;

    /**
     * Order matters: the executor must exist before start submits to it, and the folder is created
     * before the index is read; mIsPaused is still false here, so start always runs.
     */
    private DownloadTask() {
        mWorkQueue=new DownloadTaskQueue<Runnable>(this);
        mExecutor = new ThreadPoolExecutor(DOWNLOAD_THREAD_POOL_SIZE,
                DOWNLOAD_THREAD_POOL_SIZE, 0L, TimeUnit.MILLISECONDS,
                mWorkQueue, ThreadFactory);
        File file = new File(FILE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        loadTaskList();
        if (!mIsPaused) {
            start();
        }
    }

    /**
     * Linear scan by play ID, used by addTask to reject a video that already has a task.
     */
    private boolean checkExist(long playId) {
        if (mTaskList != null) {
            for (TaskInfo info : mTaskList) {
                if (info.mPlayID == playId) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Deletes every entry directly under FILE_PATH (segments, .cf files and the index) without
     * recursing.
     */
    private void deleteFile() {
        File file = new File(FILE_PATH);
        String fileStr[] = file.list();
        for (String str : fileStr) {
            File videoFile = new File(FILE_PATH + str);
            videoFile.delete();
        }
    }

    /**
     * 从任务列表中删除某任务
     */
    private void deleteTask(TaskInfo info) {
        if (info != null) {
            // Task files are removed first, then the list entry, then the index is rewritten; if
            // the list is now empty, saveTaskList wipes the whole folder instead.
            info.delete();
            mTaskList.remove(info);
            saveTaskList();
        } else {
            LogHelper.error("[DownloadTask|(pri)deleteTask]Error:task is null!");
        }
    }
    /**
     * Fetches one record's URL into FILE_PATH + mFileName and reports the result through
     * record.mState and info.mHttpError rather than a return value; it runs on a pool thread from
     * Download.run and catches its own exceptions.
     */
    final void downloadFile(DownloadRecord record, TaskInfo info) {
        try {
            URL url = new URL(record.mUrl);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setDoInput(true);
            // A connect or read stall of more than five seconds raises an IOException, which
            // pauses the record and flags an HTTP error.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            File file = new File(FILE_PATH + record.mFileName);
            // A partial file is resumed from its length, taken from available() on a fresh stream;
            // a file holding 1048576 bytes gives "bytes=1048576-", and progress continues from
            // that count.
            if (file.exists()) {// 已经下载过，设置Range
                FileInputStream fis = new FileInputStream(file);
                int offset = fis.available();
                String range = "bytes=" + Integer.toString(offset) + "-";
                conn.setRequestProperty("RANGE", range);
                LogHelper.debug("[DownloadTask|downloadFile]set range = " + range);
                fis.close();
                record.mDownloadSize = offset;
            }
            conn.connect();
            int responseCode = conn.getResponseCode();
            // 200 means a full body and 206 means the server honoured the Range; any other code
            // flags both errors, pauses the record and returns without touching the file.
            if (responseCode==200||responseCode==206) {
                mIsDownloadHttpError = false;
                info.mHttpError = false;
            } else {
                mIsDownloadHttpError = true;
                info.mHttpError = true;
                record.mState = TaskInfo.DOWNLOAD_STATE_PAUSED;
                conn.disconnect();
                return;
            }
            InputStream inputStream = conn.getInputStream();
            // On 200 the body starts from byte zero, so progress resets and the file is truncated
            // below; the Content-Length replaces a zero or different stored size and is added to
            // mTotalLength, and a missing header makes getContentLength return -1.
            if (responseCode == 200) {
                record.mDownloadSize = 0;// 返回完整内容，从头写入
                int fileSize = conn.getContentLength();
                if ((record.mFileSize == 0) || (record.mFileSize != fileSize)) {
                    LogHelper.error("Set record.mFileSize "
                            + "");
                    record.mFileSize = fileSize;
                    info.mTotalLength += fileSize;
                }
            }
            // Appends only for 206, so resumed bytes follow the existing data; 200 overwrites the
            // file.
            FileOutputStream fos = new FileOutputStream(file, responseCode == 206);

            byte[] buffer = new byte[DOWNLOAD_BUFFER_SIZE];
            int len = 0;
            LogHelper.debug("[DownloadTask|downloadFile]begin download");
            // The record is saved as DOWNLOADING before the first read, so the .cf file shows it
            // unfinished if the process stops mid-transfer.
            record.mState = TaskInfo.DOWNLOAD_STATE_DOWNLOADING;

            info.save();

            // Each chunk of up to 4096 bytes is written and counted before the checks, so the data
            // just read is kept; a delete request breaks without saving, and a pause (global or
            // per task) saves PAUSED first.
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                record.mDownloadSize += len;
                if (info.mSetState == TaskInfo.DOWNLOAD_STATE_DELETE) {
                    LogHelper.debug("[DownloadTask]DownloadRecord delete, break!");
                    break;
                } else if (mIsPaused
                        || info.mSetState == TaskInfo.DOWNLOAD_STATE_PAUSED) {
                    LogHelper.debug("[DownloadTask|downloadFile]paused!");
                    record.mState = TaskInfo.DOWNLOAD_STATE_PAUSED;
                    info.save();
                    break;
                }
            }
            fos.flush();
            fos.close();
            conn.disconnect();

            // Reached both when the stream ends and after a break; unless paused, the record
            // becomes COMPLETE, and after a delete break Download.run removes the task right away.
            if (!mIsPaused
                    && info.mSetState != TaskInfo.DOWNLOAD_STATE_PAUSED) {
                LogHelper.debug("[DownloadTask|downloadFile]download complete!");
                record.mState = TaskInfo.DOWNLOAD_STATE_COMPLETE;
                info.save();
            } else {
                LogHelper.debug("[DownloadTask|downloadFile]download paused!");
                record.mState = TaskInfo.DOWNLOAD_STATE_PAUSED;
                info.save();
            }

        } catch (MalformedURLException e) {
            LogHelper.error("[DownloadTask|downloadFile]MalformedURLException!");
            record.mState = TaskInfo.DOWNLOAD_STATE_PAUSED;
            info.mState = TaskInfo.DOWNLOAD_STATE_PAUSED;
        } catch (IOException e) {
            LogHelper.error("[DownloadTask|downloadFile]IOException!");
            LogHelper.error("[DownloadTask|downloadFile]"+e.toString());
            record.mState = TaskInfo.DOWNLOAD_STATE_PAUSED;
            mIsDownloadHttpError = true;
            info.mHttpError = true;
        }
    }

    /**
     * 获取唯一的下载任务实例
     */
    public static DownloadTask getInstance() {
        // The first call builds the instance, which creates the folder, loads the index and queues
        // unfinished downloads.
        if (mInstance == null) {
            mInstance = new DownloadTask();
        }
        return mInstance;
    }

    /**
     * Rejects null, blank text and the word "null" after trimming, so " null " fails and "a.mp4"
     * passes.
     */
    final boolean isNotEmpty(String str) {
        return (str != null && !"".equals(str.trim()) && !"null"
                .equals(str.trim()));
    }

    /**
     * The index holds an int version, an int count, then that many play IDs; each ID is rebuilt
     * from its .cf file in the same order, which sets the positions callers later pass to
     * pauseTask and the others.
     */
    private void loadTaskList() {
        File indexFile = new File(FILE_PATH + "index");
        if (indexFile.exists()) {

            ObjectInputStream dis = null;
            try {
                FileInputStream fis = new FileInputStream(indexFile);
                dis = new ObjectInputStream(fis);
                int code = dis.readInt();
                if (code == VERSION_CODE) {
                    int count = dis.readInt();
                    for (int i = 0; i < count; i++) {
                        long playId = dis.readLong();
                        // A missing or unreadable .cf file only skips that ID, and the next
                        // saveTaskList drops it from the index; a ClassNotFoundException instead
                        // escapes this loop and ends the load, keeping only the tasks read so far.
                        try {
                            TaskInfo info = new TaskInfo(this, playId);
                            mTaskList.add(info);
                        } catch (IOException e) {
                            LogHelper.error("[DownloadTask|loadTaskList]skip task " + playId + ":" + e.getMessage());
                        }
                    }
                } else {
                    // A version mismatch wipes the whole folder, index included, and leaves the
                    // list empty.
                    LogHelper.debug("[DownloadTask|loadTaskList]Old version file, delete!");
                    deleteFile();
                }
            } catch (FileNotFoundException e) {
                LogHelper.error("[DownloadTask|loadTaskList]index file not found!");
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                LogHelper.error("[DownloadTask|loadTaskList]Error:ClassNotFoundException");
            } catch (IOException e) {
                String message = e.getMessage();
                if (message != null) {
                    LogHelper.error("[DownloadTask|loadTaskList]Error:" + message);
                }
                e.printStackTrace();
            }finally {
                // 打开索引文件失败时流为null
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /* package */void saveTaskList() {
        // Rewrites the index in list order; an empty list instead deletes everything under
        // FILE_PATH, so removing the last task also removes the index and any leftover files.
        if (mTaskList != null && mTaskList.size() != 0) {
            File indexFile = new File(FILE_PATH + "index");
            try {
                FileOutputStream fos = new FileOutputStream(indexFile);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeInt(VERSION_CODE);
                oos.writeInt(mTaskList.size());
                for (int i = 0; i < mTaskList.size(); i++) {
                    oos.writeLong(mTaskList.get(i).mPlayID);
                }
                oos.flush();
                oos.close();
            } catch (IOException e) {
                LogHelper.error("[DownloadTask|saveTaskList]IOException when save index file!");
                e.printStackTrace();
            }
        } else {
            LogHelper.error("[DownloadTask|saveTaskList]no download task, delete files!");
            deleteFile();
        }
    }

    /**
     * Queues a Download for every task not marked COMPLETE; tasks whose mSetState is PAUSED are
     * queued too but end at once as PAUSED when run.
     */
    private void start() {
        if (mTaskList == null) {
            LogHelper.error("[DownloadTask|start]mTaskList is null!");
        } else {
            for (TaskInfo info : mTaskList) {
                if (info.getState() != TaskInfo.DOWNLOAD_STATE_COMPLETE) {
                    mExecutor.execute(new Download(this, info));
                }
            }
        }
    }

    /**
     * Checks run in order: null video, duplicate play ID, then a URL not ending in ".mp4"; a null
     * URL passes this check but is rejected by the TaskInfo constructor. The .cf file is saved
     * before the task is queued and the index is written last.
     */
    public void addTask(VideoDetail video) throws IOException {
        if (video == null) {
            LogHelper.error("[DownloadTask|addTask]Parameter video is null!");
            throw new IOException("Parameter video is null");
        } else if (checkExist(video.getPlayId())) {
            LogHelper.error("[DownloadTask|addTask]Task already exist!");
            throw new IOException("Task already exist!");
        } else {
            String url=video.getMobileUrl();
            // Only the end of the whole string is checked, so "a.mp4,b.mp4" passes and becomes two
            // records.
            if(url != null && !url.endsWith(".mp4")){
                           throw new IOException("ADDTASK ERR FOR URL NOT END WHIT .MP4");
            }
            TaskInfo task = new TaskInfo(this, video);
            mTaskList.add(task);
            task.save();
            if (!mExecutor.isShutdown()) {
                mExecutor.execute(new Download(this, task));
            } else {
                LogHelper.error("[DownloadTask|addTask]ExecutorService has been shutdown!");
            }
            saveTaskList();
        }
    }

    public void deleteTask(int position) throws IOException {
        // Only the upper bound is checked here; a negative position reaches ArrayList.get, which
        // throws IndexOutOfBoundsException.
        if (position < mTaskList.size()) {
            TaskInfo info = mTaskList.get(position);
            // A running task is only flagged for deletion, and this thread blocks until the worker
            // either removes it or reports another mState through finish; the while loop re-checks
            // both conditions after every wake-up.
            if(info.mState == TaskInfo.DOWNLOAD_STATE_DOWNLOADING){
                info.mSetState = TaskInfo.DOWNLOAD_STATE_DELETE;
                synchronized (deleteLock) {
                    try {
                        LogHelper.debug("[DownloadTask]Delete, waiting!");
                        while (mTaskList.contains(info)
                                && info.mState == TaskInfo.DOWNLOAD_STATE_DOWNLOADING) {
                            deleteLock.wait();
                        }
                        if (mTaskList.contains(info)) {// 下载线程已结束但未删除该任务
                            mWorkQueue.remove(info);
                            deleteTask(info);
                        }
                    } catch (InterruptedException e) {
                        LogHelper.error("[DownloadTask]Delete, waiting InterruptedException!");
                        e.printStackTrace();
                    }
                }
            }else{
                // Task not running: any queued runnables for it are dropped first, then its files,
                // list entry and index entry are removed.
                mWorkQueue.remove(info);
                deleteTask(info);
            }
            
        } else {
            LogHelper.error("DownloadTask|deleteTask]Bad parameter: position out of size!");
            throw new IOException("Bad parameter: position out of size!");
        }
    }

    /**
     * 获取任务列表
     */
    public ArrayList<TaskInfo> getAllTask() {
        // Returns the live list shared with the workers and the index, not a copy; its order is
        // the position order used by pauseTask, resumeTask and deleteTask.
        return mTaskList;
    }

    /**
     * Returns null when no task has the ID.
     */
    public TaskInfo getTask(long playId){
        for(TaskInfo info:mTaskList){
            if(info.mPlayID==playId){
                return info;
            }
        }
        return null;
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public void pause() {
        // Running downloads notice this after their next buffer and save PAUSED, and queued ones
        // finish as PAUSED as soon as a thread takes them; resume must be called to queue them
        // again.
        mIsPaused = true;
    }

    /**
     * 暂停下载
     */
    public void pauseTask(int position) throws IOException {
        LogHelper.debug("DownloadTask|pauseTask]position:" + position);
        if (position < mTaskList.size()) {
            TaskInfo task = mTaskList.get(position);
            // Only records the request and saves it; the worker checks mSetState after each
            // buffer, and queued runnables for this task are left in the queue to exit on their
            // own.
            task.mSetState = TaskInfo.DOWNLOAD_STATE_PAUSED;
            task.save();
        } else {
            LogHelper.error("DownloadTask|pauseTask]Bad parameter: position out of size!");
            throw new IOException("Bad parameter: position out of size!");
        }
    }

    public void resume() {
        // Has no effect unless paused; start then queues every unfinished task, but tasks with a
        // per-task pause still stop at once.
        if (mIsPaused) {
            mIsPaused = false;
            start();
        }
    }

    /**
     * 重新開始下载暫停的条目
     */
    public void resumeTask(int position) throws IOException {
        LogHelper.debug("DownloadTask|pauseTask]position:" + position);
        if (position < mTaskList.size()) {
            TaskInfo task = mTaskList.get(position);
            // Setting NOT_START removes the per-task pause so the new runnable goes ahead, though
            // the global pause flag still stops it.
            task.mSetState = TaskInfo.DOWNLOAD_STATE_NOT_START;
            task.save();
            if (mExecutor != null) {
                mExecutor.execute(new Download(this, task));
            } else {
                LogHelper.error("DownloadTask|pauseTask]ExecutorService is null!");
            }
        } else {
            LogHelper.error("DownloadTask|pauseTask]Bad parameter: position out of size!");
            throw new IOException("Bad parameter: position out of size!");
        }
    }

    /**
     * Runs one task on a pool thread and goes through its records in list order, skipping COMPLETE
     * ones so a resumed task picks up at its first unfinished record.
     */
    static class Download implements Runnable {
        final DownloadTask owner;
        TaskInfo mInfo = null;

        public Download(DownloadTask paramOwner, TaskInfo info) {
            owner = paramOwner;
            mInfo = info;
        }

        /**
         * Sets mState while holding deleteLock and wakes any deleteTask waiting for this task to
         * stop.
         */
        private void finish(int state) {
            synchronized (owner.deleteLock) {
                mInfo.mState = state;
                owner.deleteLock.notifyAll();
            }
        }

        public void run() {
            // Checked before mState becomes DOWNLOADING, so a paused task is never shown as
            // downloading.
            if (owner.mIsPaused
                    || mInfo.mSetState == TaskInfo.DOWNLOAD_STATE_PAUSED) {
                LogHelper.debug("[DownloadTask|Download]Task["
                        + mInfo.mPlayID + "]Paused!");
                finish(TaskInfo.DOWNLOAD_STATE_PAUSED);
                return;
            }
            mInfo.mState = TaskInfo.DOWNLOAD_STATE_DOWNLOADING;
            mInfo.mHttpError = false;
            ArrayList<DownloadRecord> list = mInfo.mDownloadList;
            for (int i = 0; i < list.size(); i++) {
                DownloadRecord record = list.get(i);
                LogHelper.debug("[DownloadTask|Download]record[" + i
                        + "]start download " + record.mState + " file="
                        + record.mFileName);
                if (record.mState != TaskInfo.DOWNLOAD_STATE_COMPLETE) {// 如果某段视频下载数据已完整，不必重新下载
                    owner.downloadFile(record, mInfo);
                }
                // Handles a delete request here: it removes the task and then notifies; mState
                // stays DOWNLOADING, but the task is no longer in the list, which ends
                // deleteTask's wait loop.
                if (mInfo.mSetState == TaskInfo.DOWNLOAD_STATE_DELETE) {
                    LogHelper.debug("[DownloadTask|Download]task delete!");
                    owner.deleteTask(mInfo);
                    synchronized (owner.deleteLock) {
                        LogHelper.debug("[DownloadTask]task delete, notify!");
                        owner.deleteLock.notifyAll();
                    }
                    return;
                }
                if (owner.mIsPaused
                        || mInfo.mSetState == TaskInfo.DOWNLOAD_STATE_PAUSED) {
                    finish(TaskInfo.DOWNLOAD_STATE_PAUSED);
                    return;
                }
                // An error from downloadFile stops the task before later records; with three
                // records and a 404 on the second, record two and the task become PAUSED, record
                // three is never tried, and a later resume skips record one.
                if (mInfo.mHttpError&& mInfo.mState != TaskInfo.DOWNLOAD_STATE_COMPLETE) {
                    finish(TaskInfo.DOWNLOAD_STATE_PAUSED);
                    return;
                }
            }

            if(mInfo.mHttpError&& mInfo.mState != TaskInfo.DOWNLOAD_STATE_COMPLETE){
                finish(TaskInfo.DOWNLOAD_STATE_PAUSED);
                return;// 侦测如果有HTTP ERROR，则强行把这个下载任务的状态设置为PAUSE
            }
            // The task is COMPLETE only after every record ran with no pause, delete or error.
            finish(TaskInfo.DOWNLOAD_STATE_COMPLETE);
        }
    }

    /**
     * One URL segment saved to one local file; save and the stream constructor must keep the same
     * field order inside the task's .cf file.
     */
    public static class DownloadRecord {
        final DownloadTask owner;

        public String mUrl = null;
        public String mFileName = null;
        public long mFileSize = 0;
        public long mDownloadSize = 0;
        public int mState = 0;

        public DownloadRecord(DownloadTask paramOwner, String url, long fileSize) {
            owner = paramOwner;
            mUrl = url;
            // The name is the URL's hashCode in decimal and may start with a minus sign; the same
            // URL always gives the same name, which lets downloadFile find and resume its partial
            // file after a restart.
            mFileName = Integer.toString(url.hashCode());
            mFileSize = fileSize;
            mState = TaskInfo.DOWNLOAD_STATE_NOT_START;
        }

        public DownloadRecord(DownloadTask paramOwner, ObjectInputStream dis)
                throws IOException {
            owner = paramOwner;
            // Reads the URL, file name, file size, downloaded size and state, in the order save
            // writes them.
            mUrl = dis.readUTF();
            mFileName = dis.readUTF();
            mFileSize = dis.readLong();
            mDownloadSize = dis.readLong();
            mState = dis.readInt();
        }

        /**
         * Removes only this segment's file; the record stays in its task's list.
         */
        public void delete() {
            File file = new File(FILE_PATH + mFileName);
            if (file.exists()) {
                file.delete();
            }
        }

        /**
         * 获取下载本地保存為文件的文件名
         */
        public String getDownloadFileName() {
            return FILE_PATH + mFileName;
        }

        public void save(ObjectOutputStream dos) throws IOException {
            // A null stream writes nothing.
            if (dos != null) {
                dos.writeUTF(mUrl);
                dos.writeUTF(mFileName);
                dos.writeLong(mFileSize);
                dos.writeLong(mDownloadSize);
                dos.writeInt(mState);
            }
        }
    }

    /**
     * One video and its ordered records. mState is set by the worker (download state), while
     * mSetState holds what the caller asked for; both are kept in FILE_PATH/<playId>.cf.
     */
    public static class TaskInfo {
        final DownloadTask owner;
        private VideoDetail mVideo = null; // 视频实体类
        long mPlayID = -1; // 播放ID
        private long mDownloadCount = 0;
        long mTotalLength = 0;
        int mState = DOWNLOAD_STATE_NOT_START; // 下载任务状态
        int mSetState = DOWNLOAD_STATE_NOT_START; // 上一次操作任务状态
        boolean mHttpError = false; // 本任务最近一次下载是否出错
        ArrayList<DownloadRecord> mDownloadList = null; // 下载地址列表

        /**
         * 从该任务的.cf文件读取任务
         */
        public TaskInfo(DownloadTask ownerparam, long playId)
                throws IOException, ClassNotFoundException {
            owner = ownerparam;
            // -1 means no play ID and is rejected; a missing .cf file also raises IOException,
            // which loadTaskList catches to skip that ID.
            if (playId != -1) {
                File file = new File(FILE_PATH + playId + ".cf");
                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(file);
                    // Reads the VideoDetail object, play ID, count, total length, mState,
                    // mSetState, record count and then each record, in the order save writes them.
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    mVideo = (VideoDetail) ois.readObject();
                    mPlayID = ois.readLong();
                    mDownloadCount = ois.readLong();
                    mTotalLength = ois.readLong();
                    mState = ois.readInt();
                    mSetState = ois.readInt();
                    int size = ois.readInt();
                    mDownloadList = new ArrayList<DownloadRecord>();
                    for (int i = 0; i < size; i++) {
                        DownloadRecord record = new DownloadRecord(ownerparam,ois);
                        mDownloadList.add(record);
                    }
                } else {
                    throw new IOException("File:" + file.getName()
                            + " does not exist!");
                }
            } else {
                throw new IOException("Parameter is null!");
            }
        }

        public TaskInfo(DownloadTask ownerparam, VideoDetail video)
                throws IOException {
            owner = ownerparam;
            String url = null;
            if (video == null) {
                throw new IOException(
                        "Bad Parameter : is null or PlayId is null!");
            } else {
                mVideo = video;
                mPlayID = mVideo.getPlayId();
                // A URL that is blank or the word "null" counts as absent and raises IOException.
                if (ownerparam.isNotEmpty(mVideo.getMobileUrl())) {
                    url = mVideo.getMobileUrl();
                }
                if (url == null) {
                    throw new IOException("Bad parameter : Video.url is null!");
                }
            }
            mDownloadList = new ArrayList<DownloadRecord>();
            // A comma-separated URL becomes one record per piece with size 0, to be filled from
            // Content-Length on a 200 reply, so "u1,u2,u3" gives three records; a single URL uses
            // the video's reported file size.
            if (url.contains(",")) {
                for (String segment : url.split(",")) {
                    mDownloadList.add(new DownloadRecord(this.owner, segment, 0));
                }
            } else {
                long fileSize = mVideo.getFileSize();
                LogHelper.error("[DownloadTask]get file size:" + fileSize);
                DownloadRecord record = new DownloadRecord(this.owner,url, fileSize);
                mDownloadList.add(record);
            }
            mState = DOWNLOAD_STATE_NOT_START;
        }

        /**
         * Shared by TaskInfo.mState, TaskInfo.mSetState and DownloadRecord.mState; DELETE is
         * private because it only appears as a request in mSetState.
         */
        public static final int DOWNLOAD_STATE_NOT_START = 0; // 未開始
        public static final int DOWNLOAD_STATE_DOWNLOADING = 1; // 下载中
        public static final int DOWNLOAD_STATE_PAUSED = 2; // 已暂停
        public static final int DOWNLOAD_STATE_COMPLETE = 3; // 下载完毕
        private static final int DOWNLOAD_STATE_DELETE = 4;

        /**
         * 删除该任务的视频和相关资源
         */
        /* package */void delete() {
            // Removes each segment file and then the .cf file; the caller must still drop the task
            // from the list and rewrite the index, as DownloadTask.deleteTask does.
            for (DownloadRecord record : mDownloadList) {
                record.delete();
            }
            File file = new File(FILE_PATH + mPlayID + ".cf");
            if (file.exists()) {
                file.delete();
            }
        }

        public ArrayList<DownloadRecord> getDownloadList() {
            return mDownloadList;
        }

        public long getDownloadSize() {
            // Sums progress over all records, so records at 10 MB and 20 MB give 30 MB.
            long total = 0;
            if (mDownloadList != null) {
                for (int i = 0; i < mDownloadList.size(); i++) {
                    total += mDownloadList.get(i).mDownloadSize;
                }
            }
            return total;
        }

        public long getPlayID() {
            return mPlayID;
        }

        public int getState() {
            return mState;
        }

        public long getTotalLength() {
            return mTotalLength;
        }

        public VideoDetail getVideo() {
            return mVideo;
        }

        public String getVideoTitle() {
            if (mVideo != null) {
                return mVideo.getVideoTitle();
            }
            return null;
        }

        public void save() throws IOException {
            // The file name comes from mVideo's play ID, so mVideo must be set; each call
            // overwrites the whole .cf file, in the order the stream constructor reads.
            long playId = mVideo.getPlayId();
            File file = new File(FILE_PATH + playId + ".cf");
            FileOutputStream fos = new FileOutputStream(file);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(mVideo);
            oos.writeLong(mPlayID);
            oos.writeLong(mDownloadCount);
            oos.writeLong(mTotalLength);
            oos.writeInt(mState);
            oos.writeInt(mSetState);
            oos.writeInt(mDownloadList.size());
            for (DownloadRecord record : mDownloadList) {
                record.save(oos);
            }
            oos.flush();
            oos.close();
        }
    }

    /**
     * Work queue for the pool, extended so pending downloads can be removed by task.
     */
    static class DownloadTaskQueue<T extends Runnable> extends LinkedBlockingQueue<Runnable>{
        final DownloadTask owner;
        private static final long serialVersionUID = -2567484752818965055L;

        DownloadTaskQueue(DownloadTask paramOwner){
            super();
            owner=paramOwner;
        }
        @Override
        public boolean remove(Object obj){
            // Any argument that is not a TaskInfo is ignored. For a TaskInfo, it checks a snapshot
            // of the queue and removes every Download whose mInfo is that same object. It always
            // returns false, so callers cannot tell whether anything was removed.
            if(obj instanceof TaskInfo){
                TaskInfo info=(TaskInfo)obj;
                Object[] array=toArray();
                if(array!=null){
                    for(int i=0;i<array.length;i++){
                        Download download=(Download)array[i];
                        if(download.mInfo==info){
                            super.remove(download);
                        }
                    }
                }
            }
            return false;

        }

    }

}
