/*
 * Renders one row of a micro matrix survey question in a RecyclerView. The row has a header
 * showing the row title, the chosen column and an expand arrow, and, when expanded, a list of
 * selectable columns with an optional comment field under the selected one. The constructor styles
 * the header once from the color scheme. bind then stores the answer item, refreshes the header
 * and fills the column list, reusing column views inflated by earlier binds. Each bind also
 * records which comment field belongs to which column, so selectedItemCommentField can return the
 * one for the selected column. Clicks and text edits go back through the callbacks passed to bind.
 */
package com.talsano.surveys.presentation.matrix.micro

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.presentation.theming.MicroSelectionDrawableFactory
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.extensions.applyQuestionOptionStyle
import com.talsano.surveys.utils.extensions.clipChildrenToBackground

/**
 * The color scheme and dependencies are fixed per holder, so header styling can be done once at
 * construction; all per-row content arrives only through bind.
 */
internal class MicroSurveyPointMatrixViewHolder(
    itemView: View,
    private val viewDependencies: ViewDependencies,
    private val colorScheme: ColorScheme,
) : RecyclerView.ViewHolder(itemView) {

    private val header = itemView.findViewById<View>(R.id.item_micro_matrix_answer_header)
    private val headerTitle = itemView.findViewById<TextView>(R.id.item_micro_matrix_answer_header_title)
    private val headerSubtitle = itemView.findViewById<TextView>(R.id.item_micro_matrix_answer_header_subtitle)
    private val headerToggle = itemView.findViewById<ImageView>(R.id.item_micro_matrix_answer_header_toggle)
    private val columnsContainer = itemView.findViewById<LinearLayout>(R.id.item_micro_matrix_answer_columns_container)

    /**
     * Null until the first bind and replaced on every bind, so selectedItemCommentField reads from
     * the most recently bound row.
     */
    private var boundAnswerItem: MicroSurveyPointMatrixAnswerItem? = null
    /**
     * Rebuilt from empty on each bind and keyed by column item, so lookups depend on how the
     * column item type defines equality.
     */
    private var columnToCommentFieldMap: Map<MicroSurveyPointMatrixColumnItem, MicroTalsanoCommentField> = emptyMap()
    /**
     * Yields null when nothing is bound, when no column is selected, or when the row is collapsed,
     * because bindColumns then leaves the map empty.
     */
    val selectedItemCommentField: MicroTalsanoCommentField?
        get() = boundAnswerItem?.selectedColumn?.let { columnToCommentFieldMap[it] }

    init {
        setupViews()
    }

    private fun setupViews() {
        ViewCompat.setAccessibilityDelegate(header, AccessibilityUtils.ExpandableViewAccessibilityDelegate())
        header.clipChildrenToBackground()

        // The header always uses the unselected background; only column views switch backgrounds
        // by selection.
        header.background = MicroDrawableFactory.createAnswerItemBackground(itemView.context, colorScheme, false)
        headerSubtitle.setTextColor(colorScheme.button)
        headerToggle.imageTintList = ColorStateList.valueOf(colorScheme.answer)
    }

    fun bind(
        answerItem: MicroSurveyPointMatrixAnswerItem,
        onHeaderClick: () -> Unit,
        onColumnClick: (MicroSurveyPointMatrixColumnItem) -> Unit,
        onCommentChanged: () -> Unit,
        onCommentFieldFocus: () -> Unit,
    ) {
        // Stored before the header and columns are bound so selectedItemCommentField reflects this
        // row as soon as bind returns.
        boundAnswerItem = answerItem

        bindHeader(answerItem, onHeaderClick)
        bindColumns(answerItem, onColumnClick, onCommentChanged, onCommentFieldFocus)
    }

    private fun bindHeader(
        answerItem: MicroSurveyPointMatrixAnswerItem,
        onClick: () -> Unit,
    ) {
        headerTitle.typeface = provideFont(FontType.REGULAR)
        headerTitle.text = answerItem.title
        headerTitle.configureMaxLines(answerItem.isExpanded)
        headerTitle.setTextColor(colorScheme.answer)

        headerSubtitle.typeface = provideFont(FontType.REGULAR)
        // With no selection the text becomes empty and the subtitle is hidden on the line below.
        headerSubtitle.text = answerItem.selectedColumn?.name.orEmpty()
        headerSubtitle.configureMaxLines(answerItem.isExpanded)
        headerSubtitle.visibility = if (answerItem.selectedColumn != null) View.VISIBLE else View.GONE

        // The two angles are half a turn apart, so the same arrow image flips between the expanded
        // and collapsed states.
        headerToggle.rotation = if (answerItem.isExpanded) 90.0f else 270.0f
        AccessibilityUtils.setExpandedState(header, answerItem.isExpanded)
        header.setOnClickListener { onClick() }
    }

    private fun TextView.configureMaxLines(isExpanded: Boolean) {
        // Expanded rows show the full text; collapsed rows show a single line ending in an
        // ellipsis.
        maxLines = if (isExpanded) Integer.MAX_VALUE else 1
        ellipsize = if (isExpanded) null else TextUtils.TruncateAt.END
    }

    private fun bindColumns(
        answerItem: MicroSurveyPointMatrixAnswerItem,
        onColumnClick: (MicroSurveyPointMatrixColumnItem) -> Unit,
        onCommentChanged: () -> Unit,
        onCommentFieldFocus: () -> Unit,
    ) {
        // Cleared first so a collapsed row, which returns early, leaves no comment fields from an
        // earlier bind.
        columnToCommentFieldMap = emptyMap()

        if (!answerItem.isExpanded) {
            columnsContainer.visibility = View.GONE
            return
        }

        columnsContainer.visibility = View.VISIBLE
        // Example: with 4 columns and 2 children already in the container, indices 0 and 1 reuse
        // those children, and 2 and 3 are inflated and appended.
        repeat(answerItem.columns.size) { index ->
            val columnItem = answerItem.columns[index]
            // Reuse already inflated column views, inflate only the missing ones
            val columnView =
                if (index < columnsContainer.childCount) {
                    columnsContainer.getChildAt(index)
                } else {
                    // Inflated without attaching so the container's layout params are applied,
                    // then added explicitly at the end, which keeps child index equal to column
                    // index.
                    LayoutInflater.from(itemView.context)
                        .inflate(R.layout.item_micro_matrix_column, columnsContainer, false)
                        .also { columnsContainer.addView(it) }
                }
            // The comment callback writes the text into the column item before notifying the
            // caller, so a later bind restores it through bindTextInput.
            bindColumnView(
                ColumnBindingData(
                    columnView = columnView,
                    columnItem = columnItem,
                    isSelected = answerItem.selectedColumn == columnItem,
                    isCommentAvailable = answerItem.isCommentAvailable,
                    commentLabel = answerItem.commentLabel,
                    commentHint = answerItem.commentHint,
                ),
                onClick = onColumnClick,
                onCommentChanged = { comment ->
                    columnItem.comment = comment
                    columnToCommentFieldMap = columnToCommentFieldMap.toList().toMap()
                    onCommentChanged()
                },
                onCommentFieldFocus = onCommentFieldFocus,
            )
        }
    }

    private fun bindColumnView(
        data: ColumnBindingData,
        onClick: (MicroSurveyPointMatrixColumnItem) -> Unit,
        onCommentChanged: (String) -> Unit,
        onCommentFieldFocus: () -> Unit,
    ) {
        with(data.columnView) {
            val radioButton = findViewById<RadioButton>(R.id.item_micro_matrix_column_radio_button)
            val nameTextView = findViewById<TextView>(R.id.item_micro_matrix_column_name)
            val commentField = findViewById<MicroTalsanoCommentField>(R.id.item_micro_matrix_comment_field)

            // Each column adds its own pair, so after the loop the map holds one comment field per
            // shown column.
            columnToCommentFieldMap = columnToCommentFieldMap + (data.columnItem to commentField)

            isSelected = data.isSelected
            contentDescription = buildColumnContentDescription(data)
            clipChildrenToBackground()
            // Background is rebuilt on every bind because reused views may have shown a different
            // selection state before.
            background = MicroDrawableFactory.createAnswerItemBackground(itemView.context, colorScheme, data.isSelected)
            setOnClickListener { onClick(data.columnItem) }

            nameTextView.applyQuestionOptionStyle(
                data.isSelected,
                colorScheme,
                viewDependencies.fontProvider,
            )
            nameTextView.text = data.columnItem.name

            radioButton.background = MicroSelectionDrawableFactory.createRipple(colorScheme)
            radioButton.buttonDrawable = getRadioButtonDrawable(colorScheme)
            radioButton.isChecked = data.isSelected

            // A comment field shows only under the selected column and only when the row allows
            // comments.
            commentField.visibility = if (data.isCommentAvailable && data.isSelected) View.VISIBLE else View.GONE
            // Injection and all setters run on every bind, including reused views, so no state
            // from a previous row carries over.
            commentField.inject(viewDependencies, colorScheme)
            commentField.setLabel(data.commentLabel)
            commentField.setInputHint(data.commentHint)
            commentField.bindTextInput(data.columnItem.comment, onCommentChanged)
            commentField.setOnInputFocus(onCommentFieldFocus)
        }
    }

    /**
     * Reads headerTitle.text, so bindHeader must run before bindColumns, as bind does. Example:
     * column "Agree", title "Price", selected, comments on, label "Why?" gives "Agree: Price.
     * Why?".
     */
    private fun buildColumnContentDescription(bindingData: ColumnBindingData) =
        buildString {
            append(bindingData.columnItem.name)
            append(": ").append(headerTitle.text)
            if (bindingData.isCommentAvailable && bindingData.isSelected && bindingData.commentLabel.isNotBlank()) {
                append(". ").append(bindingData.commentLabel)
            }
        }

    private fun getRadioButtonDrawable(colorScheme: ColorScheme): Drawable? {
        return MicroSelectionDrawableFactory.createDrawable(itemView.context, colorScheme, MicroTalsanoSelectionType.Radio)
    }

    private fun provideFont(fontType: FontType): Typeface? {
        return viewDependencies.fontProvider.provideFont(itemView.context, fontType)
    }

    /**
     * Bundles the per-column values that bindColumnView and buildColumnContentDescription both
     * need, so they take one argument instead of six.
     */
    private data class ColumnBindingData(
        val columnView: View,
        val columnItem: MicroSurveyPointMatrixColumnItem,
        val isSelected: Boolean,
        val isCommentAvailable: Boolean,
        val commentLabel: String,
        val commentHint: String,
    )
}
