/*
 * Routes Runnables to one of three single-thread executors or to the main looper by ThreadType.
 * Work of one type runs in submission order. Only the gestures queue has a size limit.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadDispatcher {
    private static final ThreadPoolExecutor gesturesExecutor;
    private static final ThreadPoolExecutor pongExecutor;
    private static final ThreadPoolExecutor getDataExecutor;
    private static int maxQueueSize;

    public enum ThreadType {
        GESTURES,
        PONG,
        MAIN_THREAD,
        GET_DATA
    }

    static {
        // Only the GESTURES branch reads this limit.
        maxQueueSize = 10;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // With core size equal to max size and core timeout left at its default, the 20-second
        // keep-alive has no effect. The one thread stays alive and the queue is unbounded.
        gesturesExecutor = new ThreadPoolExecutor(1, 1, 20L, timeUnit, new LinkedBlockingQueue());
        pongExecutor = new ThreadPoolExecutor(1, 1, 20L, timeUnit, new LinkedBlockingQueue());
        getDataExecutor = new ThreadPoolExecutor(1, 1, 20L, timeUnit, new LinkedBlockingQueue());
    }

    public static void execute(Runnable runnable, ThreadType threadType) {
        switch (threadType) {
            case GESTURES: {
                final ThreadPoolExecutor threadPoolExecutor = gesturesExecutor;
                // Rejects only when more than 10 tasks are already waiting, so up to 11 can queue.
                // The throw reaches the caller.
                if (threadPoolExecutor.getQueue().size() > maxQueueSize) {
                    throw new RuntimeException("Can't execute task, exceed max queue size of " + maxQueueSize);
                }
                threadPoolExecutor.execute(runnable);
                break;
            }
            case PONG:
                pongExecutor.execute(runnable);
                break;
            case MAIN_THREAD:
                // A new Handler is made per call; the runnable runs later on the main thread, not
                // inline.
                new Handler(Looper.getMainLooper()).post(runnable);
                break;
            case GET_DATA:
                getDataExecutor.execute(runnable);
                break;
            default:
                break;
        }
    }
}
