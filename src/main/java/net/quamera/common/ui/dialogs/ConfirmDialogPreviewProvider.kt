/*
 * Supplies a fixed set of confirm-dialog parameter variants for Jetpack Compose previews. One base
 * value holds an info icon, a short header and paragraph, and no-op handlers for both buttons and
 * for clicks outside the dialog. Every other entry is a copy of that base with a few fields
 * changed, so each preview differs from the base only in what it names. A preview that takes this
 * provider as its parameter source receives the values sequence, and each element is rendered as
 * its own preview. The base must be initialized before the sequence is built, which is why it is
 * declared first.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.BackgroundSimpleParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CircleModalIconParams

/**
 * Being internal, the provider is visible only inside its own module. It has no mutable state.
 * Both properties are built once, in declaration order, when the preview tooling creates an
 * instance.
 */
internal class ConfirmDialogPreviewProvider : PreviewParameterProvider<ConfirmDialogParams> {

    /**
     * Shared starting point for every variant in values. The empty lambdas let the dialog receive
     * non-null handlers whose clicks do nothing in a preview. Any ConfirmDialogParams field not
     * named here keeps its constructor default, and every copy below inherits that same default
     * unless it overrides the field. The initializer of values calls baseParams.copy during
     * construction, so this property has to stay above values. If it were declared after values,
     * those copy calls would reference it before it was initialized.
     */
    val baseParams = ConfirmDialogParams(
        image = ConfirmDialogParams.ImageParams.CircleModalIcon(
            CircleModalIconParams(
                CircleModalIconParams.Content.Icon(R.drawable.control_info_large),
                CircleModalIconParams.Type.Info
            )
        ),
        header = "Header",
        paragraph = "Paragraph",
        firstButton = {},
        secondButton = {},
        outsideClicked = {}
    )

    override val values = sequenceOf(
        baseParams,
        baseParams.copy(
            image = ConfirmDialogParams.ImageParams.Image(
                ImageSource.Url(""),
                previewPlaceholder = R.drawable.example_avatar_image,
            ),
            footer = {},
        ),
        baseParams.copy(
            header = "Really Very Very Long Title",
            paragraph = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, " +
                    "sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. " +
                    "Eu feugiat pretium nibh ipsum consequat nisl vel pretium lectus. " +
                    "Fermentum dui faucibus in ornare quam viverra orci sagittis eu. " +
                    "Et sollicitudin ac orci phasellus egestas tellus rutrum tellus. " +
                    "Tincidunt id aliquet risus feugiat in ante metus dictum. " +
                    "Pellentesque id nibh tortor id aliquet lectus. " +
                    "Felis imperdiet proin fermentum leo vel orci porta. " +
                    "Nunc aliquet bibendum enim facilisis gravida neque convallis a cras. " +
                    "Libero volutpat sed cras ornare arcu. " +
                    "Feugiat scelerisque varius morbi enim nunc faucibus a pellentesque sit. " +
                    "Eget sit amet tellus cras adipiscing. " +
                    "Cursus vitae congue mauris rhoncus aenean vel elit. " +
                    "Eu tincidunt tortor aliquam nulla facilisi. " +
                    "Lectus nulla at volutpat diam ut. " +
                    "Diam maecenas ultricies mi eget mauris pharetra et. " +
                    "Habitasse platea dictumst quisque sagittis. " +
                    "Eu turpis egestas pretium aenean pharetra magna ac placerat vestibulum. " +
                    "Nulla facilisi nullam vehicula ipsum a. " +
                    "Felis bibendum ut tristique et egestas.\n" +
                    "\n" +
                    "Posuere ac ut consequat semper viverra nam. " +
                    "Faucibus vitae aliquet nec ullamcorper sit amet risus. " +
                    "Imperdiet proin fermentum leo vel orci porta non pulvinar. " +
                    "Nisi est sit amet facilisis magna etiam tempor orci. " +
                    "Tempor nec feugiat nisl pretium fusce id velit ut tortor. " +
                    "Nulla porttitor massa id neque aliquam vestibulum morbi blandit cursus. " +
                    "Rhoncus aenean vel elit scelerisque mauris pellentesque pulvinar. " +
                    "Ut sem viverra aliquet eget sit amet tellus cras adipiscing. " +
                    "Sagittis orci a scelerisque purus. " +
                    "Mauris vitae ultricies leo integer malesuada. " +
                    "Suspendisse ultrices gravida dictum fusce. " +
                    "Arcu cursus euismod quis viverra nibh cras. " +
                    "Quis ipsum suspendisse ultrices gravida dictum fusce ut placerat orci. " +
                    "Molestie ac feugiat sed lectus vestibulum mattis ullamcorper velit sed. " +
                    "Dictumst vestibulum rhoncus est pellentesque. " +
                    "Eu nisl nunc mi ipsum faucibus vitae aliquet nec. " +
                    "Morbi tristique senectus et netus et malesuada fames ac turpis.\n" +
                    "\n" +
                    "Quam adipiscing vitae proin sagittis nisl rhoncus mattis rhoncus urna. " +
                    "Condimentum id venenatis a condimentum. " +
                    "Lorem sed risus ultricies tristique nulla aliquet enim tortor at. " +
                    "Gravida rutrum quisque non tellus orci ac auctor. " +
                    "Quis lectus nulla at volutpat diam ut. " +
                    "Ullamcorper dignissim cras tincidunt lobortis feugiat vivamus. " +
                    "Amet purus gravida quis blandit turpis cursus. " +
                    "Turpis nunc eget lorem dolor. " +
                    "Vel pharetra vel turpis nunc eget. " +
                    "Massa vitae tortor condimentum lacinia quis vel eros donec ac. " +
                    "Nullam ac tortor vitae purus faucibus ornare suspendisse sed. " +
                    "Viverra adipiscing at in tellus integer feugiat scelerisque varius morbi. " +
                    "Sem integer vitae justo eget magna fermentum. Eget arcu dictum varius duis at consectetur lorem donec. " +
                    "Tellus pellentesque eu tincidunt tortor aliquam. " +
                    "Eleifend mi in nulla posuere. " +
                    "Ante metus dictum at tempor commodo ullamcorper. " +
                    "Aliquet porttitor lacus luctus accumsan tortor posuere."
        ),
        baseParams.copy(
            thirdButton = {},
            footer = {},
        ),
        baseParams.copy(
            image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                    CircleModalIconParams.Type.Positive
                )
            ),
        ),
        baseParams.copy(
            image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                    CircleModalIconParams.Type.Warning
                )
            ),
        ),
        baseParams.copy(
            image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(R.drawable.control_close_large),
                    CircleModalIconParams.Type.Negative
                )
            ),
        ),
        baseParams.copy(
            image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(R.drawable.misc_celebrate),
                    CircleModalIconParams.Type.Violet
                )
            ),
        ),
        baseParams.copy(
            image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                    CircleModalIconParams.Type.Positive
                )
            ),
            subHeader = "Subheader",
        ),
        baseParams.copy(
            image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                    CircleModalIconParams.Type.Positive
                )
            ),
            paragraph = "Some <b>Bolded</b> <br/>very <br/>very <br>very \n\nLong, multiline paragraph"
        ),
        baseParams.copy(
            image = null,
            header = null,
            paragraph = null,
        ),
        baseParams.copy(
            image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                    CircleModalIconParams.Type.Warning
                )
            ),
            alertParams = AlertParams(
                text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, " +
                        "sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. " +
                        "Eu feugiat pretium nibh ipsum consequat nisl vel pretium lectus. " +
                        "Fermentum dui faucibus in ornare quam viverra orci sagittis eu. " +
                        "Et sollicitudin ac orci phasellus egestas tellus rutrum tellus. " +
                        "Felis bibendum ut tristique et egestas.",
                type = AlertParams.Type.Warning
            ),
        ),
        baseParams.copy(
            image = ConfirmDialogParams.ImageParams.Image(
                ImageSource.Resource(R.drawable.example_avatar_image),
                200,
                false,
                R.drawable.example_avatar_image,
            ),
        ),
        baseParams.copy(
            image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(R.drawable.misc_magic_stars),
                    CircleModalIconParams.Type.GradientPurple
                )
            ),
            subHeader = "Subheader",
        ),
        baseParams.copy(
            image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                    CircleModalIconParams.Type.Info
                )
            ),
            textColor = QuameraColor.ContentWhite,
            backgroundParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundViolet),
            firstButton = {},
            secondButton = {},
        )
    )
}
