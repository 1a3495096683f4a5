package com.mivazo.frequentflyer

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric hosts the app in the test JVM, which lacks the default uncaught-exception handler that
 * Android gives every app process. Crashlytics (started by VelocityApp) hands uncaught exceptions on to
 * that handler and, finding none, exits the JVM. Here the handler prints the exception as Android logs
 * a fatal one. (Firebase sessions throws on Robolectric, whose bound services get a null binder.)
 */
class HostProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("FATAL EXCEPTION: ${thread.name}\n${error.stackTraceToString()}")
            }
        }
    }
}
