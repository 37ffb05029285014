/*
 * Resolves a JVM bridge method to the non-bridge method it forwards to, and returns that method
 * only when the given runtime arguments fit its parameter types. The public overload first
 * searches the class hierarchy, then checks the arguments. Matching compares names, parameter
 * counts and boxed types, so primitives and their wrapper classes count as the same type.
 */
package io.mockk.proxy.jvm.advice

import java.lang.reflect.Method
import java.lang.reflect.Modifier

@PublishedApi
internal object BridgeMethodResolver {

    fun findBridgedMethod(
            bridge: Method,
            arguments: Array<Any?>
    ) = findBridgedMethod(bridge)?.takeIf {
        // A null search result stays null; a found method is dropped unless every argument fits
        // it.
        accepts(it, arguments)
    }

    /**
     * Walks up from the bridge's declaring class and returns the single non-bridge method
     * that the bridge can delegate to, or null if none or several match.
     */
    private fun findBridgedMethod(bridge: Method): Method? {
        var clazz: Class<*>? = bridge.declaringClass
        while (clazz != null) {
            val candidates = clazz.declaredMethods
                    .filter { isBridgedBy(it, bridge) }
            if (candidates.isNotEmpty()) {
                // The first class with any match ends the search, so two or more matches there
                // give null instead of looking further up.
                return candidates.singleOrNull()
            }
            clazz = clazz.superclass
        }
        return null
    }

    private fun isBridgedBy(candidate: Method, bridge: Method) = !candidate.isBridge
            && !Modifier.isStatic(candidate.modifiers)
            && candidate.name == bridge.name
            && candidate.parameterCount == bridge.parameterCount
            && bridge.returnType.getObjectType().isAssignableFrom(candidate.returnType.getObjectType())
            && candidate.parameterTypes.zip(bridge.parameterTypes).all { (candidateType, bridgeType) ->
        bridgeType.getObjectType().isAssignableFrom(candidateType.getObjectType())
    }

    private fun accepts(candidate: Method, arguments: Array<Any?>) = candidate.parameterTypes.size == arguments.size
            && candidate.parameterTypes.zip(arguments).all { (type, argument) -> argument == null && !type.isPrimitive || type.getObjectType().isInstance(argument) }

    private fun Class<*>.getObjectType() = if (isPrimitive) kotlin.javaObjectType else this

}
