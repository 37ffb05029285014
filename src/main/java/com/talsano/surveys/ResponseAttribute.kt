/*
 * A serializable name/value pair with an optional provider, in which every value is stored as a
 * string. The secondary constructors turn numbers and booleans into text with toString and dates
 * with toIsoString, and they set provider to null when it is not passed.
 */
package com.talsano.surveys

import com.talsano.surveys.utils.toIsoString
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class ResponseAttribute(
    val name: String,
    val value: String,
    val provider: String?,
) {
    constructor(
        name: String,
        value: String
    ) : this(name, value, null)

    /**
     * Any Number subtype is accepted, and its own toString decides the text: a Double 3.0 is
     * stored as "3.0", while an Int 3 is stored as "3".
     */
    constructor(
        name: String,
        value: Number
    ) : this(name, value.toString(), null)

    constructor(
        name: String,
        value: Number,
        provider: String?
    ) : this(name, value.toString(), provider)

    constructor(
        name: String,
        value: Boolean
    ) : this(name, value.toString(), null)

    constructor(
        name: String,
        value: Boolean,
        provider: String?
    ) : this(name, value.toString(), provider)

    constructor(
        name: String,
        value: Date
    ) : this(name, value.toIsoString(), null)

    constructor(
        name: String,
        value: Date,
        provider: String?
    ) : this(name, value.toIsoString(), provider)
}
