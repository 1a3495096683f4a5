/*
 * Immutable value pair recording whether a feature flag is on and whether it is remote, with
 * equality, hashing and text all built from both fields.
 */
package com.raltevo.android.vhbuildertools.featureflags;

public final class FeatureFlagData {

    private final boolean isEnabled;
    private final boolean isRemote;

    public FeatureFlagData(boolean isEnabled, boolean isRemote) {
        this.isEnabled = isEnabled;
        this.isRemote = isRemote;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    /** A flag set from the remote config cannot be changed in the app. */
    public final boolean isConfigurable() {
        return !isRemote;
    }

    public final boolean isRemote() {
        return isRemote;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeatureFlagData)) return false;

        FeatureFlagData that = (FeatureFlagData) o;

        if (this.isEnabled != that.isEnabled) return false;
        return this.isRemote == that.isRemote;
    }

    @Override
    public int hashCode() {
        // Gives 31 * h(isEnabled) + h(isRemote), consistent with equals over the same two fields;
        // Boolean.hashCode is 1231 for true and 1237 for false, so (true, false) gives 38161 +
        // 1237 = 39398.
        int result = Boolean.hashCode(this.isEnabled);
        result = 31 * result + Boolean.hashCode(this.isRemote);
        return result;
    }

    @Override
    public String toString() {
        return "FeatureFlagData(isEnabled=" + this.isEnabled + ", isRemote=" + this.isRemote + ")";
    }
}
