/*
 * Builds and holds the single signals collector behind the static facade. initialize constructs it
 * once under a class lock, and getData and addTag reach it through the static instance. The
 * constructor wires a shared collection state, blacklist checker, token manager, view-hierarchy
 * collector and behavior recorder into a risk data reporter, then registers activity lifecycle
 * tracking. registerLifecycle queues the layout listener and this object with EventDispatcher, and
 * markReady at the end of the constructor fires them, so onReady sets collecting. Lifecycle
 * callbacks then add tags and refresh the token.
 */
package com.raltevo.android.vhbuildertools.signals2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.raltevo.android.vhbuildertools.signals.ActivityLifecycleTracker;
import com.raltevo.android.vhbuildertools.signals.ActivityTracker;
import com.raltevo.android.vhbuildertools.signals.BehaviorRecorder;
import com.raltevo.android.vhbuildertools.signals.BlackListChecker;
import com.raltevo.android.vhbuildertools.signals.ClientConfigReader;
import com.raltevo.android.vhbuildertools.signals.CollectionState;
import com.raltevo.android.vhbuildertools.signals.CollectionStrategy;
import com.raltevo.android.vhbuildertools.signals.DelayedTaskRunner;
import com.raltevo.android.vhbuildertools.signals.ErrorResponse;
import com.raltevo.android.vhbuildertools.signals.GestureCollector;
import com.raltevo.android.vhbuildertools.signals.KeyboardInteractionTracker;
import com.raltevo.android.vhbuildertools.signals.LayoutChangeListener;
import com.raltevo.android.vhbuildertools.signals.Logger2;
import com.raltevo.android.vhbuildertools.signals.PongClient;
import com.raltevo.android.vhbuildertools.signals.RiskDataReporter;
import com.raltevo.android.vhbuildertools.signals.SignalsUtil;
import com.raltevo.android.vhbuildertools.signals.StatusReport;
import com.raltevo.android.vhbuildertools.signals.StrategyFactory;
import com.raltevo.android.vhbuildertools.signals.ThreadDispatcher;
import com.raltevo.android.vhbuildertools.signals.TlsDataCollector;
import com.raltevo.android.vhbuildertools.signals.TokenManager;
import com.raltevo.android.vhbuildertools.signals.TokenListener;
import com.raltevo.android.vhbuildertools.signals.ViewHierarchyCollector;
import com.teltatec.signalssdk.model.behavioral.Tag;
import com.teltatec.signalssdk.model.pointer.ClientConfiguration;
import com.teltatec.signalssdk.sdk.PingOneSignalsContentProvider;

import java.util.HashSet;

class SignalsImpl implements ActivityTracker, ReadyListener {
    /**
     * Stays null until a constructor call completes; a failed construction leaves it null, so
     * getData reports not initialized and initialize can run again.
     */
    private static SignalsImpl instance;
    private final SdkConfig sdkConfig;
    private final CollectionState collectionState;
    private final com.raltevo.android.vhbuildertools.signals.SdkConfig appInfo;
    private final TokenListener tokenListener;
    private final ViewHierarchyCollector viewHierarchyCollector;
    private final BlackListChecker blackListChecker;
    private final BehaviorRecorder behaviorRecorder;
    private final RiskDataReporter riskDataReporter;
    private ActivityLifecycleTracker activityLifecycleTracker;

    static void getData(DataCallback callback) {
        try {
            if (instance == null) {
                Logger2.log(Log.ERROR, "Can't get data, PingOneSignals SDK is not initialized");
                callback.onFailure("PingOneSignals SDK is not initialized");
            } else {
                instance.riskDataReporter.getRiskData(callback);
            }
        } catch (Exception e) {
            // Any exception from the reporter becomes a failure callback with its message
            // appended, e.g. "getData failed: timeout".
            callback.onFailure("getData failed: " + e.getMessage());
            Logger2.log(Log.ERROR, "getData failed: " + e.getMessage());
        }
    }

    static void initialize(Context context, SdkConfig sdkConfig) {
        synchronized (SignalsImpl.class) {
            // Only the first successful call builds the instance; later calls log a warning and
            // their config is not used.
            if (instance == null) {
                try {
                    // A null config is replaced by a default SdkConfig, so autoStart is on and
                    // logging off.
                    instance = new SignalsImpl(context, sdkConfig == null ? new SdkConfig() : sdkConfig);
                } catch (Exception e) {
                    // The exception text is appended only when present: message "bad id" gives
                    // "SDK initialization failed. bad id", and a null message gives just "SDK
                    // initialization failed.".
                    String errorMessage = "SDK initialization failed." + (e.getMessage() != null ? " " + e.getMessage() : "");
                    Logger2.log(Log.ERROR, errorMessage, e);
                    EventDispatcher.getInstance().reportEvent(new ErrorResponse("SDK_INITIALIZATION_FAILURE", errorMessage));
                }
            } else {
                instance.logAlreadyInitialized();
            }
        }
    }

    static void addTag(String tagName, String value) {
        try {
            if (instance == null) {
                Logger2.log(Log.WARN, "Can't add tag, PingOneSignals SDK is not initialized");
            } else {
                // The name passes through trimOrNull before the emptiness check, which rejects
                // both null and empty results.
                tagName = SignalsUtil.trimOrNull(tagName);
                if (TextUtils.isEmpty(tagName)) {
                    Logger2.log(Log.WARN, "tagName can't be null or empty");
                } else if (!instance.collectionState.isInitialized()) {
                    Logger2.log(Log.WARN, "Can't add tag, PingOneSignals SDK disabled");
                } else {
                    Tag tag = new Tag(tagName).setValue(value);
                    // A tag that matches the server host from the blacklist configuration is
                    // logged and not recorded.
                    if (tag.matches(instance.blackListChecker.getConfiguration().getServerHost())) {
                        Logger2.log(Log.INFO, "Tag " + tag + " is blacklisted. ignoring");
                    } else {
                        Logger2.log(Log.INFO, "add tag " + tag);
                        instance.behaviorRecorder.addTag(tag);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logErrorThrowable(e);
        }
    }

    static void addTag(String tagName) {
        // Delegates with an empty value.
        addTag(tagName, "");
    }

    private SignalsImpl(final Context context, SdkConfig sdkConfig) {
        // Validation runs first; any exception it throws reaches initialize, which logs it and
        // reports it as an initialization failure.
        new SdkConfigValidator(context, sdkConfig).validate();
        this.sdkConfig = sdkConfig;
        // Logging is switched before anything else logs here, so a config with logging off
        // silences the messages below.
        Logger2.setEnabled(sdkConfig.isLogging());

        // appInfo gets the application context instead of the caller's context, which may be a
        // short-lived Activity.
        final Context appContext = context.getApplicationContext();
        String versionName = null;
        String versionCode = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logErrorMessage("can't get package info", e);
        }

        // active is the inverse of autoStart: the default autoStart true gives active false.
        collectionState = new CollectionState().setActive(!sdkConfig.isAutoStart());
        // init config
        String sdkVersion = "5.1.2a";
        appInfo = new com.raltevo.android.vhbuildertools.signals.SdkConfig(appContext, sdkConfig.getProjectId(), sdkVersion, versionName, versionCode);

        // Tags are copied into a set that becomes the metadata blacklist; null gives an empty set,
        // and duplicate tags collapse to one entry.
        final HashSet tags = sdkConfig.getTags() == null ? new HashSet() : new HashSet(sdkConfig.getTags());
        final ClientConfigReader clientConfigReader = new ClientConfigReader(ClientConfiguration.builder().metadataBlacklist(tags).build());
        // This collection state and blacklist checker are handed to the collectors and trackers
        // built below, so they all read one shared state.
        blackListChecker = new BlackListChecker(collectionState, clientConfigReader);

        final PongClient pongClient = new PongClient();
        final TlsDataCollector tlsDataCollector = new TlsDataCollector();
        // tlsDataCollector is shared by the token manager and the risk data reporter.
        final TokenManager tokenManager = new TokenManager(pongClient, appInfo, sdkConfig.getServerUrl(), tlsDataCollector);
        tokenListener = new TokenListener(tokenManager);
        // Delayed tasks for the view collector run on the looper returned by getMainLooperSafely.
        final DelayedTaskRunner delayedTaskRunner = new DelayedTaskRunner(SignalsUtil.getMainLooperSafely());
        viewHierarchyCollector = new ViewHierarchyCollector(blackListChecker, delayedTaskRunner, collectionState);

        CollectionStrategy strategy = StrategyFactory.createStrategy(StrategyFactory.StrategyType.PRIORITY_INTERACTIONS);
        behaviorRecorder = new BehaviorRecorder(appInfo, blackListChecker, viewHierarchyCollector, strategy);

        riskDataReporter = new RiskDataReporter(sdkConfig, appInfo, blackListChecker, tokenListener, behaviorRecorder, tlsDataCollector);

        // Must come before markReady: registerLifecycle queues the listeners that markReady then
        // fires.
        this.registerLifecycle(context);

        // Runs the queued onReady calls on this thread before the constructor returns, so onReady
        // runs while the static instance is still null.
        EventDispatcher.getInstance().markReady();
    }

    private void logAlreadyInitialized() {
        Logger2.log(Log.WARN, "SDK already initialized");
    }

    private void registerLifecycle(final Context context) {
        try {

            // The keyboard tracker is built first because the gesture collector takes it as an
            // argument.
            KeyboardInteractionTracker keyboardTracker = new KeyboardInteractionTracker(context.getApplicationContext(), collectionState, blackListChecker, behaviorRecorder, viewHierarchyCollector);
            GestureCollector gestureCollector = new GestureCollector(context.getApplicationContext(), blackListChecker, collectionState, behaviorRecorder, viewHierarchyCollector, keyboardTracker);
            LayoutChangeListener layoutChangeListener = new LayoutChangeListener(viewHierarchyCollector);

            // register app lifecycle callbacks
            activityLifecycleTracker = new ActivityLifecycleTracker(this, context.getApplicationContext(), gestureCollector, keyboardTracker, viewHierarchyCollector, layoutChangeListener);
            activityLifecycleTracker.registerLifecycleCallbacks();
            // Both registrations wait until the constructor calls markReady. If an exception is
            // thrown above them, they are skipped and onReady never sets collecting.
            EventDispatcher.getInstance().whenReady(layoutChangeListener);
            EventDispatcher.getInstance().whenReady(this);

            // track the given context on the main thread
            if (PingOneSignalsContentProvider.isActivityStarted()) {
                // Runs only when PingOneSignalsContentProvider.isActivityStarted() is true. Tracking is posted to
                // the main thread, and its errors are logged, not thrown.
                ThreadDispatcher.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            activityLifecycleTracker.trackContext(context);
                        } catch (Exception e) {
                            Logger2.logErrorThrowable(e);
                        }
                    }
                }, ThreadDispatcher.ThreadType.MAIN_THREAD);
            }
        } catch (Exception e) {
            // Any failure in this block is reported as LIFE_CYCLE_REGISTRATION_FAILURE and not
            // rethrown, so construction still completes.
            EventDispatcher.getInstance().reportEvent(new ErrorResponse("LIFE_CYCLE_REGISTRATION_FAILURE", "failed to register to application life cycle callbacks"));
        }
    }

    @Override
    public void trackActivity(Activity activity) {
        try {
            // Records a start tag through the static path, then forces a token update with true.
            SignalsImpl.addTag("SDK started");
            // update token
            tokenListener.updateToken(true);

            // Attribute warm-up runs only when verbose is off, which is the default.
            if (!sdkConfig.isVerbose()) {
                // warm up
                riskDataReporter.warmUpAttributes();
            }
        } catch (Exception e) {
            Logger2.logErrorThrowable(e);
        }
    }

    @Override
    public void trackScreen(String simpleName) {
        try {
            SignalsImpl.addTag("activity started", simpleName);
            // The token refresh with false needs the same initialized state that addTag checks for
            // itself.
            if (collectionState.isInitialized()) {
                tokenListener.updateToken(false);
            }
        } catch (Exception e) {
            Logger2.logErrorThrowable(e);
        }
    }

    @Override
    public void trackClass(Class clazz) {
        // addTag catches its own exceptions, so no try block wraps this call.
        SignalsImpl.addTag("fragment resumed", clazz.getSimpleName());
    }

    @Override
    public void onReady() {
        try {
            // Turns collecting on, then logs a status report with the current time, app version
            // name, build info and device id.
            collectionState.setCollecting(true);
            Logger2.log(Log.INFO, "PingOneSignals SDK initialized successfully. %s", new StatusReport(System.currentTimeMillis(), appInfo.getVersionName(), com.raltevo.android.vhbuildertools.sdkinfo.SdkInfo.buildInfo, appInfo.getDeviceId()).toString());
        } catch (Exception e) {
            Logger2.logErrorThrowable(e);
        }
    }
}
