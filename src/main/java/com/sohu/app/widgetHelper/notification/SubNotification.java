/*
 * Posts and removes system notifications through the NotificationManager looked up from the stored
 * context. Subclasses supply only the notification's content by implementing setNotification.
 * showNotification creates a blank Notification, hands it to that method, then posts it under the
 * given tag and id. Each method looks up the manager again instead of caching it, so the context
 * must stay usable for the object's whole lifetime.
 */
package com.sohu.app.widgetHelper.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public abstract class SubNotification
{
    private Context notificationContext;
    public static int NOTIFICATION_PUSH = 3;
    public static String versionChar = "v";

    /**
     * <p>
     * 构造一个通知
     * </p>
     * 
     * @param notificationContext Context
     */
    public SubNotification(Context notificationContext)
    {

        this.notificationContext = notificationContext;
    }

    /**
     * <p>
     * 清除所有通知
     * </p>
     */
    public void cancelAllNotification()
    {
        NotificationManager notificationManager = (NotificationManager) notificationContext
                .getSystemService(notificationContext.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * <p>
     * 清除指定标记的通知
     * </p>
     * 
     * @param taskId String
     * @param id int
     */
    public void cancelNotification(String taskId, int id)
    {
        NotificationManager notificationManager = (NotificationManager) notificationContext
                .getSystemService(notificationContext.NOTIFICATION_SERVICE);
        // A null tag uses the id-only overload; otherwise the manager matches a posted
        // notification by the tag and id pair, so both must equal what was passed to
        // showNotification.
        if (taskId == null)
        {
            notificationManager.cancel(id);
        }
        else
        {
            notificationManager.cancel(taskId, id);
        }
    }

    /**
     * <p>
     * 显示一个通知
     * </p>
     * 
     * @param taskId String
     * @param id int
     */
    public void showNotification(String taskId, int id)
    {
        NotificationManager notificationManager = (NotificationManager) notificationContext
                .getSystemService(notificationContext.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        // The subclass must fill every field here, before notify, because changes made to this
        // object after notify are not shown until it is posted again.
        setNotification(notification);
        notificationManager.notify(taskId, id, notification);
    }

    /**
     * <p>
     * 设置通知实例
     * </p>
     * 
     * @param notification Notification
     */
    public abstract void setNotification(Notification notification);
}
