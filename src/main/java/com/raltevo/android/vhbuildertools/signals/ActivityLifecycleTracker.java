/*
 * Watches activity lifecycle events across the whole app and hooks each activity's window to
 * capture touches, keyboard input, layout and scroll changes. registerLifecycleCallbacks
 * subscribes this object to the Application. Created activities are registered with windowTracker,
 * and destroyed ones are unregistered. When an activity starts, viewObserver is attached to its
 * decor view tree, and then trackScreen wraps the window callback, installs the keyboard watcher
 * and reports screen changes. Stopping removes those view tree listeners. The firstLaunch flag and
 * lastActivityName are shared across every activity seen, and trackContext runs the create and
 * screen-tracking steps for an activity passed in directly.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.raltevo.android.vhbuildertools.lifecycle.FragmentLifecycleRegistrar;

import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityLifecycleTracker extends BaseActivityCallbacks {
  /**
   * Starts true and is cleared by the first trackScreen call; compareAndSet makes
   * logger.trackActivity fire once per tracker even if two calls race.
   */
  private final AtomicBoolean firstLaunch = new AtomicBoolean(true);
  private final ActivityTracker logger;
  private final Context context;
  private final GestureCollector touchListener;
  private final ResultCallback keyboardWatcher;
  private final FragmentLifecycleRegistrar windowTracker;
  private final ViewHierarchyCollector fragmentTracker;
  private final LayoutChangeListener viewObserver;
  /**
   * Starts empty, so the first activity tracked is always reported; after that only a change of
   * activity class triggers a report.
   */
  private String lastActivityName = "";

  public ActivityLifecycleTracker(ActivityTracker logger, Context context, GestureCollector listener,
                                  ResultCallback keyboardWatcher, ViewHierarchyCollector fragmentTracker, LayoutChangeListener viewObserver) {
    this.logger = logger;
    this.context = context;
    this.touchListener = listener;
    this.keyboardWatcher = keyboardWatcher;
    // Built from this tracker rather than injected like the other collaborators; the null checks
    // before its use guard against create returning null.
    this.windowTracker = FragmentLifecycleRegistrar.create(this);
    this.fragmentTracker = fragmentTracker;
    this.viewObserver = viewObserver;
  }

  private void attachActivity(Activity activity) {
    try {
      if (windowTracker != null)
        windowTracker.register(activity);
    } catch (Exception e) {
      Logger2.logErrorThrowable(e);
    }
  }

  private void trackScreen(Activity activity) {
    try {
      // Only the first screen ever tracked takes this branch; every later activity goes straight
      // to the window and keyboard hooks.
      if (firstLaunch.compareAndSet(true, false)) {
        logger.trackActivity(activity);
      }
      wrapWindowCallback(activity.getWindow(), activity.getClass());
      registerKeyboardWatcher(activity);
      // Compares full class names but reports the simple name, so A then B then A reports A, B, A,
      // while restarting A after A reports nothing.
      if (!lastActivityName.equals(activity.getClass().getName())) {
        logger.trackScreen(activity.getClass().getSimpleName());
        lastActivityName = activity.getClass().getName();
      }
    } catch (Exception e) {
      Logger2.logErrorThrowable(e);
    }
  }

  private void registerKeyboardWatcher(Activity activity) {
    try {
      Logger2.logDebug("registering keyboard watcher");
      KeyboardEventTracker.install(activity, touchListener, keyboardWatcher);
    } catch (Exception ex) {
      Logger2.logErrorThrowable(ex);
    }
  }

  @Override
  public void onPaused(Activity activity, Class type) {
    // A null type skips everything; a non-null type with a null activity still logs the class but
    // skips the fragment scan.
    if (type != null) {
      try {
        logger.trackClass(type);
        if (activity != null) {
        fragmentTracker.scanActivity(activity, TriggerType.FRAGMENT);
        }
      } catch (Exception e) {
        Logger2.logErrorThrowable(e);
      }
    }
  }

  @Override
  public void onDetached(Activity activity, Class type) {
    // Re-applies the window wrap and keyboard watcher for the activity; the check in
    // wrapWindowCallback keeps an already wrapped callback from being wrapped twice.
    if (activity != null) {
      try {
        wrapWindowCallback(activity.getWindow(), activity.getClass());
        registerKeyboardWatcher(activity);
      } catch (Exception e) {
        Logger2.logErrorThrowable(e);
      }
    }
  }

  /** Registers Activity lifecycle callbacks to listen on application wide activity events */
  public void registerLifecycleCallbacks() {
    // If no Application can be derived from the context, no lifecycle events arrive and only a
    // warning is logged.
    Application app = SignalsUtil.getApplicationFrom(context);
    if (app != null) {
      app.registerActivityLifecycleCallbacks(this);
    } else {
      Logger2.log(Log.WARN,"Can't register to lifecycle callbacks. Failed to get application instance from context");
    }
  }

  /** Called when any Activity instance is created in the application */
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    attachActivity(activity);
  }

  /** Called when any Activity instance is destroyed in the application */
  @Override
  public void onActivityDestroyed(Activity activity) {
    try {
      if (windowTracker != null)
        windowTracker.unregister(activity);
    } catch (Exception e) {
      Logger2.logErrorThrowable(e);
    }
  }

  /** Called when any Activity instance starts in the application */
  @Override
  public void onActivityStarted(Activity activity) {
    try {
      viewObserver.setActivity(activity);
      ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
      // ViewTreeObserver throws IllegalStateException on a dead observer, so listeners are only
      // added while it is alive.
      if (observer.isAlive()) {
        observer.addOnGlobalLayoutListener(viewObserver);
        observer.addOnScrollChangedListener(viewObserver);
      }
    } catch (Exception e) {
      Logger2.logErrorThrowable(e);
    }
    // Kept outside the try above so screen tracking still runs when attaching the layout listeners
    // fails.
    trackScreen(activity);
  }

  /** Called when any Activity instance stops in the application */
  @Override
  public void onActivityStopped(Activity activity) {
    try {
      ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
      // If the observer is no longer alive, the listeners are not removed from it.
      if (observer.isAlive()) {
        observer.removeOnGlobalLayoutListener(viewObserver);
        observer.removeOnScrollChangedListener(viewObserver);
      }
    } catch (Exception e) {
      Logger2.logErrorThrowable(e);
    }
  }

  public void trackContext(Context ctx) {
    try {
      // Contexts that are not activities are ignored without logging.
      if (ctx instanceof Activity) {
        Activity activity = (Activity) ctx;
        attachActivity(activity);
        trackScreen(activity);
      }
    } catch (Exception e) {
      Logger2.logErrorThrowable(e);
    }
  }

  public void wrapWindowCallback(Window window, Class viewType) {
    if (window == null)
      return;
    try {
      Window.Callback callback = window.getCallback();
      // Skips wrapping when there is no callback or its class is TouchEventInterceptor or a
      // supertype of it, so a window is not wrapped again on each start.
      if (callback != null && !callback.getClass().isAssignableFrom(TouchEventInterceptor.class)) {
        window.setCallback(new TouchEventInterceptor(callback, context, viewType,
            touchListener, new GestureDetector(context, touchListener)));
      }
    } catch (Exception e) {
      Logger2.logErrorThrowable(e);
    }
  }
}
