/*
 * Tracks every activity from creation to destruction through lifecycle callbacks registered in the
 * constructor, and stores the application context in a static field once onCreate runs. The static
 * list lets finishAllActivity close the remaining screens, while exitDebug acts only with a
 * debugger attached, calling the subclass's onAppExit before ending the process.
 */
package com.norretia.fanyi.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: keeps the application context and the list of open activities.
 */
public abstract class SuperApplication extends Application {
    /**
     * Null until onCreate has run, so getContext returns null if called earlier, for example from
     * a subclass constructor or a static initializer.
     */
    protected static Context mContext;
    /**
     * Static and shared by every instance; holds each activity from its created callback to its
     * destroyed callback, in creation order.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * The activity list is kept from construction on, so it also works for an Application
     * subclass whose onCreate does not reach this class's.
     */
    public SuperApplication() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Activity does not override equals, so this removes by identity and the destroyed
                // screen is no longer referenced here.
                activities.remove(activity);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 关闭所有打开的页面
     */
    public static void finishAllActivity() {
        // Loops over a copy, so a removal from the shared list while screens finish cannot break
        // the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Empties the list at once; the destroyed callbacks that arrive later then find nothing to
        // remove.
        activities.clear();
    }

    protected abstract void onAppExit();

    /**
     * 调试状态下直接退出
     */
    protected void exitDebug() {
        if (Debug.isDebuggerConnected()) {
            // Runs the subclass hook before the process ends; with no debugger attached the method
            // does nothing at all.
            onAppExit();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
