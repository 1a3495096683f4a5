/*
 * Abstract marker base type with no members.
 */
package com.raltevo.android.vhbuildertools.signals;

public abstract class BaseModel {
}
