package com.raltevo.android.vhbuildertools.asn1

/** A decoded ASN.1 value: the object kinds that ASN1Query reads. */
sealed class ASN1Object

data class ASN1ObjectIdentifier(val value: String) : ASN1Object()

data class ASN1Sequence(val values: List<ASN1Object>) : ASN1Object()

data class ASN1PrintableString(val value: String) : ASN1Object()

data class ASN1Utf8String(val value: String) : ASN1Object()
