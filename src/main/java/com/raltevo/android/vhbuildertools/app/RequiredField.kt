package com.raltevo.android.vhbuildertools.app

/**
 * Marks a model field that must be present: IgnoreMalFormedItemDeserializer drops an item in which
 * a field so marked is null after parsing.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequiredField
