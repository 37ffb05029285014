package net.quamera.customer.shared.datadog;

/** @noinspection all*/
@dagger.Module(includes = {CustomerDatadogRumModule.class})
public final class HiltWrapper_CustomerDatadogRumModule {
}
