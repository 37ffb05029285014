/*
 * Maps both channel entry data variants, WithBusinessId and WithChannel, to
 * InTouchChannelActivity, so either one opens the same screen. The activity then reads the
 * concrete object from saved state.
 */
package net.quamera.customer.features.intouchchat.impl.channel.navigation

import javax.inject.Inject

import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject
import net.quamera.customer.features.intouchchat.impl.channel.InTouchChannelActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

internal class RealInTouchChannelNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {

    /**
     * The keys are the variant classes themselves, not the InTouchChannelEntryDataObject parent
     * type.
     */
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> = mapOf(
        InTouchChannelEntryDataObject.WithBusinessId::class.java to Navigation.NavigationItem(
            activityClass = InTouchChannelActivity::class.java,
        ),
        InTouchChannelEntryDataObject.WithChannel::class.java to Navigation.NavigationItem(
            activityClass = InTouchChannelActivity::class.java,
        ),
    )
}
