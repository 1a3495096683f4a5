package com.raltevo.android.vhbuildertools.pin

/** What the device offers for biometric sign-in, as the PIN screen reads it from BiometricManager. */
enum class BiometricStatus { BIOMETRIC_ENROLLED, BIOMETRIC_NOT_ENROLLED, BIOMETRIC_HARDWARE_UNAVAILABLE }
