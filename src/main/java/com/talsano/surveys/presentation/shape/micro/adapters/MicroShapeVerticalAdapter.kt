/*
 * Vertical shape rating list whose rows show a tinted shape and the answer text with any end label
 * added to it. It takes the shape from pointSettings instead of a separate argument. A click
 * stores the answer as the selection, which rebinds every row, and then tells the listener.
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

internal class MicroShapeVerticalAdapter(
    items: List<QuestionPointAnswer>,
    viewDependencies: ViewDependencies,
    colorScheme: ColorScheme,
    private val pointSettings: SurveyPointShapeSettings
) : MicroShapeAdapter(items, viewDependencies, colorScheme, pointSettings.shape) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_micro_shape_vertical, parent, false)
        return VerticalVH(view, colorScheme)
    }

    /**
     * VerticalVH is the only holder type created, so the cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as VerticalVH).onBind(item, listener)
    }

    /**
     * Inner so it can reach the adapter's items, selection and viewDependencies.
     */
    inner class VerticalVH(
        view: View,
        colorScheme: ColorScheme
    ) : RecyclerView.ViewHolder(view) {
        private val shapeImageview: ImageView = view.findViewById(R.id.item_micro_shape_vertical_image)
        private val labelTextView: TextView = view.findViewById(R.id.item_micro_shape_vertical_label)

        /**
         * The answer-item background and font are set once per holder, as they do not change with
         * the item.
         */
        init {
            view.background = MicroDrawableFactory.createAnswerItemBackground(
                this@VerticalVH.itemView.context,
                colorScheme,
                false
            )
            labelTextView.typeface = viewDependencies.fontProvider.provideFont(view.context, FontType.REGULAR)
            labelTextView.setTextColor(colorScheme.answer)
        }

        fun onBind(item: QuestionPointAnswer, listener: MicroShapeAdapter.Listener?) {
            val isItemSelected = selectedAnswer?.id == item.id
            // Only the chosen row is marked selected on the view, while shapes fill up to it.
            this.itemView.isSelected = isItemSelected

            // Every shape up to and including the selected one is drawn as selected
            val isLowerOrEqual = items.indexOf(item) <= items.indexOf(selectedAnswer)
            // A missing selection gives index -1, so nothing fills; choosing index 3 of 5 fills
            // rows 0 to 3 and leaves row 4 empty.
            shapeImageview.background = getShapeDrawable(this.itemView.context, isLowerOrEqual)

            // Here the end labels are shown as visible text, e.g. "5 - Excellent" on the last row
            // when rightText is "Excellent".
            labelTextView.text = getLabelTextWithDescription(item, pointSettings)
            // The selection change rebinds every row first, then the listener captured at bind
            // time is told.
            this.itemView.setOnClickListener {
                selectedAnswer = item
                listener?.onShapeItemClick(item)
            }
        }
    }
}
