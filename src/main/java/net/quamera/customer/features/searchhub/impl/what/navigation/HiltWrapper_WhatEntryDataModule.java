/*
 * Hilt wrapper module whose only role is to include WhatEntryDataModule.
 */
package net.quamera.customer.features.searchhub.impl.what.navigation;

@dagger.Module(
    includes = WhatEntryDataModule.class
)
public final class HiltWrapper_WhatEntryDataModule {
}
