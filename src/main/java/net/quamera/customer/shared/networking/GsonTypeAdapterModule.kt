/*
 * Registers Gson type adapters for LocalDate, LocalDateTime, LocalTime, Day and Double through
 * Dagger set multibinding, with each entry pairing a Java class with the adapter that handles it.
 */
package net.quamera.customer.shared.networking

import dagger.Provides
import dagger.multibindings.IntoSet
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import net.quamera.customer.lib.data.Day
import net.quamera.customer.lib.data.utils.adapter.EightDecimalDoubleSerializer
import net.quamera.customer.lib.data.utils.adapter.LocalDateAdapter
import net.quamera.customer.lib.data.utils.adapter.LocalDateTimeAdapter
import net.quamera.customer.lib.data.utils.adapter.LocalTimeAdapter
import net.quamera.shared.networking.di.GsonTypeAdapter

/**
 * Each provider adds one adapter to the set of Gson adapters.
 */
@dagger.Module
object GsonTypeAdapterModule {

    @Provides
    @IntoSet
    fun providesLocalDateAdapter(): GsonTypeAdapter = GsonTypeAdapter(
        type = LocalDate::class.java,
        typeAdapter = LocalDateAdapter(),
    )

    @Provides
    @IntoSet
    fun providesLocalDateTimeAdapter(): GsonTypeAdapter = GsonTypeAdapter(
        type = LocalDateTime::class.java,
        typeAdapter = LocalDateTimeAdapter(),
    )

    @Provides
    @IntoSet
    fun providesLocalTimeAdapter(): GsonTypeAdapter = GsonTypeAdapter(
        type = LocalTime::class.java,
        typeAdapter = LocalTimeAdapter(),
    )

    /**
     * Day is handled by its own nested DayJsonSerializer, not by an adapter from the shared
     * adapter package.
     */
    @Provides
    @IntoSet
    fun providesDayAdapter(): GsonTypeAdapter = GsonTypeAdapter(
        type = Day::class.java,
        typeAdapter = Day.DayJsonSerializer(),
    )

    /**
     * javaObjectType gives the boxed java.lang.Double class, whereas Double::class.java would give
     * the primitive double class, so this entry is keyed on the boxed type.
     */
    @Provides
    @IntoSet
    fun providesDoubleAdapter(): GsonTypeAdapter = GsonTypeAdapter(
        type = Double::class.javaObjectType,
        typeAdapter = EightDecimalDoubleSerializer(),
    )
}
