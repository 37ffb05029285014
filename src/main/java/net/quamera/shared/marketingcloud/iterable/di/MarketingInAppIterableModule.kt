/*
 * Binds the marketing in-app slot listener to its Iterable-backed implementation and supplies one
 * shared lookup that finds an Iterable in-app message by its id.
 */
package net.quamera.shared.marketingcloud.iterable.di

import com.galsavan.iterableapi.IterableApi
import com.galsavan.iterableapi.IterableInAppMessage

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import net.quamera.shared.marketingcloud.api.MarketingInAppSlotListener
import net.quamera.shared.marketingcloud.iterable.IterableInAppMessages
import net.quamera.shared.marketingcloud.iterable.MarketingInAppIterableSlotListener

@Module
internal abstract class MarketingInAppIterableModule {

  @Binds
  abstract fun bindMarketingInAppSlotListener(
    listener: MarketingInAppIterableSlotListener
  ): MarketingInAppSlotListener

  companion object {
    @Provides
    @Singleton
    fun provideIterableInAppMessages(): IterableInAppMessages {
      // The lookup reads the SDK's current in-app message list on each call and returns null when
      // no message has that id.
      return IterableInAppMessages { messageId ->
        IterableApi.getInstance().inAppManager.messages.firstOrNull { it.messageId == messageId }
      }
    }
  }
}
