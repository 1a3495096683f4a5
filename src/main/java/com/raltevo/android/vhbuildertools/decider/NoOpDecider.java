/*
 * Decider that rejects every input, paired with a factory that ignores its arguments and always
 * returns one shared instance, so callers get a rejecting decider without any allocation.
 */
package com.raltevo.android.vhbuildertools.decider;

import com.raltevo.android.vhbuildertools.imaging.DataSource;

public class NoOpDecider implements Decider {

    static final NoOpDecider instance = new NoOpDecider();
    private static final DeciderFactory factory = new NoOpFactory();

    public static DeciderFactory getFactory() {
        return factory;
    }

    @Override
    public boolean accept(Object input, Decider.Context2 context) {
        // Returns false for any input and context, since neither argument is read.
        return false;
    }

    // Always hands out the shared no-op decider.
    public static class NoOpFactory implements DeciderFactory {
        @Override
        public Decider create(DataSource dataSource, boolean flag) {
            return NoOpDecider.instance;
        }
    }
}
