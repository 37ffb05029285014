/*
 * Renders the file-upload question of a micro survey: a header, one row per file, an uploading
 * indicator, an add-file button and two alerts. The caller must call inject before binding,
 * because every later step reads the stored color scheme and font provider. bindData fills both
 * the header and the content. updateContent rebuilds only the content and then tries to put
 * keyboard focus back on a matching control. Clicks do not change any state here; they are passed
 * out through the two callback properties, and the caller is expected to rebind with new
 * BindingData.
 */
package com.talsano.surveys.presentation.fileupload.micro

import android.content.res.ColorStateList
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.fileupload.FileUploadError
import com.talsano.surveys.presentation.fileupload.FileUploadItem
import com.talsano.surveys.presentation.fileupload.toUserMessage
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroButtonDrawableFactory
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.presentation.widget.MicroDashedButton
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroSurveyAlert
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.extensions.clipChildrenToBackground

/**
 * Holds no upload state of its own. Everything shown comes from the last BindingData passed in,
 * and the file rows are thrown away and inflated again on every content bind.
 */
internal class MicroSurveyPointFileUploadContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    /**
     * Set only in inject. Reading it earlier, for example by binding before inject, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme

    /**
     * Invoked from the add-file button's click listener, which is attached once in init.
     */
    var onAddFileClicked: (() -> Unit)? = null
    /**
     * Receives the fileUuid of the row whose remove button was clicked.
     */
    var onRemoveFileClicked: ((String) -> Unit)? = null

    private val questionHeaderView: MicroQuestionHeader
    private val fileContainer: LinearLayout
    private val uploadingView: View
    private val uploadingIndicatorTrack: View
    private val uploadingIndicator: ProgressBar
    private val uploadingLabelView: TextView
    private val addFileButton: MicroDashedButton
    private val stillUploadingAlert: MicroSurveyAlert
    private val errorAlert: MicroSurveyAlert

    init {
        // The layout is inflated and attached to this view, so the child lookups below search the
        // freshly inflated hierarchy.
        val root = inflate(context, R.layout.view_micro_survey_point_file_upload_content, this)
        questionHeaderView = root.findViewById(R.id.view_micro_survey_point_file_upload_content_header)
        fileContainer = root.findViewById(R.id.view_micro_survey_point_file_upload_content_container)
        uploadingView = root.findViewById(R.id.view_micro_survey_point_file_upload_content_uploading)
        uploadingIndicatorTrack = root.findViewById(R.id.view_micro_survey_point_file_upload_content_uploading_indicator_track)
        uploadingIndicator = root.findViewById(R.id.view_micro_survey_point_file_upload_content_uploading_indicator)
        uploadingLabelView = root.findViewById(R.id.view_micro_survey_point_file_upload_content_uploading_label)
        addFileButton = root.findViewById(R.id.view_micro_survey_point_file_upload_content_add_file_button)
        stillUploadingAlert = root.findViewById(R.id.view_micro_survey_point_file_upload_content_still_uploading)
        errorAlert = root.findViewById(R.id.view_micro_survey_point_file_upload_content_error)

        setupListeners()
    }

    private fun setupListeners() {
        addFileButton.setOnClickListener { onAddFileClicked?.invoke() }
    }

    /**
     * The fields are assigned before setupUploadingBlock runs, because that method reads both of
     * them.
     */
    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme

        questionHeaderView.inject(viewDependencies, colorScheme)
        addFileButton.inject(viewDependencies, colorScheme)

        setupUploadingBlock()
        stillUploadingAlert.inject(viewDependencies)
        errorAlert.inject(viewDependencies)
    }

    private fun setupUploadingBlock() {
        // Uses the clipChildrenToBackground extension on the indicator track.
        uploadingIndicatorTrack.clipChildrenToBackground()
        uploadingIndicator.indeterminateTintList = ColorStateList.valueOf(colorScheme.button)
        setupAsAnswerText(uploadingLabelView)
    }

    private fun setupAsAnswerText(textView: TextView) {
        textView.setTextColor(colorScheme.answer)
        textView.typeface = viewDependencies.fontProvider.provideFont(textView.context, FontType.BOLD)
    }

    /**
     * Use this for a full bind. It differs from updateContent by also binding the header and by
     * not moving focus.
     */
    fun bindData(bindingData: BindingData) {
        bindHeader(bindingData)
        bindContent(bindingData)
    }

    /**
     * Focus is recorded before bindContent because bindFileRows removes every row, so the focused
     * view no longer exists afterwards. Example: the user's focus is in row 2 and that file is
     * removed, leaving 2 rows; restoreContentFocus is called with 2, which clamps to the last row,
     * index 1.
     */
    fun updateContent(bindingData: BindingData) {
        val focusedRowIndex = findFocusedRowIndex()
        val isAddFileButtonFocused = addFileButton.isFocused

        bindContent(bindingData)

        when {
            focusedRowIndex >= 0 -> restoreContentFocus(focusedRowIndex)
            // When the add-file button had focus and is now hidden, focus moves to the last row.
            // If there are no rows, the index is -1 and focus falls back to the add-file button.
            isAddFileButtonFocused && !addFileButton.isVisible -> restoreContentFocus(fileContainer.childCount - 1)
        }
    }

    private fun bindHeader(bindingData: BindingData) {
        questionHeaderView.bindData(bindingData.questionHeaderBindingData)
    }

    private fun bindContent(bindingData: BindingData) {
        bindFileRows(bindingData)
        bindUploadingBlock(bindingData)
        bindAddFileButton(bindingData)
        bindStillUploading(bindingData)
        bindError(bindingData)
    }

    /**
     * Rows are not reused. Each bind removes all of them and inflates one view per file, in list
     * order, so row index matches the index in files.
     */
    private fun bindFileRows(bindingData: BindingData) {
        fileContainer.removeAllViews()
        bindingData.files.forEach { file ->
            fileContainer.addView(createFileItemView(file, bindingData.areFilesLocked))
        }
    }

    private fun createFileItemView(file: FileUploadItem, areFilesLocked: Boolean): View {
        // Passing attachToRoot false makes the container's layout params apply to the row; the
        // caller adds the view itself.
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_micro_file_upload, fileContainer, false)
        setupFileItemView(itemView)
        bindFileRow(itemView, file, areFilesLocked)
        return itemView
    }

    /**
     * Applies the theme and accessibility setup that every row shares. bindFileRow then sets the
     * values that depend on the file.
     */
    private fun setupFileItemView(itemView: View) {
        val nameView = itemView.findViewById<TextView>(R.id.item_micro_file_upload_name)
        val stagingIndicator = itemView.findViewById<ProgressBar>(R.id.item_micro_file_upload_staging_indicator)
        val removeButton = itemView.findViewById<ImageView>(R.id.item_micro_file_upload_remove)

        itemView.background = MicroDrawableFactory.createAnswerItemBackground(
            context,
            colorScheme,
            false
        )
        itemView.clipChildrenToBackground()
        // Uses AccessibilityUtils.setScreenReaderFocusAnchor with true on the whole row.
        AccessibilityUtils.setScreenReaderFocusAnchor(itemView, true)

        nameView.setTextColor(colorScheme.answer)
        nameView.typeface = viewDependencies.fontProvider.provideFont(context, FontType.REGULAR)

        stagingIndicator.indeterminateTintList = ColorStateList.valueOf(colorScheme.progressBar)

        removeButton.imageTintList = ColorStateList.valueOf(colorScheme.answer)
        removeButton.background = MicroButtonDrawableFactory.createIconButtonBackground(context)
        ViewCompat.setAccessibilityDelegate(
            removeButton,
            AccessibilityUtils.ButtonRoleAccessibilityDelegate()
        )
    }

    private fun bindFileRow(
        itemView: View,
        file: FileUploadItem,
        areFilesLocked: Boolean
    ) {
        val nameView = itemView.findViewById<TextView>(R.id.item_micro_file_upload_name)
        val stagingIndicator = itemView.findViewById<ProgressBar>(R.id.item_micro_file_upload_staging_indicator)
        val removeButton = itemView.findViewById<ImageView>(R.id.item_micro_file_upload_remove)
        val isStaging = file is FileUploadItem.Staging
        // Only a row whose file is Staging gets its own content description. Every other row gets
        // null.
        val contentDescription = if (file is FileUploadItem.Staging) {
            context.getString(
                R.string.talsano_micro_file_upload_staging_content_description,
                file.name
            )
        } else null

        nameView.text = file.name
        stagingIndicator.isVisible = isStaging
        itemView.contentDescription = contentDescription
        // When files are locked, the remove button is hidden, so no remove callback can fire for
        // that row.
        removeButton.isVisible = !areFilesLocked
        removeButton.contentDescription = context.getString(
            R.string.talsano_micro_file_upload_remove_file_content_description,
            file.name
        )
        // The listener holds on to this file's fileUuid. A rebind replaces it together with the
        // row.
        removeButton.setOnClickListener { onRemoveFileClicked?.invoke(file.fileUuid) }
    }

    private fun bindUploadingBlock(bindingData: BindingData) {
        // The uploading block and the still-uploading alert never show together. While
        // isStillUploading is true the block stays hidden and its label is left unchanged.
        val shouldShowUploading = bindingData.isUploading && !bindingData.isStillUploading
        uploadingView.isVisible = shouldShowUploading
        if (!shouldShowUploading) return

        // An empty label falls back to the default string resource. The same fallback is used for
        // the add-file and still-uploading labels.
        uploadingLabelView.text = bindingData.uploadingLabel.ifEmpty {
            context.getString(R.string.talsano_micro_file_upload_uploading)
        }
    }

    private fun bindAddFileButton(bindingData: BindingData) {
        addFileButton.text = bindingData.addFileLabel.ifEmpty {
            context.getString(R.string.talsano_micro_file_upload_add_file)
        }
        // Visibility and enabled state come from separate flags, so the button can be shown but
        // disabled.
        addFileButton.isVisible = bindingData.isAddFileVisible
        addFileButton.isEnabled = bindingData.isAddFileEnabled
    }

    private fun bindStillUploading(bindingData: BindingData) {
        stillUploadingAlert.isVisible = bindingData.isStillUploading
        if (bindingData.isStillUploading) {
            stillUploadingAlert.bindData(
                MicroSurveyAlert.BindingData(
                    description = bindingData.stillUploadingLabel.ifEmpty {
                        context.getString(R.string.talsano_micro_file_upload_still_uploading)
                    }
                )
            )
        }
    }

    private fun bindError(bindingData: BindingData) {
        // A null error hides the alert and skips binding, which leaves its previous text in place.
        errorAlert.isVisible = bindingData.error != null
        if (bindingData.error == null) return

        errorAlert.bindData(
            MicroSurveyAlert.BindingData(
                description = bindingData.error.toUserMessage(context)
            )
        )
    }

    /**
     * focusedChild is the direct child that holds focus or contains the focused view. Returns -1
     * when focus is not inside a row.
     */
    private fun findFocusedRowIndex(): Int {
        val focusedChild = fileContainer.focusedChild ?: return -1
        return fileContainer.indexOfChild(focusedChild)
    }

    private fun restoreContentFocus(preferredRowIndex: Int) {
        // Focus is not moved while TalkBack is on.
        if (AccessibilityUtils.isTalkbackEnabled(context)) return

        // The index is clamped to the current row count. With 0 rows the index is -1, getChildAt
        // returns null, and the add-file button takes focus.
        val targetIndex = minOf(preferredRowIndex, fileContainer.childCount - 1)
        val fileItem = fileContainer.getChildAt(targetIndex)
        val targetView = fileItem?.findViewById<View>(R.id.item_micro_file_upload_remove) ?: addFileButton
        targetView.requestFocus()
    }

    /**
     * All content is derived from these fields on each bind. When isUploading and isStillUploading
     * are both true, the still-uploading alert wins.
     */
    data class BindingData(
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val files: List<FileUploadItem>,
        val isAddFileVisible: Boolean,
        val isAddFileEnabled: Boolean,
        val addFileLabel: String,
        val uploadingLabel: String,
        val stillUploadingLabel: String,
        val isUploading: Boolean,
        val isStillUploading: Boolean,
        val areFilesLocked: Boolean,
        val error: FileUploadError?
    )
}
