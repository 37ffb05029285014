/*
 * Launches an activity-result launcher, adding a scene-transition animation when the input's
 * mapped navigation item asks for one.
 */
package net.quamera.shared.navigation

import android.app.Activity
import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat

import net.quamera.shared.activity.findActivity

@Suppress("UNCHECKED_CAST")
fun <I : EntryDataObject> ManagedActivityResultLauncher<I, *>.launchWithTransition(context: Context, input: I) {
	val activity = context.findActivity()

	// Options stay null, giving a plain launch, for fragment or unmapped inputs, for items without
	// the transition flag, or when the context has no activity.
	launch(
		input,
		(Navigation.getNavigationData(input) as? Navigation.NavigationItem)
			?.takeIf { it.isTransitionApiAnimation }
			?.takeIf { activity != null }
			?.let { ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!) }
	)
}
