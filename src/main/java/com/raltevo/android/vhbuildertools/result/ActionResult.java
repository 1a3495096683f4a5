package com.raltevo.android.vhbuildertools.result;

/**
 * The outcome that a callback's perform receives; each kind of result is a subclass.
 */
public abstract class ActionResult {
}
