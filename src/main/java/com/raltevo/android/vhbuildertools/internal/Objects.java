/*
 * Null-safe equality and hashing helpers, plus a builder for strings of the form Name{key=value,
 * ...}.
 */
package com.raltevo.android.vhbuildertools.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Objects {

    public static boolean equal(Object obj, Object obj2) {
        // True when both are null or the same reference; a null first argument with a non-null
        // second gives false.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static int hashCode(Object... objArr) {
        // A single String argument is wrapped in a one-element array, so hashCode("a") is 31 + 97
        // = 128 and a null String gives 31.
        return Arrays.hashCode(objArr);
    }

    public static ToStringHelper toStringHelper(Object obj) {
        return new ToStringHelper(obj, null);
    }

    public static final class ToStringHelper {
        private final List entries;
        private final Object instance;

        ToStringHelper(Object obj, HelperMarker marker) {
            Preconditions.checkNotNull(obj);
            this.instance = obj;
            this.entries = new ArrayList();
        }

        public ToStringHelper add(String str, Object obj) {
            Preconditions.checkNotNull(str);
            // Joins name and value by string concatenation, so a null value shows as "null".
            this.entries.add(str + "=" + obj);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.instance.getClass().getSimpleName());
            sb.append('{');
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                sb.append((String) this.entries.get(i));
                // Separators go only between entries: adding a=1 and b=2 for a Foo gives Foo{a=1,
                // b=2}, and no entries give Foo{}.
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
