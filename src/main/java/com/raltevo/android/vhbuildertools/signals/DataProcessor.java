/*
 * Contract for turning a raw list into a ScoredList.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.List;

public interface DataProcessor {
    ScoredList process(List list);
}
