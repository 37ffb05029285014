package net.quamera.customer.mvvm.fragments

/**
 * Variant keys for the MyQuamera "Try something new" / upcoming appointments A/B test.
 * CONTROL: favorites & visited, then upcoming appointment.
 * VARIANT_A and VARIANT_B: Try something new galleries first, then upcoming appointment,
 * then favorites & visited.
 */
enum class MyQuameraTrySomethingNewSectionsVariant {
    CONTROL,
    VARIANT_A,
    VARIANT_B,
    /**
     * This semicolon is required because members follow the entries.
     */
    ;

    /**
     * Only the exact strings "variant_A" and "variant_B" select an experiment variant; null, other
     * casing or unknown values map to CONTROL.
     */
    companion object {
        /**
         * True when the user is assigned to the reordered layout (non-control).
         */
        val MyQuameraTrySomethingNewSectionsVariant.isInExperiment: Boolean
            get() = this == VARIANT_A || this == VARIANT_B

        /**
         * Maps the flag value returned by the experiment assignment to the local enum.
         */
        fun fromExperimentAssignment(assignment: String?): MyQuameraTrySomethingNewSectionsVariant = when (assignment) {
            "variant_A" -> VARIANT_A
            "variant_B" -> VARIANT_B
            else -> CONTROL
        }
    }
}
