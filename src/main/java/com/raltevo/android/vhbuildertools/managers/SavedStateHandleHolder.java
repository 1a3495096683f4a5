/*
 * Tracks the CreationExtras used for saved state and whether any state is still reachable.
 * isInvalid is true only when both the SavedStateHandle field and the extras are null, and clear
 * drops the extras.
 */
package com.raltevo.android.vhbuildertools.managers;

import androidx.lifecycle.SavedStateHandle;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class SavedStateHandleHolder {

    private SavedStateHandle viewModelStore;
    private final boolean ownsState;
    private CreationExtras savedStateHandle;

    SavedStateHandleHolder(CreationExtras savedStateHandle) {
        // Records at construction whether no extras were given. Later calls to setSavedStateHandle
        // do not change it.
        this.ownsState = savedStateHandle == null;
        this.savedStateHandle = savedStateHandle;
    }

    public void clear() {
        savedStateHandle = null;
    }

    /**
     * Returns true if the holder no longer has access to state.
     */
    public boolean isInvalid() {
        return viewModelStore == null && savedStateHandle == null;
    }

    public void setSavedStateHandle(CreationExtras savedStateHandle) {
        // Once a SavedStateHandle is held, new extras are ignored.
        if (viewModelStore != null) {
            return;
        }
        this.savedStateHandle = savedStateHandle;
    }
}
