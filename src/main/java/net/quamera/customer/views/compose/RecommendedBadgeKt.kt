/*
 * Renders a badge with the recommended string, a thumb-up drawable, the White style and the
 * caller's size, by passing a BadgeParams to b_2.a. RecommendedBadge first builds a dirty mask
 * from changed and defaults. It skips the body when that mask and composer.i() allow, and
 * otherwise builds the badge. It then registers a lambda on composer.k() that calls it again with
 * the same arguments.
 */
@file:JvmName("RecommendedBadgeKt")

package net.quamera.customer.views.compose

import g2.i_2
import ji.p_2
import k1.h_2
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.textindicators.b_2
import net.quamera.customer.R
import yh.j0_2
import z0.h1_2
import z0.l_2
import z0.n_2

fun RecommendedBadge(params: RecommendedBadgeParams, modifier: h_2?, parentComposer: l_2, changed: Int, defaults: Int) {
    val composer = parentComposer.h(1229860323)
    // Collect which arguments changed since the last composition
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composer.Q(params)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefaulted = (defaults and 2) != 0
    var currentModifier = modifier
    if (modifierDefaulted) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.Q(modifier)) 32 else 16)
    }
    // The 0x5b mask keeps bit 0 and the bits of both argument slots; 18 means params slot 2 and
    // modifier slot 16. Example: changed 0, defaults 2 and composer.Q(params) false give dirty
    // 0x32, and 0x32 and 0x5b is 18, so the body can be skipped. Q true gives 0x34, masked 16, so
    // the body runs.
    if ((dirty and 0x5b) == 18 && composer.i()) {
        composer.I()
    } else {
        if (modifierDefaulted) {
            currentModifier = h_2.h0_3
        }
        if (n_2.O()) {
            n_2.Z(1229860323, dirty, -1, "net.quamera.customer.views.compose.RecommendedBadge (RecommendedBadge.kt:10)")
        }
        // Only size comes from params; the text, style and drawable are fixed here.
        val text = i_2.c(R.string.recommended, composer, 0)
        val style = BadgeParams.Style.White
        val size = params.size
        b_2.a(
            BadgeParams(text, style, size, null, 0, R.drawable.control_thumb_up_fill_on, null, null, 216, null),
            currentModifier, composer, (dirty and 0x70) or BadgeParams.j, 0
        )
        if (n_2.O()) {
            n_2.Y()
        }
    }
    val scope = composer.k()
    if (scope != null) {
        val restartModifier = currentModifier
        // Recompose with the same arguments when the scope is invalidated
        scope.a(object : p_2<l_2, Int, j0_2> {
            override fun invoke(nextComposer: l_2, ignored: Int): j0_2 {
                RecommendedBadge(params, restartModifier, nextComposer, h1_2.a(changed or 1), defaults)
                return j0_2.a
            }
        })
    }
}
