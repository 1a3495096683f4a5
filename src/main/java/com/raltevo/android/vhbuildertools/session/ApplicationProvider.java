/*
 * Looks up the running process's Application without needing a Context, by calling the static
 * currentApplication method of the framework's ActivityThread class through reflection. Every
 * failure is logged at level 'e' and becomes a null result, so callers get either the Application
 * or null and never an exception.
 */
package com.raltevo.android.vhbuildertools.session;

import android.app.Application;

import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ApplicationProvider {

    private static final Logger log = LoggerFactory.getLogger(ApplicationProvider.class);

    /**
     * invoke takes null as its receiver because currentApplication is static; the final catch also
     * covers a failed cast of the result to Application.
     */
    public static Application getApplication() {
        Application application = null;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getMethod("currentApplication");
            application = (Application) method.invoke(null);
        } catch (ClassNotFoundException e) {
            log.logException('e', "Failed retrieving ActivityThread object", e);
        } catch (NoSuchMethodException e) {
            log.logException('e', "Failed retrieving method currentApplication from class ActivityThread", e);
        } catch (InvocationTargetException e) {
            log.logException('e', "Failed invoke method currentApplication from class ActivityThread", e);
        } catch (IllegalAccessException e) {
            log.logException('e', "Failed to invoke method currentApplication from class ActivityThread due to permission issues", e);
        } catch (Exception e) {
            log.logException('e', "General exception when trying to obtain Application object", e);
        }
        return application;
    }
}
