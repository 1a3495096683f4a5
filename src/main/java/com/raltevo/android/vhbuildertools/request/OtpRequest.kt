/*
 * Wraps one optional, nullable one-time-code string and converts it to and from
 * kotlinx.serialization formats under the key otp. The serializer object drives both directions:
 * encode opens a structure, lets the companion's write decide whether to emit the value, then
 * closes it. deserialize collects element 0 together with a seen bit, and the marker constructor
 * uses that bit to choose between the decoded value and an empty-string default. A missing key and
 * an explicit null therefore yield different objects, "" versus null, and equality and hashing
 * compare only the stored code.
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

class OtpRequest  {
    companion object {
        // The field is skipped when it still holds its default, unless defaults are encoded.
        @JvmStatic
        fun write(
            self: OtpRequest,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // With defaults off, an object holding "" writes nothing and encodes as {}, which
            // decodes back to ""; a null code is not equal to "" and is written.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.otp != "") {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    StringSerializer,
                    self.otp
                )
            }
        }

        fun serializer(): KSerializer<OtpRequest> {
            return OtpRequestSerializer
        }
    }

    object OtpRequestSerializer : GeneratedSerializer<OtpRequest> {
        override fun childSerializers(): Array<KSerializer<*>> {
            // One entry per element in index order, using the same nullable string serializer that
            // deserialize uses for index 0.
            return arrayOf(StringSerializer.nullable)
        }

        override fun deserialize(decoder: Decoder): OtpRequest {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            var otpValue: Any? = null
            var reading = true
            // Set to 1 only once element 0 is decoded; a null read from the input still sets it.
            var seen = 0
            if (input.decodeSequentially()) {
                // Elements come in declaration order, so the single one is read directly.
                otpValue = input.decodeNullableSerializableElement(desc, 0, StringSerializer, null)
                seen = 1
            } else {
                while (reading) {
                    val index = input.decodeElementIndex(desc)
                    if (index == -1) {
                        reading = false
                    } else {
                        if (index != 0) {
                            // Only index 0 exists in the descriptor, so any other index aborts
                            // decoding before endStructure runs.
                            throw UnknownFieldException(index)
                        }
                        // A duplicate otp key replaces the earlier value.
                        otpValue = input.decodeNullableSerializableElement(desc, 0, StringSerializer, otpValue)
                        seen = 1
                    }
                }
            }
            input.endStructure(desc)
            // Example: {"otp":null} yields seen 1 and a null code, whereas {} yields seen 0 and a
            // code of "".
            return OtpRequest(seen, otpValue as String?, null)
        }

        fun encode(encoder: Encoder, value: OtpRequest) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            write(value, output, desc)
            output.endStructure(desc)
        }

        override fun serialize(encoder: Encoder, value: OtpRequest) {
            encode(encoder, value)
        }

        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("authentication.models.request.OtpRequest", this, 1).apply {
                // Marked optional, so its absence is not an error when decoding.
                addElement("otp", true)
            }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtpRequest) return false

        if (otp != other.otp) return false

        return true
    }

    override fun hashCode(): Int {
        // A null code hashes to 0, matching equals, which treats two nulls as equal.
        return otp.hashCode()
    }

    override fun toString(): String {
        return "OtpRequest(otp=$otp)"
    }

    private val otp: String?

    constructor(otp: String?) {
        this.otp = otp
    }

    // Used by the serializer; a field that was not read falls back to the empty default.
    constructor(
        seen0: Int,
        otp: String?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        if ((seen0 and 1) == 0) {
            this.otp = ""
        } else {
            this.otp = otp
        }
    }
}
