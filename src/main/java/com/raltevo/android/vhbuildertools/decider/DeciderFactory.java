/*
 * Builds a decider from a data source and a boolean flag.
 */
package com.raltevo.android.vhbuildertools.decider;

import com.raltevo.android.vhbuildertools.imaging.DataSource;

public interface DeciderFactory {
    Decider create(DataSource dataSource, boolean flag);
}
