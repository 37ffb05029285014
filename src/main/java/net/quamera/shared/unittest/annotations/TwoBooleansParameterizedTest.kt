/*
 * Composed annotation for a JUnit parameterized test that draws its arguments from
 * TwoBooleansCombinationsProvider, whose output the parameters must match.
 */
package net.quamera.shared.unittest.annotations

import net.quamera.shared.unittest.annotations.providers.TwoBooleansCombinationsProvider
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ArgumentsSource

@Retention(AnnotationRetention.RUNTIME)
@ParameterizedTest
@ArgumentsSource(TwoBooleansCombinationsProvider::class)
annotation class TwoBooleansParameterizedTest
