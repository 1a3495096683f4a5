package com.raltevo.android.vhbuildertools.signals;

import android.os.Handler;
import android.os.Looper;

/**
 * This is a utility class that allows running one task after a delay.
 * If this task is queued again a second time while its still waiting,
 * the previous task is cancelled and only this new coming task will be executed.
 * */
public class DelayedTaskRunner {

  private Handler handler;
  private Runnable pendingTask;

  /**
   * A null looper leaves the handler unset, so every later postDelayed call is silently ignored.
   */
  public DelayedTaskRunner(Looper looper) {
    if (looper == null)
      return;
    handler = new Handler(looper);
  }

  public void postDelayed(Runnable task, long delayMillis) {
    if (handler == null)
      return;
    try {
      // Cancelling the earlier task before storing the new one keeps at most one task queued on
      // this runner.
      if (pendingTask != null) {
        handler.removeCallbacks(pendingTask);
      }
      pendingTask = task;
      handler.postDelayed(task, delayMillis);
    } catch (Exception e) {
      Logger2.logErrorMessage("handler failed to execute task");
    }
  }
}
