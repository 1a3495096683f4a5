package com.raltevo.android.vhbuildertools.provider;

/**
 * This class provides a collection of pre-condition checks.
 */
@SuppressWarnings("common-java:DuplicatedBlocks")
public abstract class Preconditions {

    /**
     * Throws if the object has not been set.
     * @param object instance
     * @param clazz class
     */
    public static void checkSet(Object object, Class<?> clazz) {
        // clazz must be non-null. getCanonicalName() gives null for local and anonymous classes,
        // so the message then reads "null must be set".
        if (object == null) {
            throw new IllegalStateException("" + clazz.getCanonicalName() + " must be set");
        }
    }

    /**
     * Throws a NullPointerException if the object is null.
     * @param t instance
     */
    public static <T> T checkNotNull(T t) {
        if (t == null) {
            throw new NullPointerException();
        }

        // Returns the argument so the check fits inline in an assignment.
        return t;
    }

    /**
     * Throws a NullPointerException with the given message if the object is null.
     * @param t instance
     * @param message to print when object is null
     */
    public static <T> T checkNotNullWithMessage(T t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }

        return t;
    }

}
