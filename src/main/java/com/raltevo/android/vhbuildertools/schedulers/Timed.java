/*
 * Immutable value paired with a time and TimeUnit, compared and hashed on all three fields.
 */
package com.raltevo.android.vhbuildertools.schedulers;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

public final class Timed {
    final Object value;
    final long time;
    final TimeUnit unit;

    public Timed(Object mValue, long mTime, TimeUnit timeUnit) {
        this.value = mValue;
        this.time = mTime;
        // The unit must be non-null and throws NullPointerException with "unit is null"; the value
        // may be null.
        this.unit = (TimeUnit) ObjectHelper.requireNonNull(timeUnit, "unit is null");
    }

    public long getTime() {
        return this.time;
    }

    public Object getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        boolean equals;
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof Timed)) {
            return false;
        }
        Timed timed = (Timed) obj;
        if (!ObjectHelper.equals(this.value, timed.value) || this.time != timed.time || !ObjectHelper.equals(this.unit, timed.unit)) {
            equals = false;
        } else {
            equals = true;
        }
        return equals;
    }

    public int hashCode() {
        long j = this.time;
        // Combines value, time and unit with multiplier 31, using 0 for a null value. For value
        // null, time 5: 5 ^ (5 >>> 31) is 5, giving (0*31 + 5)*31 + unit hash.
        return ((((this.value != null ? this.value.hashCode() : 0) * 31) + ((int) (j ^ (j >>> 31)))) * 31) + this.unit.hashCode();
    }

    public String toString() {
        return "Timed[time=" + this.time + ", unit=" + this.unit + ", value=" + this.value + "]";
    }
}
