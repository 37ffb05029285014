/*
 * Composed annotation that turns a function into a JUnit parameterized test whose arguments come
 * from FiveBooleansCombinationsProvider, so its parameters must match what that provider supplies.
 */
package net.quamera.shared.unittest.annotations

import net.quamera.shared.unittest.annotations.providers.FiveBooleansCombinationsProvider
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ArgumentsSource

@Retention(AnnotationRetention.RUNTIME)
@ParameterizedTest
@ArgumentsSource(FiveBooleansCombinationsProvider::class)
annotation class FiveBooleansParameterizedTest
