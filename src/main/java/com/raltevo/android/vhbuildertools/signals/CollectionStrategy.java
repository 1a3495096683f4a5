package com.raltevo.android.vhbuildertools.signals;

import java.util.List;

/**
 * Interface defining strategies for collecting interactions
 */
public interface CollectionStrategy {
    /**
     * Collects interactions from provided list based on specific collection strategy
     *
     * @param provider The interaction provider
     * @param interactions Current interactions
     * @return Result of the current operation
     */
    DetectionResult collect(Interaction.InteractionProvider provider, List interactions);

    /**
     * Collects a batch of interactions based on specific collection strategy
     *
     * @param provider The interaction provider
     * @param interactions Current batch
     * @return Result of the current operation
     */
    DetectionResult collectBatch(Interaction.InteractionProvider provider, List interactions);
}
