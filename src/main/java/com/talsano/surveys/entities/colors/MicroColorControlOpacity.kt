package com.talsano.surveys.entities.colors

/**
 * Opacity (0 to 1) at which a theme colour is drawn for each control state of the micro theme.
 */
enum class MicroColorControlOpacity(val opacityValue: Float) {
    AnswerBackground(0.08f),
    Pressed(0.2f),
    ButtonDisabled(0.4f),
    ButtonTextDisabled(0.6f),
    OutlinedButtonBorderDisabled(0.3f),
    LanguageSelectorBorder(0.2f),
    SelectedLanguageItemBackground(0.1f),
    ShapeSelected(1f),
    ShapeNotSelected(0.3f),
    SurveyBackgroundDim(0.4f),
}
