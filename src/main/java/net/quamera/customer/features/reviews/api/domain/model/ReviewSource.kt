/*
 * Enumerates review origins; like every Kotlin enum, it is implicitly Serializable.
 */
package net.quamera.customer.features.reviews.api.domain.model

enum class ReviewSource {
    GOOGLE,
    GOOGLE_MY_BUSINESS,
    QUAMERA
}
