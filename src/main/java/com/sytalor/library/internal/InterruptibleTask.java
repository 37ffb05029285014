package com.sytalor.library.internal;

/**
 * A task whose run can be stopped from another thread: Interrupt interrupts the thread that is
 * running it.
 */
public abstract class InterruptibleTask extends JavaTask {

    private volatile Thread runner;

    @Override
    public byte[] Run() {
        runner = Thread.currentThread();
        try {
            return super.Run();
        } finally {
            runner = null;
        }
    }

    public void Interrupt() {
        final Thread thread = runner;
        if (thread != null) {
            thread.interrupt();
        }
    }
}
