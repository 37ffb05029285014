/*
 * Dagger module that binds RealPhotoViewerRepository wherever PhotoViewerRepository is injected.
 */
package net.quamera.customer.mvvm.photoviewer

import dagger.Binds
import dagger.Module

@Module
abstract class PhotoViewerDataModule {

    @Binds
    abstract fun bindPhotoViewerRepository(real: RealPhotoViewerRepository): PhotoViewerRepository
}
