/*
 * Models a request that selects a device by a nested reference, shaped as
 * {"deviceRef":{"id":...}}, and serializes both levels with kotlinx.serialization. The outer
 * serializer opens a structure and writes the DeviceRef through DeviceRefSerializer, which opens
 * its own nested structure and writes the id string; decoding mirrors this, with each level
 * gathering its single element and a seen bit. Both elements are required: each marker constructor
 * throws a missing-field exception when its bit is unset, so decoding never builds an instance
 * without a reference or an id. Equality, hashing and toString on each level delegate to the one
 * wrapped value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.raltevo.android.vhbuildertools.request

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

class SelectMFADeviceRequest {
    companion object {
        @JvmStatic
        fun write(
            self: SelectMFADeviceRequest,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // Written unconditionally, with no default check, because the element is required and
            // has no default to skip.
            output.encodeSerializableElement(
                serialDesc,
                0,
                SelectMFADeviceRequest.DeviceRef.DeviceRefSerializer,
                self.deviceRef
            )
        }

        fun serializer(): KSerializer<SelectMFADeviceRequest> {
            return SelectMFADeviceRequestSerializer
        }
    }

    object SelectMFADeviceRequestSerializer : GeneratedSerializer<SelectMFADeviceRequest> {
        override fun childSerializers(): Array<KSerializer<*>> {
            // Element 0 uses the non-nullable DeviceRefSerializer, matching a field that never
            // holds null.
            return arrayOf(SelectMFADeviceRequest.DeviceRef.DeviceRefSerializer)
        }

        override fun deserialize(decoder: Decoder): SelectMFADeviceRequest {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            // Held as Any? until the final cast; it remains null only when seen stays 0, and in
            // that case the constructor throws before using it.
            var ref: Any? = null
            var reading = true
            var seen = 0
            if (input.decodeSequentially()) {
                // Elements come in declaration order, so the single one is read directly.
                ref = input.decodeSerializableElement(
                    desc,
                    0,
                    SelectMFADeviceRequest.DeviceRef.DeviceRefSerializer,
                    null
                )
                seen = 1
            } else {
                while (reading) {
                    val index = input.decodeElementIndex(desc)
                    if (index == -1) {
                        reading = false
                    } else {
                        if (index != 0) {
                            // The descriptor declares only index 0, so any other index aborts
                            // decoding before endStructure runs.
                            throw UnknownFieldException(index)
                        }
                        // A repeated deviceRef key decodes again, and the result replaces ref, so
                        // the last one is kept.
                        ref = input.decodeSerializableElement(
                            desc,
                            0,
                            SelectMFADeviceRequest.DeviceRef.DeviceRefSerializer,
                            ref
                        )
                        seen = 1
                    }
                }
            }
            input.endStructure(desc)
            // Example: {"deviceRef":{"id":"d1"}} gives seen 1 and a DeviceRef holding d1; {}
            // leaves seen 0, and the constructor throws before any field is set.
            return SelectMFADeviceRequest(seen, ref as SelectMFADeviceRequest.DeviceRef?, null)
        }

        fun encode(encoder: Encoder, value: SelectMFADeviceRequest) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            write(value, output, desc)
            output.endStructure(desc)
        }

        override fun serialize(encoder: Encoder, value: SelectMFADeviceRequest) {
            encode(encoder, value)
        }

        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("authentication.models.request.SelectMFADeviceRequest", this, 1).apply {
                // false marks the element required; together with the constructor check, input
                // that lacks it is rejected.
                addElement("deviceRef", false)
            }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectMFADeviceRequest) return false

        if (deviceRef != other.deviceRef) return false

        return true
    }

    override fun hashCode(): Int {
        // deviceRef is non-null, so its own hash is used directly.
        return deviceRef.hashCode()
    }

    override fun toString(): String {
        return "SelectMFADeviceRequest(deviceRef=$deviceRef)"
    }

    private val deviceRef: DeviceRef

    /**
     * Nested value holding one required device id, with its own serializer so that it is encoded
     * as an inner object.
     */
    class DeviceRef {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceRef) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return "DeviceRef(id=$id)"
        }

        companion object {
            @JvmStatic
            fun write(
                self: SelectMFADeviceRequest.DeviceRef,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor
            ) {
                // The id is written as a primitive string element with no default test, so it is
                // always present in the output.
                output.encodeStringElement(serialDesc, 0, self.id)
            }

            fun serializer(): KSerializer<SelectMFADeviceRequest.DeviceRef> {
                return DeviceRefSerializer
            }
        }

        private val id: String

        constructor(id: String) {
            this.id = id
        }

        // Used by the serializer; the id is required.
        constructor(
            seen0: Int,
            id: String?,
            serializationConstructorMarker: SerializationConstructorMarker?
        ) {
            if (1 != (seen0 and 1)) {
                // The seen mask and the required mask 1 let the library report which element is
                // missing; example: decoding {} as a DeviceRef gives seen0 0, and 0 and 1 is 0, so
                // it throws naming id.
                throwMissingFieldException(seen0, 1, DeviceRefSerializer.descriptor)
            }
            // Reached only with bit 0 set, which happens only after decodeStringElement has
            // returned a String, so the value here is not null.
            this.id = id!!
        }

        object DeviceRefSerializer : GeneratedSerializer<SelectMFADeviceRequest.DeviceRef> {
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("authentication.models.request.SelectMFADeviceRequest.DeviceRef", this, 1).apply {
                    addElement("id", false)
                }

            override fun childSerializers(): Array<KSerializer<*>> {
                // Non-nullable StringSerializer, matching an id that is always a non-null string.
                return arrayOf(StringSerializer)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                // DeviceRef has no type parameters, so the inherited empty array is kept.
                return super.typeParametersSerializers()
            }

            fun encode(encoder: Encoder, value: SelectMFADeviceRequest.DeviceRef) {
                val desc = descriptor
                val output = encoder.beginStructure(desc)
                write(value, output, desc)
                // Closing the nested structure ends the inner object before the outer encoder
                // continues with its own elements.
                output.endStructure(desc)
            }

            override fun serialize(encoder: Encoder, value: SelectMFADeviceRequest.DeviceRef) {
                encode(encoder, value)
            }

            override fun deserialize(decoder: Decoder): SelectMFADeviceRequest.DeviceRef {
                val desc = descriptor
                val input = decoder.beginStructure(desc)
                var idValue: Any? = null
                var reading = true
                var seen = 0
                if (input.decodeSequentially()) {
                    // Elements come in declaration order, so the single one is read directly.
                    idValue = input.decodeStringElement(desc, 0)
                    seen = 1
                } else {
                    while (reading) {
                        val index = input.decodeElementIndex(desc)
                        if (index == -1) {
                            reading = false
                        } else {
                            if (index != 0) {
                                // Only index 0 exists, so any unexpected key index aborts decoding
                                // of the reference.
                                throw UnknownFieldException(index)
                            }
                            idValue = input.decodeStringElement(desc, 0)
                            seen = 1
                        }
                    }
                }
                input.endStructure(desc)
                return SelectMFADeviceRequest.DeviceRef(seen, idValue as String?, null)
            }
        }
    }

    constructor(deviceRef: DeviceRef) {
        this.deviceRef = deviceRef
    }

    // Used by the serializer; the device reference is required.
    constructor(
        seen0: Int,
        deviceRef: DeviceRef?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        // The same required-field rule applies one level up: decoding {} gives seen0 0 and fails
        // here, naming deviceRef.
        if (1 != (seen0 and 1)) {
            throwMissingFieldException(seen0, 1, SelectMFADeviceRequestSerializer.descriptor)
        }
        // Only reached with bit 0 set, which happens after a non-nullable decode of the reference,
        // so the value is present.
        this.deviceRef = deviceRef!!
    }
}
