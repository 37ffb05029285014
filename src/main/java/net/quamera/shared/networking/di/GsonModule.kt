/*
 * Declares a multibound set of GsonTypeAdapter entries, which may be empty, for injection.
 */
package net.quamera.shared.networking.di

import dagger.Module
import dagger.multibindings.Multibinds

@Module
abstract class GsonModule {

    @Multibinds
    abstract fun bindsGsonTypeAdapters(): Set<GsonTypeAdapter>
}
