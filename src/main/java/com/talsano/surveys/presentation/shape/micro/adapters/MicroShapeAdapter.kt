/*
 * Base adapter for a row of rating shapes that keeps one selected answer and gives subclasses
 * tinted shape drawables and label text. Subclasses inflate and bind their own rows, reading
 * items, the selection and the listener from here. Setting selectedAnswer rebinds every row, and
 * each row then asks getShapeDrawable for the filled or empty look.
 */
package com.talsano.surveys.presentation.shape.micro.adapters

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.ColorHelper

internal abstract class MicroShapeAdapter(
    protected val items: List<QuestionPointAnswer>,
    protected val viewDependencies: ViewDependencies,
    protected val colorScheme: ColorScheme,
    protected val shape: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onShapeItemClick(answer: QuestionPointAnswer)
    }

    var listener: Listener? = null

    /**
     * A row's look depends on where the selection sits, not only on whether it is that row, so any
     * change rebinds the whole range.
     */
    var selectedAnswer: QuestionPointAnswer? = null
        set(value) {
            field = value
            notifyItemRangeChanged(0, itemCount)
        }

    override fun getItemCount() = items.size

    /**
     * One drawable per state is built on first use and reused for every row in that state; a null
     * result is not stored, so an unknown shape is loaded again on each bind.
     */
    private var unselectedDrawableCached: Drawable? = null
    private var selectedDrawableCached: Drawable? = null

    protected fun getShapeDrawable(
        context: Context,
        isSelected: Boolean
    ): Drawable? {
        return if (isSelected) {
            getSelectedShapeDrawable(context)
        } else {
            getUnselectedShapeDrawable(context)
        }
    }

    private fun getSelectedShapeDrawable(context: Context): Drawable? {
        return selectedDrawableCached
            ?: loadShapeDrawable(context, true).also { selectedDrawableCached = it }
    }

    private fun getUnselectedShapeDrawable(context: Context): Drawable? {
        return unselectedDrawableCached
            ?: loadShapeDrawable(context, false).also { unselectedDrawableCached = it }
    }

    private fun loadShapeDrawable(context: Context, isSelected: Boolean): Drawable? {
        // Any shape other than "hearts", "thumbs" or "stars" gives null, and rows then get a null
        // background.
        val drawable = when (shape) {
            "hearts" -> ContextCompat.getDrawable(context, R.drawable.ic_micro_heart)
            "thumbs" -> ContextCompat.getDrawable(context, R.drawable.ic_micro_thumb)
            "stars" -> ContextCompat.getDrawable(context, R.drawable.ic_micro_star)
            else -> null
        } ?: return null

        val opacity = if (isSelected) {
            MicroColorControlOpacity.ShapeSelected.opacityValue
        } else {
            MicroColorControlOpacity.ShapeNotSelected.opacityValue
        }

        // SRC_IN paints the answer colour only where the icon is opaque, so the two states differ
        // only in opacity.
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ColorHelper.getArgbValue(colorScheme.answer, opacity),
            BlendModeCompat.SRC_IN
        )

        // mutate() keeps the filter from reaching other drawables loaded from the same resource.
        return drawable.mutate().apply {
            this.colorFilter = colorFilter
        }
    }

    /**
     * The first item gets leftText and the last gets rightText, e.g. answer "1" with leftText
     * "Poor" gives "1 - Poor". A null or blank end label leaves the plain text, and with a single
     * item the leftText branch is used.
     */
    protected fun getLabelTextWithDescription(
        item: QuestionPointAnswer,
        settings: SurveyPointShapeSettings
    ): String {
        val text = item.possibleAnswer.orEmpty()
        return when (item.id) {
            items.firstOrNull()?.id -> settings.leftText
                ?.ifBlank { null }
                ?.let { "$text - $it" }
                ?: text

            items.lastOrNull()?.id -> settings.rightText
                ?.ifBlank { null }
                ?.let { "$text - $it" }
                ?: text

            else -> text
        }
    }
}
