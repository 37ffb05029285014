package net.quamera.customer.lib.connection

/**
 * Marks which request format a call uses. Quamera is the only variant defined here.
 */
interface RequestType {
    /**
     * JvmOverloads adds a no-argument constructor for Java callers, so serializeNull is false by
     * default.
     */
    data class Quamera @JvmOverloads constructor(val serializeNull: Boolean = false) : RequestType
}
