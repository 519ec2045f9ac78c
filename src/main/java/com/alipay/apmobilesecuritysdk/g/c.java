/*
 * Runs queued tasks one at a time until the queue empties, locking a only while taking each task
 * and never while running it.
 */
package com.alipay.apmobilesecuritysdk.g;

/**
 * 依次执行任务队列中的任务, 队列为空时结束
 */
final class c implements Runnable {
    private final b a;

    c(b manager) {
        this.a = manager;
    }

    @Override
    public final void run() {
        while (true) {
            Runnable task;
            synchronized (a) {
                task = a.c.pollFirst();
                if (task == null) {
                    a.b = null;
                    return;
                }
            }
            try {
                task.run();
            } catch (Exception e) {
                // A task that throws is printed and skipped, and the loop moves on to the next
                // one.
                e.printStackTrace();
            }
        }
    }
}
