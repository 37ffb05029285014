package net.quamera.customer.booking.api.di;

/** @noinspection all*/
@dagger.Module(includes = {BookingModule.class})
public final class HiltWrapper_BookingModule {
}
