/*
 * Dagger module that only includes SearchDataModule, adding its bindings wherever it is installed.
 */
package net.quamera.customer.features.searchhub.impl.search.data;

import dagger.Module;

@Module(
        includes = SearchDataModule.class
)
public final class HiltWrapper_SearchDataModule {
}
