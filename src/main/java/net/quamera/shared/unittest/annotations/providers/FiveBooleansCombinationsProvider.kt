/*
 * Gives a parameterized test all 32 combinations of five booleans, one row per invocation, with
 * each row passed as five separate arguments.
 */
package net.quamera.shared.unittest.annotations.providers

import java.util.stream.Stream
import org.junit.jupiter.api.extension.ExtensionContext
import org.junit.jupiter.params.provider.Arguments
import org.junit.jupiter.params.provider.ArgumentsProvider
import org.junit.jupiter.params.support.ParameterDeclarations

class FiveBooleansCombinationsProvider : ArgumentsProvider {
    /**
     * Ignores both inputs and builds a new stream on every call.
     */
    override fun provideArguments(
        parameters: ParameterDeclarations,
        context: ExtensionContext?,
    ): Stream<Arguments> = buildBooleanCombinationsStream(5)
}
