/*
 * Dagger module that binds the feature's domain interfaces to their concrete classes, so that
 * injection sites ask only for the interface. One class, RealBusinessDetailsSessionHolder, backs
 * both the session and the session-holder interfaces.
 */
package net.quamera.customer.features.businessdetails.impl.data

import dagger.Binds
import dagger.Module
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsCoordinator
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSessionHolder

@Module
internal abstract class BusinessDetailsDataModule {

    @Binds
    abstract fun bindBusinessDetailsCoordinator(real: RealBusinessDetailsCoordinator): BusinessDetailsCoordinator

    @Binds
    abstract fun bindBusinessDetailsSession(real: RealBusinessDetailsSessionHolder): BusinessDetailsSession

    /**
     * RealBusinessDetailsSessionHolder is activity-retained scoped, so wherever that scope
     * applies, both bindings yield the same shared instance.
     */
    @Binds
    abstract fun bindBusinessDetailsSessionHolder(real: RealBusinessDetailsSessionHolder): BusinessDetailsSessionHolder
}
