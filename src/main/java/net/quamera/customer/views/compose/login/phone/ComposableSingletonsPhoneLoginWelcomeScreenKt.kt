/*
 * Keeps one composable lambda, under a fixed key, that draws PhoneLoginWelcomeScreen with the
 * provider's base parameters.
 */
package net.quamera.customer.views.compose.login.phone

import androidx.compose.foundation.layout.e1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.d_2
import androidx.compose.ui.focus.l_2

import ip.n_2

import up.i_2

import w1.c_2

object `ComposableSingletons$PhoneLoginWelcomeScreenKt` {

  internal var lambda_1: n_2<l_2, m_2, Int, Unit> =
      c_2.c(-1287912933, false) { _: l_2, composer: m_2, changed: Int ->
          // Skip when nothing changed and the composer allows skipping
          if ((changed and 0x11) == 16 && composer.i()) {
              // For example, changed = 16 masks to 16 and may skip, while changed = 17 masks to 17
              // and always draws.
              composer.J()
          } else {
              // The opening call here and the closing call after the screen sit behind the same
              // check, so they run as a pair.
              if (p_2.J()) {
                  p_2.S(-1287912933, changed, -1,
                      "net.quamera.customer.views.compose.login.phone.ComposableSingletons\$PhoneLoginWelcomeScreenKt.lambda-1.<anonymous> (PhoneLoginWelcomeScreen.kt:281)")
              }
              PhoneLoginWelcomeScreen(PhoneLoginWelcomeScreenProvider.Companion.getBaseParams(),
                  i_2.u(), e1_2.f(d_2.a_5, 0.0F, 1, null))
              if (p_2.J()) {
                  p_2.R()
              }
          }
      }
}
