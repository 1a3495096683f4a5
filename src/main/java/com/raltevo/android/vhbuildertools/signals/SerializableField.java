package com.raltevo.android.vhbuildertools.signals;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks how JsonConverter and JsonReader treat a field: complex fields are nested objects, type
 * names the field's class and value the element class of a collection or map.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializableField {
    boolean complex() default false;

    Class type() default Object.class;

    Class value() default Object.class;
}
