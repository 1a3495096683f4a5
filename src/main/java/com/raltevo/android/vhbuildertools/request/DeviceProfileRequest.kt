/*
 * Holds one optional, nullable device-profile string and serializes it with kotlinx.serialization
 * under the key signalsSdkDeviceProfile. Encoding runs through the serializer object, which opens
 * a structure, lets the companion's write emit element 0 and then closes it. Decoding reads
 * element 0 either sequentially or by index, records in a one-bit seen mask whether it arrived,
 * and passes both to the marker constructor. An absent key becomes the empty string while an
 * explicit null stays null, so the two remain distinguishable after decoding; equality, hashing
 * and toString all rest on that single field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.raltevo.android.vhbuildertools.request

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

class DeviceProfileRequest {
    companion object {
        // The field is skipped when it still holds its default, unless defaults are encoded.
        @JvmStatic
        fun write(
            self: DeviceProfileRequest,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // Only the empty string counts as the default here; a null profile is not equal to ""
            // and is therefore always written, as an explicit null.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.deviceProfile != "") {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    StringSerializer,
                    self.deviceProfile
                )
            }
        }

        fun serializer(): KSerializer<DeviceProfileRequest> {
            return DeviceProfileRequestSerializer
        }
    }

    object DeviceProfileRequestSerializer : GeneratedSerializer<DeviceProfileRequest> {
        fun encode(encoder: Encoder, value: DeviceProfileRequest) {
            // The structure must be opened before write emits element 0 and closed afterwards,
            // because write on its own produces no enclosing object.
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            write(value, output, desc)
            output.endStructure(desc)
        }

        override fun serialize(encoder: Encoder, value: DeviceProfileRequest) {
            encode(encoder, value)
        }

        override fun deserialize(decoder: Decoder): DeviceProfileRequest {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            // Held as Any? and cast at the end; it stays null if the key never arrives, and only
            // the seen mask tells that case apart from a decoded null.
            var profile: Any? = null
            var reading = true
            // Bit 0 of seen records that element 0 was read; the marker constructor checks only
            // that bit.
            var seen = 0
            if (input.decodeSequentially()) {
                // Elements come in declaration order, so the single one is read directly.
                profile = input.decodeNullableSerializableElement(desc, 0, StringSerializer, null)
                seen = 1
            } else {
                while (reading) {
                    val index = input.decodeElementIndex(desc)
                    // -1 is the decoder's signal that no elements remain, so an empty object ends
                    // the loop on its first pass.
                    if (index == -1) {
                        reading = false
                    } else {
                        if (index != 0) {
                            // The descriptor declares only element 0, so any other index is
                            // rejected rather than skipped.
                            throw UnknownFieldException(index)
                        }
                        // If the key appears twice, each read overwrites profile, so the last
                        // value wins.
                        profile = input.decodeNullableSerializableElement(desc, 0, StringSerializer, profile)
                        seen = 1
                    }
                }
            }
            input.endStructure(desc)
            // Example: {"signalsSdkDeviceProfile":"abc"} gives seen 1 and a stored "abc", while {}
            // gives seen 0 and a stored "".
            return DeviceProfileRequest(seen, profile as String?, null)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(StringSerializer.nullable)
        }

        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("authentication.models.request.DeviceProfileRequest", this, 1).apply {
                // The true flag marks the element optional, so input without it decodes instead of
                // failing.
                addElement("signalsSdkDeviceProfile", true)
            }

        /**
         * The class has no type parameters, so the inherited empty array is kept.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceProfileRequest) return false

        if (deviceProfile != other.deviceProfile) return false

        return true
    }

    override fun hashCode(): Int {
        // A null profile hashes to 0 through the nullable hashCode extension, consistent with
        // equals treating two nulls as equal.
        return deviceProfile.hashCode()
    }

    override fun toString(): String {
        return "DeviceProfileRequest(signalsSdkDeviceProfile=$deviceProfile)"
    }

    private val deviceProfile: String?

    constructor(signalsSdkDeviceProfile: String?) {
        deviceProfile = signalsSdkDeviceProfile
    }

    // Used by the serializer; a field that was not read falls back to the empty default.
    constructor(
        seen0: Int,
        signalsSdkDeviceProfile: String?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        if ((seen0 and 1) == 0) {
            deviceProfile = ""
        } else {
            deviceProfile = signalsSdkDeviceProfile
        }
    }
}
