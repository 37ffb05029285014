/*
 * The shape in which the workspace response is decoded. Every property has a default, so a
 * response that lacks surveys, themes or settings decodes to empty lists and default settings
 * instead of failing.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.survey.FileUploadLimits
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.theme.network.NetworkTheme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The workspace as the survey host sends it from workspaces/{key}/mobile.
 */
@Serializable
internal data class NetworkWorkspace(
    val surveys: List<Survey> = emptyList(),
    val themes: List<NetworkTheme> = emptyList(),
    val settings: NetworkWorkspaceSettings = NetworkWorkspaceSettings(),
)

/**
 * Missing settings give a follow-up limit of 0, file upload limits with both values null, and no
 * powered-by link.
 */
@Serializable
internal data class NetworkWorkspaceSettings(
    @SerialName("follow_up_limit") val followUpLimit: Int = 0,
    @SerialName("file_upload_limits") val fileUploadLimits: FileUploadLimits = FileUploadLimits(null, null),
    @SerialName("powered_by_url") val poweredByUrl: String? = null,
)
