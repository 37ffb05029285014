package net.quamera.shared.navigation

import android.app.Activity

/**
 * A handler responsible for starting navigation to a [Fragment] based on an [EntryDataObject].
 *
 * Implementations of this interface are used to customize how fragment-based navigation items
 * are started, for example by delegating to an app-specific `NavController` that knows how
 * to navigate to fragments from a given [Activity].
 */
interface FragmentNavigationHandler {

	/**
	 * Starts navigation to a [Fragment] associated with the given [FragmentNavigationItem]
	 * using the provided [entryDataObject].
	 *
	 * @param currentActivity The [Activity] from which navigation should be performed.
	 * @param entryDataObject The entry data object representing the destination or payload
	 * for the fragment being navigated to.
	 * @param navigationItem The navigation item describing which [Fragment] should be
	 * started and any additional navigation metadata.
	 */
	fun start(
		currentActivity: Activity,
		entryDataObject: EntryDataObject,
		navigationItem: Navigation.FragmentNavigationItem
	)
}
