package com.mivazo.frequentflyer.common.model

/**
 * A container object which may or may not contain a non-null value:
 * - If a value is present, [value] returns the value
 *
 * - Otherwise, [value] returns `null`
 *
 * @param value value of Optional object
 */
data class Optional<T> constructor(
    var value: T? = null
) {
    companion object {
        /**
         * Equals of(null), since data class equality compares only value.
         */
        fun <T> empty(): Optional<T> {
            return Optional()
        }

        fun <T> of(value: T): Optional<T> {
            return Optional(value)
        }
    }

    /**
     * value is mutable, so a non-null result may later read as null.
     */
    fun value(): T? {
        return value
    }
}
