/*
 * Runs one video upload as a task: registers it if the entity has no video id, sends the file part
 * by part, then closes it with a final request. A token read from getTaskRomdom at the start is
 * compared again before each step; once it differs, run returns quietly without calling
 * onException or onFinish. Failures at any step go to onException and a confirmed close to
 * onFinish, each recording a statistics event before the base handling. resovleDB maps task events
 * onto the stored upload record.
 */
package com.sohu.app.upload.task;

import com.sohu.app.database.impl.UploadAccess;
import com.sohu.app.statistics.StatisticsOrUpgrade;
import com.sohu.app.upload.UploadXmlParser;
import com.sohu.app.upload.entity.UploadEntity;
import com.sohu.app.upload.entity.VideoUploadEntity;
import com.sohu.app.upload.http.UploadHttpAction;
import com.sohu.common.log.LogHelper;
import com.sohu.common.task.TaskInfo;
import com.sohu.common.task.BaseTask;
import com.sohu.common.task.TaskEvent;
import com.sohu.common.util.IntervalTimer;

/**
 * 上传功能task
 */
public class UploadTask extends BaseTask
{

    private VideoUploadEntity videoUploadEntity;

    /**
     * Reset to its default interval at construction; run feeds it part timings to decide when to
     * call onRefreshUI.
     */
    private IntervalTimer timer = new IntervalTimer();

    public UploadTask()
    {
        timer.resetToDefault();
    }

    public boolean canStop()
    {
        return true;
    }

    public TaskInfo getTaskInfo()
    {
        return videoUploadEntity;
    }

    @Override
    public void onException()
    {
        // 处理统计
        if (getTaskInfo() != null && getTaskInfo() instanceof UploadEntity)
        {
            // This record differs from the one in onFinish only in its fourth argument, 2 instead
            // of 1.
            UploadEntity ue = (UploadEntity) getTaskInfo();

            StatisticsOrUpgrade upgrade = new StatisticsOrUpgrade();
            upgrade.startRecord_userBehavior("5", String.valueOf(ue
                    .getVideoId()), String.valueOf(System.currentTimeMillis()),
                    "2", "1");
        }
        super.onException();
    }

    @Override
    public void onFinish()
    {
        // 处理统计
        if (getTaskInfo() != null && getTaskInfo() instanceof UploadEntity)
        {
            UploadEntity ue = (UploadEntity) getTaskInfo();
            StatisticsOrUpgrade upgrade = new StatisticsOrUpgrade();
            upgrade.startRecord_userBehavior("5", String.valueOf(ue
                    .getVideoId()), String.valueOf(System.currentTimeMillis()),
                    "1", "1");
        }
        super.onFinish();
    }

    public void resovleDB(TaskEvent event)
    {
        // CANCEL and FINISH delete the stored record, FIRST adds it and REFRESH updates it; any
        // other event leaves the store untouched.
        if (event == TaskEvent.CANCEL || event == TaskEvent.FINISH)
        {
            UploadAccess.deleteUpload(videoUploadEntity, null);
        }
        else if (event == TaskEvent.FIRST)
        {
            UploadAccess.addUpload(videoUploadEntity, null);
        }
        else if (event == TaskEvent.REFRESH)
        {
            UploadAccess.updateUpload(videoUploadEntity, null);
        }
    }

    public void resovleFile(TaskEvent event)
    {
    }

    @Override
    public void run()
    {
        // Token taken before onRun; checking it under stateWriteLock ends this run at once if the
        // task state changed meanwhile.
        long startRomdom = getTaskRomdom();
        onRun();
        synchronized (stateWriteLock)
        {
            if (startRomdom != getTaskRomdom())
            {
                return;
            }
        }

        // With no entity there is nothing to upload, so the task fails immediately.
        if (videoUploadEntity == null)
        {
            onException();
            return;
        }

        try
        {
            UploadHttpAction action = new UploadHttpAction();

            if (startRomdom != getTaskRomdom())
            {
                return;
            }

            // An id of zero or below means the upload is not registered; when the entity already
            // has an id this block is skipped and sending continues from its current uploadedPart.
            if (videoUploadEntity.getVideoId() <= 0)
            {
                String addUploadResult = action.addUpload(videoUploadEntity);

                // 分析result结果
                UploadXmlParser.parserVideoUpload(addUploadResult,
                        videoUploadEntity);
                // If parsing left the id not positive, registration is treated as failed.
                if (videoUploadEntity.getVideoId() <= 0)
                {
                    onException();
                    return;
                }
                videoUploadEntity.setUploadPath(videoUploadEntity.getUploadPath());
                onRunFirst();
            }

            long nowTime = 0;
            long endTime = 0;
            nowTime = System.currentTimeMillis();
            // The loop also stops when the token changes, leaving uploadedPart at the last
            // accepted part.
            while (videoUploadEntity.getUploadedPart() < videoUploadEntity
                    .getUploadTotal() && startRomdom == getTaskRomdom())
            {
                boolean isSuccess = action.uploadVideoNextPart(videoUploadEntity);
                if (isSuccess)
                {
                    // Only this line advances the count, and only after the server accepted the
                    // part, so a failed part keeps its index.
                    videoUploadEntity.setUploadedPart(videoUploadEntity
                            .getUploadedPart() + 1);

                    endTime = System.currentTimeMillis();
                    // Time is measured per accepted part: parts taking 300 and 400 ms feed tick
                    // 300, then 400.
                    if (timer.tick(endTime - nowTime))
                    {
                        // 到达刷新间隔时刷新界面
                        timer.reset();
                        onRefreshUI();
                    }
                    nowTime = endTime;
                }
                else
                {
                    onException();
                    return;
                }
            }

            // A token change inside the loop ends the run here, before the closing request.
            if (startRomdom != getTaskRomdom())
            {
                return;
            }
            // Reached once all parts are sent; endUpload's answer decides between onFinish and
            // onException.
            if (videoUploadEntity.getUploadedPart() >= videoUploadEntity
                    .getUploadTotal())
            {
                boolean endSuccess = action.endUpload(videoUploadEntity);
                if (endSuccess)
                {
                    onFinish();
                }
                else
                {
                    onException();
                }
            }

        }
        catch (Exception e)
        {
            LogHelper.infoTagged("upload", "Exception = " + e.getMessage());
            LogHelper.logException(e);
            onException();
        }
    }

    @Override
    public void setTaskInfo(TaskInfo taskInfo)
    {
        // Values of any other type are ignored, keeping the current entity.
        if (taskInfo instanceof VideoUploadEntity)
        {
            videoUploadEntity = (VideoUploadEntity) taskInfo;
        }
    }

    public void setVideoUploadEntity(VideoUploadEntity videoUploadEntity)
    {
        this.videoUploadEntity = videoUploadEntity;
    }

}
