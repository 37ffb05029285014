/*
 * Turns a survey page's list of PageItem entries into RecyclerView rows: one row per question,
 * plus disclaimer, submit and footer rows. getItemViewType gives each item a view type, and
 * onCreateViewHolder turns that view type back into a holder. Questions use their answer-type
 * ordinal as the view type, and the other items use negative numbers, so the two ranges never
 * meet. Every content view gets the same viewDependencies and colorScheme when it is built. Clicks
 * on the submit, back, powered-by and disclaimer controls go out through the adapter's nullable
 * callback properties.
 */
package com.talsano.surveys.presentation.page

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.cta.micro.MicroSurveyPointCtaContentView
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateContentView
import com.talsano.surveys.presentation.fileupload.micro.MicroSurveyPointFileUploadContentView
import com.talsano.surveys.presentation.form.micro.MicroSurveyPointFormContentView
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixContentView
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleContentView
import com.talsano.surveys.presentation.nps.micro.MicroSurveyPointNpsContentView
import com.talsano.surveys.presentation.page.viewholder.CsatViewHolder
import com.talsano.surveys.presentation.page.viewholder.CtaViewHolder
import com.talsano.surveys.presentation.page.viewholder.DateViewHolder
import com.talsano.surveys.presentation.page.viewholder.DisclaimerViewHolder
import com.talsano.surveys.presentation.page.viewholder.FileUploadViewHolder
import com.talsano.surveys.presentation.page.viewholder.FooterViewHolder
import com.talsano.surveys.presentation.page.viewholder.FormViewHolder
import com.talsano.surveys.presentation.page.viewholder.MatrixViewHolder
import com.talsano.surveys.presentation.page.viewholder.MultipleViewHolder
import com.talsano.surveys.presentation.page.viewholder.NpsViewHolder
import com.talsano.surveys.presentation.page.viewholder.NumericalViewHolder
import com.talsano.surveys.presentation.page.viewholder.QuestionViewHolder
import com.talsano.surveys.presentation.page.viewholder.ShapeViewHolder
import com.talsano.surveys.presentation.page.viewholder.SingleViewHolder
import com.talsano.surveys.presentation.page.viewholder.SmileyScaleViewHolder
import com.talsano.surveys.presentation.page.viewholder.SubmitViewHolder
import com.talsano.surveys.presentation.page.viewholder.TextViewHolder
import com.talsano.surveys.presentation.rating.micro.MicroSurveyPointCsatContentView
import com.talsano.surveys.presentation.rating.micro.MicroSurveyPointNumericalContentView
import com.talsano.surveys.presentation.rating.micro.MicroSurveyPointShapeContentView
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleContentView
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleContentView
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextContentView
import com.talsano.surveys.presentation.widget.MicroDisclaimerView
import com.talsano.surveys.presentation.widget.MicroSubmitView
import com.talsano.surveys.presentation.widget.MicroSurveyFooter

/**
 * Holds no per-row state other than the items list, so a rebind depends only on the current items.
 */
internal class SurveyPageAdapter(
    private val viewDependencies: ViewDependencies,
    private val colorScheme: ColorScheme
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row views call these properties at the moment of the event, not when the holder is
     * built, so a callback assigned after rows exist still takes effect. A null callback drops the
     * event.
     */
    var onSubmitClick: (() -> Unit)? = null
    var onBackClick: (() -> Unit)? = null
    var onPoweredByClick: (() -> Unit)? = null
    var onDisclaimerToggle: ((Boolean) -> Unit)? = null

    /**
     * Starts empty, so getItemCount is 0 until submitList is called.
     */
    private var items: List<PageItem> = emptyList()

    /**
     * Swaps in the whole list and rebinds every row with no diffing, so scroll-preserving partial
     * updates are not attempted here.
     */
    fun submitList(pageItems: List<PageItem>) {
        items = pageItems
        notifyDataSetChanged()
    }

    /**
     * Changes only the first Submit item. It copies the list with toMutableList and replaces that
     * one entry, so the list passed to submitList is left unchanged, and then rebinds just that
     * row. If there is no Submit item, nothing happens and no notification is sent.
     */
    fun updateSubmitValidationState(state: QuestionValidationState) {
        val index = items.indexOfFirst { it is PageItem.Submit }
        if (index < 0) return
        val updated = (items[index] as PageItem.Submit).copy(validationState = state)
        items = items.toMutableList().apply { this[index] = updated }
        notifyItemChanged(index)
    }

    /**
     * getOrNull makes an out-of-range position return false instead of throwing.
     */
    fun isQuestionPosition(position: Int): Boolean = items.getOrNull(position) is PageItem.Question

    override fun getItemCount(): Int = items.size

    // Question items use their answer type ordinal; the other items use negative view types.
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is PageItem.Question -> questionViewType(item)
        is PageItem.Disclaimer -> -1
        is PageItem.Submit -> -2
        is PageItem.Footer -> -3
    }

    /**
     * An ordinal is 0 or greater, so it can never clash with the -1, -2 and -3 used for the
     * non-question rows.
     */
    private fun questionViewType(item: PageItem.Question): Int = item.viewModel.answerType.ordinal

    /**
     * Undoes the mapping in getItemViewType. A view type of 0 or more is taken as an answer-type
     * ordinal, so any new negative type added there also needs a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            -3 -> createFooterViewHolder(parent)
            -2 -> createSubmitViewHolder(parent)
            -1 -> createDisclaimerViewHolder(parent)
            else -> createQuestionViewHolder(parent, viewType)
        }

    private fun createQuestionViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        // Indexing entries by the ordinal turns the view type back into its enum value. The when
        // has no else, so adding an entry to SurveyAnswerType fails to compile until it gets a
        // branch here. All three button types share the CTA holder.
        val holder = when (SurveyAnswerType.entries[viewType]) {
            SurveyAnswerType.SINGLE -> createSingleViewHolder(parent)
            SurveyAnswerType.MULTIPLE -> createMultipleViewHolder(parent)
            SurveyAnswerType.NPS -> createNpsViewHolder(parent)
            SurveyAnswerType.SMILEY_SCALE -> createSmileyScaleViewHolder(parent)
            SurveyAnswerType.CSAT -> createCsatViewHolder(parent)
            SurveyAnswerType.NUMERICAL -> createNumericalViewHolder(parent)
            SurveyAnswerType.SHAPE -> createShapeViewHolder(parent)
            SurveyAnswerType.DATE -> createDateViewHolder(parent)
            SurveyAnswerType.TEXT -> createTextViewHolder(parent)
            SurveyAnswerType.MATRIX -> createMatrixViewHolder(parent)
            SurveyAnswerType.FORM -> createFormViewHolder(parent)
            SurveyAnswerType.FILE_UPLOAD -> createFileUploadViewHolder(parent)
            SurveyAnswerType.BUTTON_NEXT, SurveyAnswerType.BUTTON_LINK, SurveyAnswerType.BUTTON_CLOSE -> createCtaViewHolder(parent)
        }
        // The margins are set once, when the holder is created. A recycled holder keeps them for
        // every item it is later bound to.
        applyPageMargins(holder)
        return holder
    }

    /**
     * Replaces the item view's layout params with full width and content height. Start and end
     * margins are either 0 or the page padding dimension, depending on the holder.
     */
    private fun applyPageMargins(holder: QuestionViewHolder) {
        val itemView = holder.itemView
        // A holder that says it handles its own horizontal padding gets 0, so it does not get the
        // page padding twice. Every other holder gets talsano_micro_page_padding on both sides.
        val hMargin = if (holder.providesOwnHorizontalPadding) {
            0
        } else {
            itemView.context.resources.getDimensionPixelSize(R.dimen.talsano_micro_page_padding)
        }
        itemView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = hMargin
            marginEnd = hMargin
        }
    }

    /**
     * Each question factory below follows the same steps. It builds the content view with the
     * parent's context, injects the shared dependencies and color scheme, and wraps the view in
     * its matching holder.
     */
    private fun createSingleViewHolder(parent: ViewGroup): SingleViewHolder =
        SingleViewHolder(MicroSurveyPointSingleContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createMultipleViewHolder(parent: ViewGroup): MultipleViewHolder =
        MultipleViewHolder(MicroSurveyPointMultipleContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createNpsViewHolder(parent: ViewGroup): NpsViewHolder =
        NpsViewHolder(MicroSurveyPointNpsContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createSmileyScaleViewHolder(parent: ViewGroup): SmileyScaleViewHolder =
        SmileyScaleViewHolder(MicroSurveyPointSmileyScaleContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createCsatViewHolder(parent: ViewGroup): CsatViewHolder =
        CsatViewHolder(MicroSurveyPointCsatContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createNumericalViewHolder(parent: ViewGroup): NumericalViewHolder =
        NumericalViewHolder(MicroSurveyPointNumericalContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createShapeViewHolder(parent: ViewGroup): ShapeViewHolder =
        ShapeViewHolder(MicroSurveyPointShapeContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createDateViewHolder(parent: ViewGroup): DateViewHolder =
        DateViewHolder(MicroSurveyPointDateContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createTextViewHolder(parent: ViewGroup): TextViewHolder =
        TextViewHolder(MicroSurveyPointTextContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createMatrixViewHolder(parent: ViewGroup): MatrixViewHolder =
        MatrixViewHolder(MicroSurveyPointMatrixContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createFormViewHolder(parent: ViewGroup): FormViewHolder =
        FormViewHolder(MicroSurveyPointFormContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createFileUploadViewHolder(parent: ViewGroup): FileUploadViewHolder =
        FileUploadViewHolder(MicroSurveyPointFileUploadContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createCtaViewHolder(parent: ViewGroup): CtaViewHolder =
        CtaViewHolder(MicroSurveyPointCtaContentView(parent.context).apply {
            inject(viewDependencies, colorScheme)
        })

    private fun createDisclaimerViewHolder(parent: ViewGroup): DisclaimerViewHolder =
        DisclaimerViewHolder(MicroDisclaimerView(parent.context).apply {
            // These fixed rows set their own full-width layout params here, because
            // applyPageMargins only runs for question holders.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            inject(viewDependencies, colorScheme)
            // Sends the view's checked state to the adapter's onDisclaimerToggle. That property is
            // read at toggle time.
            onCheckboxToggle = { this@SurveyPageAdapter.onDisclaimerToggle?.invoke(isChecked) }
        })

    private fun createSubmitViewHolder(parent: ViewGroup): SubmitViewHolder =
        SubmitViewHolder(MicroSubmitView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            inject(viewDependencies, colorScheme)
            // The submit and back clicks go through the adapter properties, so one callback
            // assignment on the adapter covers every submit row it creates.
            onSubmitClick = { this@SurveyPageAdapter.onSubmitClick?.invoke() }
            onBackClick = { this@SurveyPageAdapter.onBackClick?.invoke() }
        })

    private fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder =
        FooterViewHolder(MicroSurveyFooter(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The footer receives only the color scheme, not the view dependencies.
            inject(colorScheme)
            onPoweredByClick = { this@SurveyPageAdapter.onPoweredByClick?.invoke() }
        })

    /**
     * Each holder's class follows from the view type of the same position, so the casts hold as
     * long as items is only changed through submitList or updateSubmitValidationState, which
     * notify the adapter. The footer has no per-item data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is QuestionViewHolder -> holder.bind((items[position] as PageItem.Question).viewModel)
            is DisclaimerViewHolder -> holder.bind((items[position] as PageItem.Disclaimer))
            is SubmitViewHolder -> holder.bind(items[position] as PageItem.Submit)
            is FooterViewHolder -> { /* nothing to bind */
            }
        }
    }

    /**
     * Only question holders get unbind before they are reused for another position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is QuestionViewHolder) holder.unbind()
    }
}
