@file:JvmName("VariantKt")

package net.quamera.shared.featuremanagement.api.experiment.model

/**
 * Builds a [VariantSpec] for an enum. The control fallback is [control]. [allowed] defaults to every
 * enum entry except [control]; override it when only a subset is intended for this experiment.
 *
 * [rawOf] maps each entry to its raw value. A null raw value parses to [control].
 */
inline fun <reified E : Enum<E>> enumVariantSpec(
    control: E,
    allowed: Set<E> = enumValues<E>().toSet() - control,
    noinline rawOf: (E) -> String,
): VariantSpec<E> {
    // [control] is added back because the default [allowed] excludes it; without this, parsing
    // control's own raw value would return null.
    val all = allowed + control
    return object : VariantSpec<E> {
        override val control = control

        override fun parseOrNull(raw: String?): E? =
            if (raw == null) {
                control
            } else {
                // If two entries share a raw value, the first match wins.
                all.firstOrNull { rawOf(it) == raw }
            }
    }
}
