package com.raltevo.android.vhbuildertools.injection;

import com.raltevo.android.vhbuildertools.hilt.GeneratedMarker;

/** Tags a generated module factory. */
public interface ProviderFactory extends GeneratedMarker {
}
