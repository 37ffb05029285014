package net.quamera.common.base.navigation

import java.io.Serializable

/**
 * implement if there are some specific additional parameters required to start a container
 * (below we presented the most generic usage)
 *
 * ```
 * data class VeryCustomStartParams(
 *
 *    val customParam: String
 * ) : ViewModelContainerStartParams
 * ```
 *
 * Related classes:
 *  - [BaseEntryDataObject] - defining start params
 *  - result exit data [BaseExitDataObject]
 *  - [Navigator] for navigation handling (starting containers and exiting with result)
 */
interface ViewModelContainerStartParams : Serializable
