/*
 * Hilt wrapper module whose only role is to include WhatNavigationModule.
 */
package net.quamera.customer.features.searchhub.impl.what.navigation;

@dagger.Module(
    includes = WhatNavigationModule.class
)
public final class HiltWrapper_WhatNavigationModule {
}
