/*
 * Dagger module that binds RealAppUpdater as the AppUpdater implementation, scoped as a singleton.
 */
package net.quamera.shared.appupdate.impl

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import net.quamera.shared.appupdate.api.AppUpdater

@Module
internal abstract class AppUpdateModule {

    @Binds
    @Singleton
    abstract fun bindAppUpdater(real: RealAppUpdater): AppUpdater
}
