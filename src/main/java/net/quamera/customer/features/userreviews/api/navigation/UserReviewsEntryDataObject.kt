/*
 * Empty marker entry for user reviews; it adds no data to EntryDataObject.
 */
package net.quamera.customer.features.userreviews.api.navigation

import net.quamera.shared.navigation.EntryDataObject

class UserReviewsEntryDataObject : EntryDataObject()
