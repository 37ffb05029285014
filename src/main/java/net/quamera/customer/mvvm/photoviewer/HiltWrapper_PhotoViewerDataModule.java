/*
 * Dagger module that only includes PhotoViewerDataModule, bringing in its bindings.
 */
package net.quamera.customer.mvvm.photoviewer;

import dagger.Module;

@Module(
    includes = {
        PhotoViewerDataModule.class
    }
)
public final class HiltWrapper_PhotoViewerDataModule {
}
