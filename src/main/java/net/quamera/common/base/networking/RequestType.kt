/*
 * Sealed set of request kinds; its only variant holds a serializeNull flag, false by default.
 */
package net.quamera.common.base.networking

sealed interface RequestType {

    data class Quamera(val serializeNull: Boolean = false) : RequestType
}
