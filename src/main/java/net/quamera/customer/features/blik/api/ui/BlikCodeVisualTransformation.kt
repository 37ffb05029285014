package net.quamera.customer.features.blik.api.ui

import net.quamera.common.ui.utils.VisualTransformations

// Shows the code as groups of three digits separated by a space
val blikCodeVisualTransformation: VisualTransformations.ChunkedSeparatedVisualTransformation =
    VisualTransformations.ChunkedSeparatedVisualTransformation(chunkSize = 3, separator = " ")
