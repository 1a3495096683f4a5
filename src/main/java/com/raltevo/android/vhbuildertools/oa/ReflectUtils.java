/*
 * Offers static reflection helpers, mutable class, method and field name strings, and two flags
 * saying whether certain classes can be loaded. All state is static and is set during class
 * initialization in textual order: the names, the overriding block, the shared instance, the empty
 * caches, then the flags computed by classExists. invokeStatic finds a method by argument count
 * alone and returns null on any failure.
 */
package com.raltevo.android.vhbuildertools.oa;

import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.logging.Logger;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {

    public static final Logger logger = LoggerFactory.getLogger(ReflectUtils.class);

    public static Map classCache;
    public static Map methodCache;
    public static Map fieldCache;

    // Classes
    public static String windowManagerGlobalClassName = "android.view.WindowManagerGlobal";
    public static String phoneWindowClassName = "com.android.internal.policy.impl.PhoneWindow";
    public static String decorViewClassName = "com.android.internal.policy.impl.PhoneWindow$DecorView";
    public static String popupDecorViewClassName = "android.widget.PopupWindow$PopupDecorView";

    // Methods
    public static String getInstanceMethodName = "getInstance";

    // Fields
    public static String windowFieldName = "this$0";
    public static String handlersFieldName = "streamHandlers";

    // Replace the legacy names above
    static {
        // Static initializers run in textual order, so this block overwrites the four values
        // assigned just above; placed before those declarations, it would be overwritten by them
        // instead.
        phoneWindowClassName = "com.android.internal.policy.PhoneWindow";
        decorViewClassName = "com.android.internal.policy.DecorView";
        windowFieldName = "mWindow";
        handlersFieldName = "handlers";
    }

    public static ReflectUtils instance = new ReflectUtils();
    public ReflectUtils() {
    }

    public static ReflectUtils getInstance() {
        return instance;
    }

    static {
        classCache = new HashMap();
        methodCache = new HashMap();
        fieldCache = new HashMap();
    }

    /**
     * Invokes the last declared method of the class whose parameter count matches the arguments,
     * as a static call. Returns null if no such method exists or the call fails.
     */
    public static Object invokeStatic(Class declaringClass, Object... args) {
        // This branch is reached only when a null array is passed explicitly. Calling with no
        // arguments passes an empty array, which targets a zero-parameter method.
        if (args == null) {
            return null;
        }
        Method method = null;
        Object result = null;
        try {
            Method[] methods = declaringClass.getDeclaredMethods();
            for (Method declaredMethod : methods) {
                // Only the count is compared, not the types: with two args, any two-parameter
                // method matches, and each later match replaces the one before.
                if (args.length == declaredMethod.getParameterTypes().length) {
                    method = declaredMethod;
                }
            }
            if (method == null) {
                throw new NoSuchMethodException("method from class : " + declaringClass.getName() + " - Not Found!");
            }
            method.setAccessible(true);
            // A null receiver works only for static methods. An instance method throws
            // NullPointerException, which the catch turns into null, as it does for a null class
            // or an exception from the target.
            result = method.invoke(null, args);
        } catch (Throwable ignored) {
            // failures yield null
        }
        return result;
    }

    public static final boolean soltefenAvailable = classExists("com.soltefen.mobile.R");

    public static final boolean firebasePerfAvailable = classExists("com.google.firebase.perf.FirebasePerformance");

    public static boolean classExists(String className) {
        try {
            // forName also initializes the class. Only ClassNotFoundException maps to false, so
            // any other loading error propagates.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException ignore) {
            return false;
        }
    }

}
