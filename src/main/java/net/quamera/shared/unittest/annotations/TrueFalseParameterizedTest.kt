/*
 * Makes a JUnit parameterized test run twice, with one Boolean argument: true, then false.
 */
package net.quamera.shared.unittest.annotations

import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ValueSource

@Retention(AnnotationRetention.RUNTIME)
@ParameterizedTest
@ValueSource(booleans = [true, false])
annotation class TrueFalseParameterizedTest
