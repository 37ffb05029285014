/*
 * Result returned when leaving the photo viewer; it carries no data.
 */
package net.quamera.customer.features.photoviewer.api.navigation

import net.quamera.common.base.navigation.BaseExitDataObject

class PhotoViewerExitDataObject : BaseExitDataObject()
