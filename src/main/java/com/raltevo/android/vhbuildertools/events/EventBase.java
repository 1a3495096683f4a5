/*
 * Empty abstract class, used only as the parameter type of SessionManager's comparator method.
 */
package com.raltevo.android.vhbuildertools.events;

public abstract class EventBase {}
