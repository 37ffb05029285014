/*
 * Binds RealFcmTokenProvider as FcmTokenProvider in the ViewModel component, so ViewModel
 * dependencies receive the suspend-based adapter.
 */
package net.quamera.customer.features.about.impl.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
internal abstract class FcmTokenProviderModule {

    @Binds
    abstract fun bindFcmTokenProvider(real: RealFcmTokenProvider): FcmTokenProvider
}
