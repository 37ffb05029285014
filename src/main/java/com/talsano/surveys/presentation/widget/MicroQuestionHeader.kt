/*
 * Stacks a question header's image, introduction, question and label vertically. inject styles the
 * three texts and keeps the view dependencies, whose image loader bindData uses. So inject must
 * come first whenever the bound data has an image.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.utils.extensions.setTextOrHide

/**
 * Question header: optional image, introduction, the question and its label.
 */
internal class MicroQuestionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    /**
     * adjustViewBounds lets the image keep its aspect ratio as it is sized.
     */
    private val imageView = ImageView(context).apply { adjustViewBounds = true }
    private val introductionView = TextView(context)
    private val questionView = TextView(context)
    private val labelView = TextView(context)

    /**
     * lateinit: this is read only when an image is bound.
     */
    private lateinit var viewDependencies: ViewDependencies

    init {
        orientation = VERTICAL
        addView(imageView)
        addView(introductionView)
        addView(questionView)
        addView(labelView)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        val fontProvider = viewDependencies.fontProvider
        introductionView.typeface = fontProvider.provideFont(context, FontType.REGULAR)
        questionView.typeface = fontProvider.provideFont(context, FontType.BOLD)
        labelView.typeface = fontProvider.provideFont(context, FontType.REGULAR)
        introductionView.setTextColor(colorScheme.question)
        questionView.setTextColor(colorScheme.question)
        labelView.setTextColor(colorScheme.question)
    }

    fun bindData(data: QuestionHeaderBindingData) {
        introductionView.setTextOrHide(data.introduction)
        questionView.setTextOrHide(data.question)
        // With showQuestionLabel false, null is passed instead of the label text.
        labelView.setTextOrHide(data.questionLabel.takeIf { data.showQuestionLabel })
        val image = data.pointImage.pointImage
        // The image view's visibility follows whether an image is present, and the loader runs
        // only for a present image.
        imageView.isVisible = image != null
        if (image != null) {
            // The alt text becomes the content description that accessibility services read out.
            imageView.contentDescription = image.altText
            viewDependencies.imageLoader.load(image.url, imageView)
        }
    }
}
