/*
 * Exit result of the review form, carrying no fields of its own.
 */
package net.quamera.customer.features.reviews.api.navigation

import net.quamera.common.base.navigation.BaseExitDataObject

class ReviewFormExitDataObject : BaseExitDataObject()
