/*
 * Abstract base joining Android's Binder with IInterface for service-side stubs.
 */
package com.raltevo.android.vhbuildertools.identifier;

import android.os.Binder;
import android.os.IInterface;

public abstract class StubBase extends Binder implements IInterface {
}
