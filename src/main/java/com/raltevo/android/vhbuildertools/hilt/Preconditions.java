/*
 * Static guards that throw on null references or false state conditions.
 */
package com.raltevo.android.vhbuildertools.hilt;

public abstract class Preconditions {
    public static Object requireNonNullObject(Object obj) {
        // Calling getClass on null throws NullPointerException, so this is a message-less null
        // check.
        obj.getClass();
        return obj;
    }

    public static <T> T checkNotNullWithMessage(T anyType, String message) {
        if (anyType == null) {
            throw new NullPointerException(message);
        }
        return anyType;
    }

    /**
     * String.format runs only when the condition fails.
     */
    public static void checkStateFormatted(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }
}
