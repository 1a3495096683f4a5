/*
 * Holds a username and password pair and converts it to and from kotlinx.serialization formats.
 * serializer() returns UserCredentialsSerializer, whose serialize opens a structure and lets
 * writeSelf write the fields. Deserialize reads the fields either in order or by index and records
 * each one it read as a bit in seen0. It then passes that mask to the four-argument constructor.
 * Element indices 0 for username and 1 for password link the descriptor, writeSelf, deserialize
 * and the mask bits, so all of them must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.raltevo.android.vhbuildertools.authentication

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer

class UserCredentials{
    @get:JvmName("getUsername")
    val username: String

    @get:JvmName("getPassword")
    val password: String

    companion object {
        fun serializer(): KSerializer<UserCredentials> = UserCredentialsSerializer

        // Properties still holding the default "" are only written when the encoder asks for defaults.
        @JvmStatic
        fun writeSelf(self: UserCredentials, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Example: when username is "" and the format skips defaults, element 0 is left out.
            // On decoding, bit 0 then stays clear and the constructor restores "".
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.username != "") {
                output.encodeStringElement(serialDesc, 0, self.username)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.password != "") {
                output.encodeStringElement(serialDesc, 1, self.password)
            }
        }
    }

    // seen0 has one bit per property that was present in the decoded input; missing ones default to "".
    constructor(seen0: Int, username: String?, password: String?, serializationConstructorMarker: SerializationConstructorMarker?) {

        // Example: with seen0 = 2 only password was read, so username becomes "". The !! relies on
        // a set bit always coming with an assigned value.
        this.username = if ((seen0 and 0x00000001) == 0)
            ""
        else
            username!!


        this.password = if ((seen0 and 0x00000002) == 0)
            ""
        else
            password!!

    }

    constructor(username: String, password: String) {
        this.username = username
        this.password = password
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCredentials) return false

        if (username != other.username) return false
        if (password != other.password) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier, so values that equals treats as equal
        // also get equal hash codes.
        var result = username.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserCredentials(username=$username, password=${password})"
    }

    object UserCredentialsSerializer : GeneratedSerializer<UserCredentials> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("authentication.models.UserCredentials", this, 2).apply {
                // Passing true marks the element optional, so input that lacks it still decodes.
                addElement("username", true)
                addElement("password", true)
            }

        override fun serialize(encoder: Encoder, value: UserCredentials) {
            val composite: CompositeEncoder = encoder.beginStructure(this.descriptor)

            writeSelf(value, composite, this.descriptor)
            composite.endStructure(this.descriptor)
        }


        override fun deserialize(decoder: Decoder): UserCredentials {
            var seen0 = 0
            val cDecoder = decoder.beginStructure(this.descriptor)

            var username: String? = null
            var password: String? = null
            // In sequential mode the format promises every element in index order, so both are
            // read without a loop and both bits are set.
            if (cDecoder.decodeSequentially()) {
                username = cDecoder.decodeStringElement(this.descriptor, 0)
                seen0 = seen0 or 0x00000001
                password = cDecoder.decodeStringElement(this.descriptor, 1)
                seen0 = seen0 or 0x00000002
            } else {
                var flag = true

                while (flag) {
                    // A result of -1 means the structure has no more elements. A repeated index
                    // overwrites the value read earlier.
                    val index = cDecoder.decodeElementIndex(this.descriptor)
                    when (index) {
                        -1 -> flag = false
                        0 -> {
                            username = cDecoder.decodeStringElement(this.descriptor, 0)
                            seen0 = seen0 or 0x00000001
                        }

                        1 -> {
                            password = cDecoder.decodeStringElement(this.descriptor, 1)
                            seen0 = seen0 or 0x00000002
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }

            }
            // Ends the structure only after all of its elements have been consumed, as the decoder
            // protocol requires.
            cDecoder.endStructure(this.descriptor)
            return UserCredentials(seen0, username, password, null)
        }

        /**
         * Returns one StringSerializer per element, in descriptor index order.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(StringSerializer, StringSerializer)
        }

    }

}
