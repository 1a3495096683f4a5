package com.raltevo.android.vhbuildertools.signals;

/**
 * Factory for creating collection strategies
 */
public abstract class StrategyFactory {

    /**
     * Enum to specify which strategy to use
     */
    public enum StrategyType {
        /**
         * Priority interactions
         */
        PRIORITY_INTERACTIONS,

        /**
         * Collect all interactions
         */
        COLLECT_ALL
    }

    /**
     * Creates the appropriate collection strategy based on the specified type
     *
     * @param strategyType The type of strategy to create
     * @return A collection strategy implementation
     */
    public static CollectionStrategy createStrategy(StrategyType strategyType) {
        // A null strategyType throws NullPointerException here, before the default case. The
        // default is reached only by an enum constant that has no case.
        switch (strategyType) {
            case PRIORITY_INTERACTIONS:
                return new GestureRuleChecker();

            case COLLECT_ALL:
                return new AlwaysValidRule();

            default:
                throw new IllegalArgumentException("Unknown strategy type: " + strategyType);
        }
    }
}
