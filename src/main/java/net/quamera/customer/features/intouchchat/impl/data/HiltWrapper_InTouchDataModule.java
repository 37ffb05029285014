/*
 * Brings InTouchDataModule into the Hilt component graph by including it as a Dagger module.
 */
package net.quamera.customer.features.intouchchat.impl.data;

import dagger.Module;

@Module(includes = {InTouchDataModule.class})
public final class HiltWrapper_InTouchDataModule {
}
