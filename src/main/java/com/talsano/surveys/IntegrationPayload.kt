package com.talsano.surveys

/**
 * A value handed to an integration with an answer: a string, a number or a boolean.
 */
class IntegrationPayload private constructor(private val value: Any) {
    constructor(value: String) : this(value as Any)
    constructor(value: Number) : this(value as Any)
    constructor(value: Boolean) : this(value as Any)

    fun rawValue(): Any = value

    override fun equals(other: Any?): Boolean = other is IntegrationPayload && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = value.toString()
}
