/*
 * Retained at runtime so its three values, which default to empty strings and false, can be read
 * by reflection.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuleAnnotation {
    String packageName() default "";

    String decider() default "";

    boolean extendsClass() default false;
}
