/*
 * Kinds of photo collection; a viewer entry carries one of them.
 */
package net.quamera.customer.features.photoviewer.api.model

enum class PhotoType {
    BusinessPhotos,
    Portfolio,
    ServicePhoto,
    ClientPhotos,
    Review
}
