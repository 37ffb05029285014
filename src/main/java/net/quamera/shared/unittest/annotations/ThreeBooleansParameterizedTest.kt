/*
 * Composed annotation making a JUnit parameterized test that takes its arguments from
 * ThreeBooleansCombinationsProvider, so parameters must match that provider's output.
 */
package net.quamera.shared.unittest.annotations

import net.quamera.shared.unittest.annotations.providers.ThreeBooleansCombinationsProvider
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ArgumentsSource

@Retention(AnnotationRetention.RUNTIME)
@ParameterizedTest
@ArgumentsSource(ThreeBooleansCombinationsProvider::class)
annotation class ThreeBooleansParameterizedTest
