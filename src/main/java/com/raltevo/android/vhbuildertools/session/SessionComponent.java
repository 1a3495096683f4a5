package com.raltevo.android.vhbuildertools.session;

import com.raltevo.android.vhbuildertools.lifecycle.DataStoreView;

/**
 * A part of the session that holds its events: the session keeps it as its data store.
 */
public interface SessionComponent extends DataStoreView {
}
