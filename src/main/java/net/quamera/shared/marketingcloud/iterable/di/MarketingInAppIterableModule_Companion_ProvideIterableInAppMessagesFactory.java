/*
 * Supplies IterableInAppMessages by calling the module companion's provideIterableInAppMessages,
 * which takes no inputs. The factory therefore holds no state, and one shared factory instance
 * serves every caller. Each get() calls the companion method again, so any caching is up to that
 * method.
 */
package net.quamera.shared.marketingcloud.iterable.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.quamera.shared.marketingcloud.iterable.IterableInAppMessages;

public final class MarketingInAppIterableModule_Companion_ProvideIterableInAppMessagesFactory implements Factory<IterableInAppMessages> {
  @Override
  public IterableInAppMessages get() {
    return provideIterableInAppMessages();
  }

  public static MarketingInAppIterableModule_Companion_ProvideIterableInAppMessagesFactory create(
      ) {
    // Every call returns the same factory object held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static IterableInAppMessages provideIterableInAppMessages() {
    // A null return from the companion method throws NullPointerException here instead of reaching
    // the consumer.
    return Preconditions.checkNotNullFromProvides(MarketingInAppIterableModule.Companion.provideIterableInAppMessages());
  }

  /**
   * The JVM initializes this nested class on first access, so the single factory is created when
   * create() is first called.
   */
  private static final class InstanceHolder {
    static final MarketingInAppIterableModule_Companion_ProvideIterableInAppMessagesFactory INSTANCE = new MarketingInAppIterableModule_Companion_ProvideIterableInAppMessagesFactory();
  }
}
