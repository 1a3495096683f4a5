/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.teltatec.pingidsdkv2.attestation

/** A device's attestation result (none on this host: Play Integrity can't be had). */
class DevicePosture
