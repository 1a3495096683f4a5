package com.raltevo.android.vhbuildertools.inject;

import com.raltevo.android.vhbuildertools.hilt.GeneratedMarker;

/** Tags a generated module factory. */
public interface ModuleMarker extends GeneratedMarker {
}
