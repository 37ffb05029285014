/*
 * Holds the sign-up and log-in click callbacks handed to MyQuameraLoginBanner.
 */
package net.quamera.customer.views.compose.mybooksy

data class MyQuameraLoginBannerParams(
  val onSignUpClicked: () -> Unit,
  val onLogInClicked: () -> Unit,
)
