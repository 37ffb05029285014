/*
 * Horizontal shape rating list whose rows show a tinted shape and the bare answer text. The end
 * labels go only into the label's content description, so they are read out but not shown. A click
 * stores the answer as the selection, which rebinds all rows, and then tells the listener.
 */
package com.talsano.surveys.presentation.shape.micro.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory

internal class MicroShapeHorizontalAdapter(
    items: List<QuestionPointAnswer>,
    viewDependencies: ViewDependencies,
    colorScheme: ColorScheme,
    shape: String?,
    private val pointSettings: SurveyPointShapeSettings
) : MicroShapeAdapter(items, viewDependencies, colorScheme, shape) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_micro_shape_horizontal, parent, false)
        return HorizontalVH(view, colorScheme)
    }

    /**
     * The cast holds because onCreateViewHolder only creates HorizontalVH.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as HorizontalVH).onBind(item, listener)
    }

    /**
     * Inner so it can read the adapter's items, selection and viewDependencies.
     */
    inner class HorizontalVH(
        view: View,
        colorScheme: ColorScheme
    ) : RecyclerView.ViewHolder(view) {
        private val shapeImageview: ImageView = view.findViewById(R.id.item_micro_shape_horizontal_image)
        private val labelTextView: TextView = view.findViewById(R.id.item_micro_shape_horizontal_label)

        /**
         * Styling that does not depend on the item runs once per holder, not on each bind.
         */
        init {
            view.background = MicroDrawableFactory.createFocusBorderBackground(view.context)
            labelTextView.typeface = viewDependencies.fontProvider.provideFont(
                view.context,
                FontType.REGULAR
            )
            labelTextView.setTextColor(colorScheme.answer)
        }

        fun onBind(item: QuestionPointAnswer, listener: MicroShapeAdapter.Listener?) {
            val isItemSelected = selectedAnswer?.id == item.id
            // Only the exact selected row is marked selected on the view, while shapes fill up to
            // it.
            this.itemView.isSelected = isItemSelected

            // Every shape up to and including the selected one is drawn as selected
            val isLowerOrEqual = items.indexOf(item) <= items.indexOf(selectedAnswer)
            // indexOf gives -1 for a null or absent selection, so no shape is filled; with the
            // selection at index 2, rows 0 to 2 get the selected drawable and later rows the
            // unselected one.
            shapeImageview.background = getShapeDrawable(this.itemView.context, isLowerOrEqual)

            labelTextView.text = item.possibleAnswer
            labelTextView.contentDescription = getLabelTextWithDescription(item, pointSettings)
            // Setting selectedAnswer rebinds every row before the listener hears of the click; the
            // listener used is the one passed in at bind time.
            this.itemView.setOnClickListener {
                selectedAnswer = item
                listener?.onShapeItemClick(item)
            }
        }
    }
}
