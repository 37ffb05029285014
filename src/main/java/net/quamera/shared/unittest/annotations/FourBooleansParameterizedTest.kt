/*
 * Marks a function as a JUnit parameterized test fed by FourBooleansCombinationsProvider; the
 * test's parameter list must fit the arguments that provider yields.
 */
package net.quamera.shared.unittest.annotations

import net.quamera.shared.unittest.annotations.providers.FourBooleansCombinationsProvider
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ArgumentsSource

@Retention(AnnotationRetention.RUNTIME)
@ParameterizedTest
@ArgumentsSource(FourBooleansCombinationsProvider::class)
annotation class FourBooleansParameterizedTest
