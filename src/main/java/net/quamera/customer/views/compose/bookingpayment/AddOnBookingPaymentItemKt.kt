/*
 * Draws an add-on line for a booking payment: a padded column on a themed background, holding a
 * row with the name and price, followed by the add_ons label. AddOnBookingPaymentItem uses the
 * same dirty-mask, skip and restart steps as the badge. Each container opens three composer.z
 * groups, creates the node or calls q(), writes four node properties, runs its content lambda and
 * closes with P, s, P, P. AddOnDepositItemPreview calls it with sample text and a defaulted
 * modifier.
 */
@file:JvmName("AddOnBookingPaymentItemKt")

package net.quamera.customer.views.compose.bookingpayment

import androidx.compose.ui.platform.c1_2
import b2.u_2
import ik.c_2
import j0.f_2
import k1.b_2
import k1.h_2
import m0.a1_2
import m0.d1_2
import m0.d_2
import m0.o0_2
import m0.p_2
import m0.x0_2
import m0.y0_2
import net.quamera.customer.R
import u0.z2_2
import yh.j0_2
import z0.h1_2
import z0.i_2
import z0.k2_2
import z0.l_2
import z0.n_2
import z0.o1_2

fun AddOnBookingPaymentItem(params: AddOnBookingPaymentItem, modifier: h_2?, parentComposer: l_2, changed: Int, defaults: Int) {
    val composer = parentComposer.h(207556480)
    // Collect which arguments changed since the last composition
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composer.Q(params)) 4 else 2) or changed
    } else {
        changed
    }
    // The modifier slot holds bits 0x10 to 0x40. Defaults bit 1 marks it defaulted and fills 0x30,
    // which masks to the same 16 as the Q-false case.
    val modifierDefaulted = (defaults and 2) != 0
    var currentModifier = modifier
    if (modifierDefaulted) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.Q(modifier)) 32 else 16)
    }
    // Bit 0 is inside the 0x5b mask, so any dirty with bit 0 set masks to an odd value and never
    // matches 18; the restart lambda ORs 1 into changed before passing it on.
    if ((dirty and 0x5b) == 18 && composer.i()) {
        composer.I()
    } else {
        // The default modifier is substituted only when the body runs, so on a skipped call
        // currentModifier keeps the value passed in, which may be null.
        if (modifierDefaulted) {
            currentModifier = h_2.h0_3
        }
        if (n_2.O()) {
            n_2.Z(207556480, changed, -1,
                "net.quamera.customer.views.compose.bookingpayment.AddOnBookingPaymentItem (AddOnBookingPaymentItem.kt:16)")
        }
        val theme = c_2.a
        val themeKey = c_2.b
        // The background colour comes from theme.a(...).o() and is applied to currentModifier
        // before the padding is chained onto it.
        val backgroundModifier = f_2.d(currentModifier, theme.a(composer, themeKey).o(), null, 2, null)
        val top = x2.h_2.g(6f)
        val start = 12f
        // Padding gets 12f in the first and third positions, 6f in the second and 0f in the
        // fourth.
        val paddedModifier = o0_2.m(backgroundModifier, x2.h_2.g(start), top, x2.h_2.g(start), 0f, 8, null)
        val arrangement = d_2.a
        val columnArrangement = arrangement.b()

        // Column
        composer.z(-483455358)
        val alignment = b_2.a
        val columnMeasurePolicy = p_2.a(columnArrangement, alignment.k(), composer, 6)
        composer.z(-1323940314)
        val density = composer.x(c1_2.g())
        val layoutDirection = composer.x(c1_2.l())
        val viewConfiguration = composer.x(c1_2.q())
        val nodeCompanion = androidx.compose.ui.node.c_2.V
        val columnFactory = nodeCompanion.a()
        val columnContent = u_2.b(paddedModifier)
        // i_2.c() runs when composer.j() is not a z0.f_2. The node is then passed to
        // n(columnFactory) when composer.f() is true; otherwise q() is called.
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
        // Each k2_2.c call pairs one value with a nodeCompanion setter. All four run between G()
        // and c(), before the content lambda is invoked.
        k2_2.c(columnUpdater, columnMeasurePolicy, nodeCompanion.d())
        k2_2.c(columnUpdater, density, nodeCompanion.b())
        k2_2.c(columnUpdater, layoutDirection, nodeCompanion.c())
        k2_2.c(columnUpdater, viewConfiguration, nodeCompanion.f())
        composer.c()
        columnContent.invoke(o1_2.a(o1_2.b(composer)), composer, 0)
        composer.z(2058660585)

        // Row with name and price
        val centerVertically = alignment.i()
        // The row repeats the column's node steps with its own measure policy. It uses the plain
        // h_2.h0_3 modifier and passes centerVertically with flags 48.
        composer.z(693286680)
        val rowModifier = h_2.h0_3
        val rowMeasurePolicy = x0_2.a(arrangement.g(), centerVertically, composer, 48)
        composer.z(-1323940314)
        val rowDensity = composer.x(c1_2.g())
        val rowLayoutDirection = composer.x(c1_2.l())
        val rowViewConfiguration = composer.x(c1_2.q())
        val rowFactory = nodeCompanion.a()
        val rowContent = u_2.b(rowModifier)
        if (composer.j() !is z0.f_2<*>) {
            i_2.c()
        }
        composer.F()
        if (composer.f()) {
            composer.n(rowFactory)
        } else {
            composer.q()
        }
        composer.G()
        val rowUpdater = k2_2.a(composer)
        k2_2.c(rowUpdater, rowMeasurePolicy, nodeCompanion.d())
        k2_2.c(rowUpdater, rowDensity, nodeCompanion.b())
        k2_2.c(rowUpdater, rowLayoutDirection, nodeCompanion.c())
        k2_2.c(rowUpdater, rowViewConfiguration, nodeCompanion.f())
        composer.c()
        rowContent.invoke(o1_2.a(o1_2.b(composer)), composer, 0)
        composer.z(2058660585)
        val rowScope = a1_2.a
        val name = params.name
        // Name and price both use style n() and colour H(), so they differ only in their text and
        // trailing arguments.
        val nameStyle = theme.b(composer, themeKey).n()
        z2_2.c(name, null, theme.a(composer, themeKey).H(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null,
            nameStyle, composer, 0, 3072, 57338)
        // The spacer modifier is built from rowScope with 1f and emitted between name and price,
        // so the price is the row's last child.
        val spacerModifier = y0_2.a(rowScope, rowModifier, 1f, false, 2, null)
        d1_2.a(spacerModifier, composer, 0)
        val price = params.price
        val priceStyle = theme.b(composer, themeKey).n()
        z2_2.c(price, null, theme.a(composer, themeKey).H(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            priceStyle, composer, 0, 0, 65530)
        // These four calls close the row's groups. They must run before the label is emitted, so
        // that the label becomes the column's second child and not a third child of the row.
        composer.P()
        composer.s()
        composer.P()
        composer.P()

        // The add_ons label uses style p() and colour J(), unlike the name and price above it.
        val addOnsLabel = g2.i_2.c(R.string.add_ons, composer, 0)
        val labelStyle = theme.b(composer, themeKey).p()
        z2_2.c(addOnsLabel, null, theme.a(composer, themeKey).J(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0,
            null, labelStyle, composer, 0, 3072, 57338)
        // These calls close the column the same way; only after them is the n_2.Z call matched by
        // n_2.Y.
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
        // Defaults is passed on unchanged, so if the captured modifier was defaulted, the restart
        // substitutes h_2.h0_3 again.
        val restartModifier = currentModifier
        // Recompose with the same arguments when the scope is invalidated
        scope.a(object : ji.p_2<l_2, Int, j0_2> {
            override fun invoke(nextComposer: l_2, ignored: Int): j0_2 {
                AddOnBookingPaymentItem(params, restartModifier, nextComposer, h1_2.a(changed or 1), defaults)
                return j0_2.a
            }
        })
    }
}

private fun AddOnDepositItemPreview(parentComposer: l_2, changed: Int) {
    val composer = parentComposer.h(1466996390)
    // The preview takes no arguments besides changed, so it can skip only when changed is 0 and
    // composer.i() is true.
    if (changed == 0 && composer.i()) {
        composer.I()
    } else {
        if (n_2.O()) {
            n_2.Z(1466996390, changed, -1,
                "net.quamera.customer.views.compose.bookingpayment.AddOnDepositItemPreview (AddOnBookingPaymentItem.kt:51)")
        }
        // Defaults 2 marks the modifier as defaulted, so the null passed here is replaced by
        // h_2.h0_3. Changed 0 sends params through composer.Q.
        AddOnBookingPaymentItem(AddOnBookingPaymentItem(name = "Add on test name", price = "\$10.00"), null, composer, 0, 2)
        if (n_2.O()) {
            n_2.Y()
        }
    }
    val scope = composer.k()
    if (scope != null) {
        scope.a(object : ji.p_2<l_2, Int, j0_2> {
            override fun invoke(nextComposer: l_2, ignored: Int): j0_2 {
                AddOnDepositItemPreview(nextComposer, h1_2.a(changed or 1))
                return j0_2.a
            }
        })
    }
}
