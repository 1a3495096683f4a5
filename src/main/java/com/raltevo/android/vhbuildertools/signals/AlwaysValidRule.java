/*
 * Strategy that accepts every input: both methods ignore the provider and events and return a
 * DetectionResult built with true.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.List;

public class AlwaysValidRule implements CollectionStrategy {
    @Override
    public DetectionResult collect(Interaction.InteractionProvider provider, List events) {
        return new DetectionResult(true);
    }

    @Override
    public DetectionResult collectBatch(Interaction.InteractionProvider provider, List events) {
        return new DetectionResult(true);
    }
}
