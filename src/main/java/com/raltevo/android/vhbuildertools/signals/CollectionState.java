/*
 * Mutable flags describing whether signal collection is active, collecting and initialized.
 * Setters return this so calls can be chained.
 */
package com.raltevo.android.vhbuildertools.signals;

public class CollectionState {
    private boolean active;
    private boolean collecting;
    private boolean initialized;

    /**
     * The instance starts initialized but neither collecting nor active.
     */
    public CollectionState() {
        this.collecting = false;
        this.initialized = true;
        this.active = false;
    }

    public CollectionState setActive(boolean active) {
        this.active = active;
        return this;
    }

    public boolean getActive() {
        return this.active;
    }

    public CollectionState setCollecting(boolean collecting) {
        this.collecting = collecting;
        return this;
    }

    /**
     * True only after setCollecting(true); the shown code never clears initialized.
     */
    public boolean isReady() {
        return this.collecting && this.initialized;
    }

    public boolean isInitialized() {
        return this.initialized;
    }
}
