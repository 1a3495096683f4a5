package com.mivazo.frequentflyer.scenes.manualoriginselection;

/** Hilt_ManualOriginSelectionFragment casts its fragment component to this type to inject itself. */
public interface ManualOriginSelectionFragment_GeneratedInjector {
    void injectManualOriginSelectionFragment(ManualOriginSelectionFragment fragment);
}
