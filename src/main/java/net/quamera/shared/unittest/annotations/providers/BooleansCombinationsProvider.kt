/*
 * Builds every true/false row of the given length (2^length rows) as JUnit arguments with one
 * boolean per test parameter.
 */
package net.quamera.shared.unittest.annotations.providers

import java.util.stream.Stream
import org.junit.jupiter.params.provider.Arguments

@Suppress("SpreadOperator")
internal fun buildBooleanCombinationsStream(length: Int): Stream<Arguments> {
    val args = Stream.builder<Arguments>()
    generateCombinations(listOf(true, false), length).forEach { arg ->
        args.add(Arguments.of(*arg.toTypedArray()))
    }
    return args.build()
}

/**
 * Length must be at least 1, or the base case is never reached. Length 2 yields [T,T], [T,F],
 * [F,T], [F,F], with true first.
 */
private fun generateCombinations(items: List<Any>, length: Int): List<List<Any>> {
    if (length == 1) {
        return items.map { listOf(it) }
    }
    return items.flatMap { bool ->
        generateCombinations(items, length - 1).map { subCombination ->
            listOf(bool) + subCombination
        }
    }
}
