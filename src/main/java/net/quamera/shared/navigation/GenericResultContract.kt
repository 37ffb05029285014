package net.quamera.shared.navigation

/**
 * Migration bridge for legacy screens that cannot define a dedicated
 * [NavigationResultContract] subclass pair yet. Prefer a concrete
 * implementation of [NavigationResultContract] when possible.
 */
@Deprecated(
	"Migration bridge for legacy screens. " +
		"Prefer a concrete implementation of NavigationResultContract when possible"
)
/**
 * Results are read as the base ExitDataObject type, so callers must cast to the concrete result
 * class.
 */
class GenericResultContract : NavigationResultContract<EntryDataObject, ExitDataObject>(
	ExitDataObject::class.java
)
