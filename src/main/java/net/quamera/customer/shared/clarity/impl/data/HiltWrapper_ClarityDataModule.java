package net.quamera.customer.shared.clarity.impl.data;

/** @noinspection all*/
@dagger.Module(includes = {ClarityDataModule.class})
public final class HiltWrapper_ClarityDataModule {
}
