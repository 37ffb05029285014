package com.talsano.surveys.helpers

import com.talsano.surveys.infrastructure.network.image.TalsanoImageLoader
import com.talsano.surveys.presentation.theming.FontProvider

/**
 * What survey views need from the SDK: image loading and fonts.
 */
internal interface ViewDependencies {
    val imageLoader: TalsanoImageLoader
    val fontProvider: FontProvider
}

internal class ViewDependenciesImpl(
    override val imageLoader: TalsanoImageLoader,
    override val fontProvider: FontProvider,
) : ViewDependencies
