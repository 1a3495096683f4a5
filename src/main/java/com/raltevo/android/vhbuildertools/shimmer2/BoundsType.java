/*
 * Three singleton markers that select how shimmer bounds are measured: from the view, the window,
 * or custom bounds. Each variant has a private constructor and a public Instance. Each treats any
 * object of its own class as equal, returns a fixed hash code, and gives a short name from
 * toString.
 */
package com.raltevo.android.vhbuildertools.shimmer2;

/**
 * Provides a way to select how the bounds of the shimmer area should be calculated.
 */
public interface BoundsType {
    /**
     * Bounds of the view.
     */
    final class ViewBounds implements BoundsType {
        /**
         * The private constructor leaves Instance as the only object this code creates. Callers
         * can compare against it directly or use equals.
         */
        public static final ViewBounds Instance = new ViewBounds();
        private ViewBounds() {
        }

        @Override // java.lang.Object
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any ViewBounds counts as equal, so equality holds even for an instance made outside
            // this constructor path.
            if (!(o instanceof ViewBounds)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // A fixed constant keeps hashCode consistent with equals, since all instances of the
            // class are equal.
            return -1216173972;
        }

        @Override // java.lang.Object
        public String toString() {
            return "View";
        }
    }

    /**
     * Bounds of the window.
     */
    final class WindowBounds implements BoundsType {
        public static final WindowBounds Instance = new WindowBounds();
        private WindowBounds() {
        }

        @Override // java.lang.Object
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Same rule as ViewBounds: only the class is checked, since the class has no state.
            if (!(o instanceof WindowBounds)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return -483200009;
        }

        @Override // java.lang.Object
        public String toString() {
            return "Window";
        }
    }

    /**
     * Custom bounds.
     */
    final class CustomBounds implements BoundsType {
        public static final CustomBounds Instance = new CustomBounds();
        private CustomBounds() {
        }

        @Override // java.lang.Object
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Same rule again: any CustomBounds is equal to any other.
            if (!(o instanceof CustomBounds)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return -1044536456;
        }

        @Override // java.lang.Object
        public String toString() {
            return "Custom";
        }
    }
}
