package com.sytalor.library.internal;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A task that keeps collecting between runs. Its callbacks run on its own looper thread, which
 * getTaskHandler starts on first use and Finish stops.
 */
public abstract class TaskLooper extends JavaTask {

    private HandlerThread thread;
    private Handler handler;

    public synchronized Handler getTaskHandler() {
        if (handler == null) {
            thread = new HandlerThread(getClass().getSimpleName());
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public synchronized void Finish() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }
}
