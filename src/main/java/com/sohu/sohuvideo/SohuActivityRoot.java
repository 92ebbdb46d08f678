/*
 * Abstract base for these screens: it removes the title bar, filters and guards key and touch
 * dispatch, and offers helpers for login state and observers. Network observing registers a
 * connectivity receiver and must be paired with removeNetworkInfoObserver. showExitDialog chooses
 * between a plain exit prompt and a warning when preload or upload tasks are running. stayAwake
 * lazily creates a CPU-only wake lock and drops it after release.
 */
package com.sohu.sohuvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.sohu.app.appHelper.netHelper.NetworkInfoObservable;
import com.sohu.app.sharepreferences.ConfigurationSharedPreferences;
import com.sohu.app.widgetHelper.DialogTools;
import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;
import com.sohu.common.database.EventBus;
import com.sohu.common.task.TaskState;
import com.sohu.common.task.manager.TaskManager;
import com.sohu.tvpay1602.R;

import java.util.Observer;

public abstract class SohuActivityRoot extends Activity {

    private static final String TAG = "SohuActivityRoot";

    
    /**
     * 电源管理器控制服务对象
     */
    private PowerManager.WakeLock mWakeLock = null;
    
    /**
     * When true, dispatchKeyEvent forwards only volume, home, back, search and delete keys and
     * consumes all others. Subclasses clear it in onCreate to allow full keyboard input.
     */
    protected boolean needFilterTouch = true;

    /**
     * 正在下载退出操作回调
     */
    private DialogOnClickListener mDialogOnClickListener = new ExitDialogClickListener(this);
    /**
     * 退出确定操作回调
     */
    private DialogOnClickListener exitDialogListener = new ExitConfirmClickListener(this);

    /**
     * 正在下载或上传时的退出提示对话框
     */
    private Dialog getDialogDownloading() {
        // Offers exit, cancel and run-in-background choices, all handled by
        // mDialogOnClickListener.
        return DialogTools.dialogCustom(this, getString(R.string.exit_when_downloading_or_uploading), R.drawable.icon, null, getString(
                R.string.exit), getString(R.string.cancel), getString(R.string.run_in_background), mDialogOnClickListener);
    }

    /**
     * 退出提示对话框
     */
    private Dialog getExitDialog() {
        String strExitLabel = getResources().getString(R.string.exit_content);
        return DialogTools.dialogCustom(this, strExitLabel, R.drawable.icon, null, getResources().getString(R.string.ok), null,
                getString(R.string.cancel), exitDialogListener);
    }

    /**
     * 向数据观察者添加一个观察
     */
    public void addDatabaseObservable(java.util.Observer observer) {
        EventBus.getInstance().addObserver(observer);
    }

    public void addNetworkInfoObserver(Observer observer) {
        // Registers the shared receiver for connectivity broadcasts and adds the observer. Calling
        // removeNetworkInfoObserver without this first makes unregisterReceiver throw
        // IllegalArgumentException.
        IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(NetworkInfoObservable.getInstance().getNetEventReceiver(), connectivityFilter);
        NetworkInfoObservable.getInstance().addObserver(observer);
    }

    /**
     * 判断用户是否登录
     *
     * @return 已登录返回true， 未登录返回false
     */
    protected boolean isLogin() {
        boolean isAutoLogin = ConfigurationSharedPreferences.getIsAutoLogin(this);
        boolean isLogin = ConfigurationSharedPreferences.getIsLogin(this);
        // Either flag counts as logged in, so logout clears both.
        return isAutoLogin || isLogin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before a subclass calls setContentView, which is why subclasses call
        // super.onCreate first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // Keys pass when filtering is off or the key is in the allowed set. Any exception or
            // error thrown during dispatch is swallowed.
            if (!needFilterTouch || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
                    || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
                    || event.getKeyCode() == KeyEvent.KEYCODE_HOME
                    || event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
                    || event.getKeyCode() == KeyEvent.KEYCODE_DEL)) {
                return super.dispatchKeyEvent(event);
            }
        } catch (Exception e) {
            // 忽略分发过程中的异常
        } catch (Error e) {
            // 忽略分发过程中的错误
        }

        // Blocked keys and dispatch failures are both reported as consumed.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // 忽略分发过程中的异常
        } catch (Error e) {
            // 忽略分发过程中的错误
        }
        // A touch event whose dispatch threw is reported as consumed instead of crashing.
        return true;
    }

    /**
     * 关闭输入法键盘
     */
    public final void hideSoftInputFromWindow() {
        // 关闭键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Each step may be null when there is no service, no focused view or no window token, and
        // any of these ends the call silently.
        if (null != imm) {
            View view = getCurrentFocus();
            if (null != view) {
                IBinder token = view.getWindowToken();
                if (null != token) {
                    imm.hideSoftInputFromWindow(token, 0);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key closes this screen and broadcasts the search action with from=search. The
        // event still goes to super.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            finish();
            Intent searchIntent = new Intent("com.sohu.sohuvideo.action.search");
            searchIntent.putExtra("from", "search");
            sendBroadcast(searchIntent);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 从数据观察者中移除之前添加的一个观察
     */
    public void removeDatabaseObservable(java.util.Observer observer) {
        EventBus.getInstance().deleteObserver(observer);
    }

    public void removeNetworkInfoObserver(Observer observer) {
        unregisterReceiver(NetworkInfoObservable.getInstance().getNetEventReceiver());
        NetworkInfoObservable.getInstance().deleteObserver(observer);
    }

    protected void safeShowDialog(int id) {
        // Skips the dialog while the activity is finishing.
        if (!this.isFinishing()) {
            showDialog(id);
        }
    }

    /**
     * 显示退出对话框
     */
    public void showExitDialog() {
        // 有预加载或上传任务正在运行时，提示正在下载
        TaskManager preloadManager = TaskManager.getInstance("preload");
        TaskManager uploadManager = TaskManager.getInstance("video_upload");
        // A manager counts only if it has tasks and at least one is RUNNING. Either manager
        // qualifies for the downloading warning.
        if ((preloadManager.getTaskCount() > 0 && preloadManager.hasTaskInState(TaskState.RUNNING.toString()))
                || (uploadManager.getTaskCount() > 0 && uploadManager.hasTaskInState(TaskState.RUNNING.toString()))) {
            getDialogDownloading().show();
        } else {
            getExitDialog().show();
        }
    }

    public void stayAwake(boolean awake) {
        // The lock is created lazily as a partial wake lock that keeps only the CPU running.
        if(mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "powerManager"); //只保持CPU运行
        }
        if(awake) {
            // The lock is acquired only when not held, so repeated true calls do not stack it.
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        } else {
            // The lock is released only when held, then dropped so that the next call builds a
            // fresh one.
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
                mWakeLock = null;
            }
        }
    }

}
