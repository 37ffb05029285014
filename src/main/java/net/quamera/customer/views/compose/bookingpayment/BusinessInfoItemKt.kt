/*
 * Draws a business's name and address stacked in a column over a themed background.
 * BusinessInfoItem uses the same dirty-mask, skip and restart steps as the add-on item. It builds
 * one column node the same way: three composer.z groups, node creation or q(), four property
 * writes, the content lambda, then P, s, P, P. BusinessInfoItemPreview calls it with a sample name
 * and address and a defaulted modifier.
 */
@file:JvmName("BusinessInfoItemKt")

package net.quamera.customer.views.compose.bookingpayment

import androidx.compose.ui.platform.c1_2
import b2.u_2
import ik.c_2
import j0.f_2
import k1.b_2
import k1.h_2
import m0.d_2
import m0.o0_2
import m0.p_2
import u0.z2_2
import yh.j0_2
import z0.h1_2
import z0.i_2
import z0.k2_2
import z0.l_2
import z0.n_2
import z0.o1_2

fun BusinessInfoItem(params: BusinessInfoItemParams, modifier: h_2?, parentComposer: l_2, changed: Int, defaults: Int) {
    val composer = parentComposer.h(-980743965)
    // Collect which arguments changed since the last composition
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composer.Q(params)) 4 else 2) or changed
    } else {
        changed
    }
    // A defaulted modifier fills 0x30 in the modifier slot. Otherwise composer.Q(modifier) picks
    // 32 or 16, but only when changed has no modifier bits.
    val modifierDefaulted = (defaults and 2) != 0
    var currentModifier = modifier
    if (modifierDefaulted) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.Q(modifier)) 32 else 16)
    }
    // Example: changed 0, defaults 2 and Q false give dirty 50, which masks to 18, so the body is
    // skipped if composer.i() is true. Q true gives 52, which masks to 16, so the body runs.
    if ((dirty and 0x5b) == 18 && composer.i()) {
        composer.I()
    } else {
        if (modifierDefaulted) {
            currentModifier = h_2.h0_3
        }
        if (n_2.O()) {
            n_2.Z(-980743965, changed, -1,
                "net.quamera.customer.views.compose.bookingpayment.BusinessInfoItem (BusinessInfoItem.kt:14)")
        }
        val theme = c_2.a
        val themeKey = c_2.b
        // The background colour here is theme.a(...).j(). The padding call sets only its fourth
        // position, to 16f, and leaves the first three at 0f.
        val paddedModifier = o0_2.m(f_2.d(currentModifier, theme.a(composer, themeKey).j(), null, 2, null),
            0f, 0f, 0f, x2.h_2.g(16f), 7, null)

        // Column
        composer.z(-483455358)
        // This column passes d_2.a.h() and b_2.a.k() with flags 0, where the add-on column passes
        // arrangement.b() with flags 6.
        val columnMeasurePolicy = p_2.a(d_2.a.h(), b_2.a.k(), composer, 0)
        composer.z(-1323940314)
        val density = composer.x(c1_2.g())
        val layoutDirection = composer.x(c1_2.l())
        val viewConfiguration = composer.x(c1_2.q())
        val nodeCompanion = androidx.compose.ui.node.c_2.V
        val columnFactory = nodeCompanion.a()
        val columnContent = u_2.b(paddedModifier)
        // As in the add-on item, i_2.c() runs when composer.j() is not a z0.f_2. n(columnFactory)
        // is used when composer.f() is true, and q() otherwise.
        if (composer.j() !is z0.f_2<*>) {
            i_2.c()
        }
        composer.F()
        if (composer.f()) {
            composer.n(columnFactory)
        } else {
            composer.q()
        }
        composer.G()
        val columnUpdater = k2_2.a(composer)
        k2_2.c(columnUpdater, columnMeasurePolicy, nodeCompanion.d())
        k2_2.c(columnUpdater, density, nodeCompanion.b())
        k2_2.c(columnUpdater, layoutDirection, nodeCompanion.c())
        k2_2.c(columnUpdater, viewConfiguration, nodeCompanion.f())
        composer.c()
        columnContent.invoke(o1_2.a(o1_2.b(composer)), composer, 0)
        composer.z(2058660585)
        // Name and address share style o() but differ in colour: H() for the name and J() for the
        // address.
        val name = params.name
        val nameStyle = theme.b(composer, themeKey).o()
        val nameColor = theme.a(composer, themeKey).H()
        z2_2.c(name, null, nameColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0,
            65530)
        val address = params.address
        val addressStyle = theme.b(composer, themeKey).o()
        z2_2.c(address, null, theme.a(composer, themeKey).J(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            addressStyle, composer, 0, 0, 65530)
        // Each of the three z calls opened above has its closing call here. They run in reverse
        // order, so the n_2.Y check only follows the closed column.
        composer.P()
        composer.s()
        composer.P()
        composer.P()
        if (n_2.O()) {
            n_2.Y()
        }
    }
    val scope = composer.k()
    if (scope != null) {
        // Defaults is passed along with the captured modifier, so a defaulted modifier is replaced
        // again on each restart.
        val restartModifier = currentModifier
        // Recompose with the same arguments when the scope is invalidated
        scope.a(object : ji.p_2<l_2, Int, j0_2> {
            override fun invoke(nextComposer: l_2, ignored: Int): j0_2 {
                BusinessInfoItem(params, restartModifier, nextComposer, h1_2.a(changed or 1), defaults)
                return j0_2.a
            }
        })
    }
}

private fun BusinessInfoItemPreview(parentComposer: l_2, changed: Int) {
    val composer = parentComposer.h(-2054055177)
    // Skips only when changed is 0 and composer.i() is true, since the preview has no other
    // arguments to compare.
    if (changed == 0 && composer.i()) {
        composer.I()
    } else {
        if (n_2.O()) {
            n_2.Z(-2054055177, changed, -1,
                "net.quamera.customer.views.compose.bookingpayment.BusinessInfoItemPreview (BusinessInfoItem.kt:37)")
        }
        // Defaults 2 marks the null modifier as defaulted, and changed 0 makes the params slot go
        // through composer.Q.
        BusinessInfoItem(
            BusinessInfoItemParams(name = "Test business name", address = "12 Sample Road, Unit 3, Springfield 00000"),
            null, composer, 0, 2
        )
        if (n_2.O()) {
            n_2.Y()
        }
    }
    val scope = composer.k()
    if (scope != null) {
        scope.a(object : ji.p_2<l_2, Int, j0_2> {
            override fun invoke(nextComposer: l_2, ignored: Int): j0_2 {
                BusinessInfoItemPreview(nextComposer, h1_2.a(changed or 1))
                return j0_2.a
            }
        })
    }
}
