package net.quamera.shared.navigation

/**
 * Provides a way to navigate to website from the app
 */
interface WebsiteNavigator {
	/**
	 * Navigates to website from the app inside the native app (like native app's web view)
	 */
	fun navigateToWebsiteInternal(url: String, title: String? = null)
	/**
	 * Navigates to website from the app using external app (like a browser)
	 */
	fun navigateToWebsiteExternal(url: String)
}
