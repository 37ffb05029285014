/*
 * Lists four image crop modes, including circular and no cropping.
 */
package net.quamera.customer.data

enum class ImageCropMode {
    MODE_1_1,
    MODE_3_2,
    MODE_CIRCLE,
    MODE_NO_CROPPING
}
