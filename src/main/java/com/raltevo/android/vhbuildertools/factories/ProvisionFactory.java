package com.raltevo.android.vhbuildertools.factories;

import com.raltevo.android.vhbuildertools.hilt.GeneratedMarker;

/** Tags a generated module factory. */
public interface ProvisionFactory extends GeneratedMarker {
}
