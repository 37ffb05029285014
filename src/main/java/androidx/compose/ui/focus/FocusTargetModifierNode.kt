package androidx.compose.ui.focus

import androidx.compose.ui.node.LayoutNode
import f2.f0_2
import f2.m0_2
import f2.p0_2
import f2.q0_2

internal class FocusTargetModifierNode :
    m1.h_2.c_2(),
    p0_2,
    e2.i_2 {

    private var n: FocusStateImpl = FocusStateImpl.Inactive

    /**
     * Active or Captured clears focus through the owner; ActiveParent first passes ancestors to
     * i0, then resets to Inactive.
     */
    override fun S() {
        when (f0()) {
            FocusStateImpl.Active, FocusStateImpl.Captured -> {
                f2.f_2.i(this).focusOwner.l(true)
            }
            FocusStateImpl.ActiveParent -> {
                i0()
                n = FocusStateImpl.Inactive
            }
            FocusStateImpl.Inactive -> { i0() }
        }
    }

    fun d0(): g_2 {
        val properties = h_2()
        // Walk up the ancestors and let each matching node apply its properties,
        // stopping at the next node of kind 1024.
        val types = m0_2.a(2048) or m0_2.a(1024)
        check(h().P())
        var next: m1.h_2.c_2? = h().N()
        var layoutNode: LayoutNode? = f2.f_2.h(this)
        // Nodes are only scanned when this layout node's aggregate mask has a matching bit. After
        // each pass, next restarts from the parent layout node.
        while (layoutNode != null) {
            if (layoutNode.m0().l().H() and types != 0) {
                while (next != null) {
                    if (next.L() and types != 0) {
                        if (m0_2.a(1024) and next.L() != 0) return properties
                        // Every matching node that is not of kind 1024 must be a p1.j_2, or check
                        // throws IllegalStateException.
                        check(next is p1.j_2)
                        next.k(properties)
                    }
                    next = next.N()
                }
            }
            layoutNode = layoutNode.p0()
            next = layoutNode?.m0()?.o()
        }
        return properties
    }

    fun e0(): d2.c_2? = n(d2.d_2.a())

    fun f0(): p1.m_2 = n

    fun g0(): FocusStateImpl = n

    fun h0() {
        when (f0()) {
            FocusStateImpl.Active, FocusStateImpl.Captured -> {
                // Refresh the focus properties, otherwise the focus properties can be out of date
                // if the active node's focus properties have changed recently.
                lateinit var focusProperties: g_2
                // focusProperties is assigned inside the lambda, so reading it before the lambda
                // runs would throw UninitializedPropertyAccessException.
                q0_2.a(this) { focusProperties = d0() }
                if (!focusProperties.h()) {
                    // The focusable child logic constraints could be changed while the child is
                    // focused. In such cases, we clearFocus to force refocus.
                    f2.f_2.i(this).focusOwner.l(true)
                }
            }
            FocusStateImpl.ActiveParent, FocusStateImpl.Inactive -> {}
        }
    }

    fun i0() {
        // Walk up the ancestors and hand each matching node that is not of kind 1024 to the focus owner.
        val types = m0_2.a(4096) or m0_2.a(1024)
        check(h().P())
        var next: m1.h_2.c_2? = h().N()
        var layoutNode: LayoutNode? = f2.f_2.h(this)
        while (layoutNode != null) {
            if (layoutNode.m0().l().H() and types != 0) {
                while (next != null) {
                    // Infix `and` binds tighter than != and ==, so both mask tests are done before
                    // &&.
                    if (next.L() and types != 0 && m0_2.a(1024) and next.L() == 0) {
                        check(next is p1.b_2)
                        f2.f_2.i(this).focusOwner.i(next)
                    }
                    next = next.N()
                }
            }
            layoutNode = layoutNode.p0()
            next = layoutNode?.m0()?.o()
        }
    }

    override fun j() {
        val previousFocusState = f0()
        h0()
        // Notify only if the state changed, for example after h0 cleared focus.
        if (previousFocusState != f0()) p1.c_2.b(this)
    }

    /**
     * Sets the state directly, with no notification and no ancestor walk.
     */
    fun j0(n: FocusStateImpl) {
        this.n = n
    }

    object FocusTargetModifierElement : f0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode {
            return FocusTargetModifierNode()
        }

        override fun c(node: FocusTargetModifierNode) = node

        /**
         * A singleton: equality is identity, and the hash is a fixed constant to match.
         */
        override fun hashCode() = 1739042953

        override fun equals(other: Any?) = other === this
    }
}
