/*
 * Wraps another method graph compiler so that the linked graph it produces also lists the type's
 * own virtual bridge methods as simple nodes. The delegate builds the graph first, and only node
 * listing changes. Every other lookup still goes straight to the delegate's graph.
 */
package io.mockk.proxy.jvm.transformation

import net.bytebuddy.description.method.MethodDescription
import net.bytebuddy.description.type.TypeDefinition
import net.bytebuddy.description.type.TypeDescription
import net.bytebuddy.dynamic.scaffold.MethodGraph
import net.bytebuddy.matcher.ElementMatchers

@PublishedApi
internal class BridgeIncludingMethodGraphCompiler(private val delegate: MethodGraph.Compiler) : MethodGraph.Compiler.AbstractBase() {

    // Adds the type's virtual bridge methods to the delegate's graph
    override fun compile(
            typeDefinition: TypeDefinition,
            viewPoint: TypeDescription
    ): MethodGraph.Linked {
        val graph = delegate.compile(typeDefinition, viewPoint)

        val bridges = typeDefinition.declaredMethods
                .filter(ElementMatchers.isBridge<MethodDescription>().and(ElementMatchers.isVirtual()))
                .map { MethodGraph.Node.Simple(it) }

        // With no bridges, the delegate's graph is returned unwrapped.
        if (bridges.isEmpty()) {
            return graph
        }

        return WithBridges(graph, bridges)
    }

    private class WithBridges(
            private val graph: MethodGraph.Linked,
            private val bridges: List<MethodGraph.Node>
    ) : MethodGraph.Linked by graph {

        /**
         * Bridges are appended after the delegate's nodes, and the other Linked members, delegated
         * to graph, never see them.
         */
        override fun listNodes() = MethodGraph.NodeList(graph.listNodes() + bridges)

    }

}
