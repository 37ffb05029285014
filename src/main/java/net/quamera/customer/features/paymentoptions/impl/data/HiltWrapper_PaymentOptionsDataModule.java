package net.quamera.customer.features.paymentoptions.impl.data;

/**
 * The body is empty; its only role is to include PaymentOptionsDataModule in the graph.
 */
@dagger.Module(
    includes = PaymentOptionsDataModule.class
)
public final class HiltWrapper_PaymentOptionsDataModule {
}
