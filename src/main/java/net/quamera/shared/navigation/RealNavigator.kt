package net.quamera.shared.navigation

import android.app.Activity
import android.content.Intent

import javax.inject.Inject

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation as CommonNavigation

/**
 * Default implementation of the [Navigator] interface backed by the Android
 * [Activity] navigation infrastructure.
 *
 * It delegates to [Navigation] for starting new screens and uses the provided [Activity]
 * to set results and go back in the navigation stack.
 *
 * @property activity The currently active [Activity] used as the anchor for navigation.
 */
class RealNavigator @Inject constructor(
	private val activity: Activity,
) : Navigator {

	/**
	 * Navigates to the given [destination] using the underlying [Navigation] infrastructure.
	 *
	 * @param destination The [EntryDataObject] representing the target screen and its input data.
	 */
	override fun navigateTo(destination: EntryDataObject) {
		Navigation.start(activity, destination)
	}

	/**
	 * Starts the screen mapped to a [CommonEntryDataObject]: through this map when it lists the
	 * class (as NavigationUtils.start does), else through the common navigation map.
	 */
	override fun navigateTo(destination: CommonEntryDataObject) {
		if (Navigation.getNavigationData(destination) != null) Navigation.start(activity, destination)
		else CommonNavigation.start(activity, destination)
	}

	/**
	 * Sets the given [result] as the result of the current screen and finishes the activity.
	 *
	 * @param result The [ExitDataObject] returned to the calling screen.
	 */
	override fun finishWithResult(result: ExitDataObject) {
		// The result is set before finishing so the caller receives it. RESULT_OK is always used.
		activity.setResult(Activity.RESULT_OK, Intent().putExtra(Navigation.EXIT_DATA_OBJECT, result))
		back()
	}

	/**
	 * Finishes the current screen and goes back in the navigation stack.
	 */
	override fun back() {
		// This plays the reverse scene transition when one was started. Otherwise it finishes
		// normally.
		activity.finishAfterTransition()
	}
}
