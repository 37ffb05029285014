/*
 * Holds user trait keys, and "country" is the only one.
 */
package net.quamera.customer.analytics.definitions.segment

enum class SegmentUserTrait(val traitName: String) {
    COUNTRY("country"),
}
