package net.quamera.customer.features.businessdetails.impl.reviews.ui

// Keys client photos in the lazy row by their id.
internal object ClientPhotoKey : (Int, ClientPhotoItemParams) -> Any? {

    /**
     * The index is ignored, so duplicate photo ids would produce duplicate row keys.
     */
    override fun invoke(index: Int, photo: ClientPhotoItemParams): Any = photo.id
}
