/*
 * Declares the feedback screen's contract: a data-less state, three click intents, and three
 * navigation side effects, each named to match one intent.
 */
package net.quamera.customer.features.feedback.impl.ui

internal interface FeedbackContract {

    /**
     * State is a single object with no properties, so the screen keeps no data that could change.
     */
    data object State {

        override fun toString(): String = "State"
    }

    /**
     * Sealed, so a `when` over Intent can be exhaustive without an else branch.
     */
    sealed interface Intent {

        data object GoogleClick : Intent {

            override fun toString(): String = "GoogleClick"
        }

        data object FacebookClick : Intent {

            override fun toString(): String = "FacebookClick"
        }

        data object BackClick : Intent {

            override fun toString(): String = "BackClick"
        }
    }

    /**
     * Sealed for the same reason, so handlers must cover all three navigation effects.
     */
    sealed interface SideEffect {

        data object NavigateToGoogle : SideEffect {

            override fun toString(): String = "NavigateToGoogle"
        }

        data object NavigateToFacebook : SideEffect {

            override fun toString(): String = "NavigateToFacebook"
        }

        data object NavigateBack : SideEffect {

            override fun toString(): String = "NavigateBack"
        }
    }
}
