/*
 * Enum of the feature an analytics event belongs to. Each constant carries an underscore-separated
 * name that toString returns in place of the Java constant name, so RewardsStore, for example,
 * gives Rewards_Store.
 */
package com.raltevo.android.vhbuildertools.analytics10;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeatureEventType {
    GamifiedOnboarding("Gamified_Onboarding"),
    RewardsStore("Rewards_Store"),
    AppMilestones("App_Milestones"),
    Default("Default");
    
    private static final EnumEntries<FeatureEventType> entries = EnumEntriesKt.enumEntries(values());
    private final String eventName;

    private FeatureEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return this.eventName;
    }
}
