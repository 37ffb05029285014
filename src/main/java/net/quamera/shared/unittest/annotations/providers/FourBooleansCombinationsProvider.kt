/*
 * Gives a parameterized test all 16 combinations of four booleans, one row per invocation, with
 * each row passed as four separate arguments.
 */
package net.quamera.shared.unittest.annotations.providers

import java.util.stream.Stream
import org.junit.jupiter.api.extension.ExtensionContext
import org.junit.jupiter.params.provider.Arguments
import org.junit.jupiter.params.provider.ArgumentsProvider
import org.junit.jupiter.params.support.ParameterDeclarations

class FourBooleansCombinationsProvider : ArgumentsProvider {
    /**
     * Ignores both inputs and builds a new stream on every call.
     */
    override fun provideArguments(
        parameters: ParameterDeclarations,
        context: ExtensionContext?,
    ): Stream<Arguments> = buildBooleanCombinationsStream(4)
}
