/*
 * Lists the analytics actions the login and logout screens can report, each constant wrapping the
 * FirebaseEventAction of the same name through the action property that
 * FirebaseEventActionContainer requires.
 */
package net.quamera.customer.analytics.features.loginlogout

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class LoginLogoutActionEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {
    /**
     * The wrapped values are shared: OnboardingEventAction and other feature enums also wrap
     * VIEW_OPENED, CANCEL_CLICKED and PROCEED_CLICKED.
     */
    VIEW_OPENED(action = FirebaseEventAction.VIEW_OPENED),

    CANCEL_CLICKED(action = FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(action = FirebaseEventAction.PROCEED_CLICKED),

    CANT_REMEMBER_PASS(action = FirebaseEventAction.CANT_REMEMBER_PASS),

    USER_LOGGED(action = FirebaseEventAction.USER_LOGGED),
    LOGIN_FAILED(action = FirebaseEventAction.LOGIN_FAILED),

    LOGOUT_CLICKED(action = FirebaseEventAction.LOGOUT_CLICKED),
    USER_LOGGED_OUT(action = FirebaseEventAction.USER_LOGGED_OUT),

    COUNTRY_CLICKED(action = FirebaseEventAction.COUNTRY_CLICKED),

}
