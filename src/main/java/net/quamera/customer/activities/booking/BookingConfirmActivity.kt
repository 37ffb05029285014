/*
 * Shows a booking confirmation in one of two layouts. In the animated layout, a custom Layout
 * measures an icon-and-title column and a recommendations column. It places the first centred
 * above the navigation bar and the second just below the screen's bottom edge. A one-time effect
 * then fades the first column in, and afterwards shrinks it, moves it up and slides the
 * recommendations up, all at the same time. Sizes from measurement reach the effect through plain
 * local variables. The other layout is a static scrolling column with a gallery of businesses and
 * buttons pinned below it.
 */
package net.quamera.customer.activities.booking

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.addDebugPanelTrigger
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.customer.R
import net.quamera.customer.mvvm.booking.BookingConfirmViewModel
import net.quamera.customer.views.compose.booking.RecommendedService
import net.quamera.customer.views.compose.booking.RecommendedServiceParams
import net.quamera.customer.views.compose.explore.LargeGallery
import net.quamera.customer.views.compose.explore.LargeGalleryParams

//region AnimatedConfirmationWithPeopleAlsoBookedSection
@Composable
internal fun AnimatedConfirmationWithPeopleAlsoBookedSection(
    title: String,
    icon: CircleModalIconParams?,
    confirmButton: ClickableContent<String>?,
    completePaymentButtonVisible: Boolean,
    onCompletePaymentClicked: () -> Unit,
    recommendedServices: List<RecommendedServiceParams>?,
    onPeopleAlsoBookedScroll: () -> Unit,
) {
    // Converted to pixels so they can be mixed with placeable heights and graphicsLayer
    // translations, which are in pixels.
    val screenHeight = LocalDensity.current.run { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    // Bottom inset of the system bars, used both to centre the icon and title above it and to lift
    // the recommendations clear of it.
    val navBarHeight = LocalDensity.current.run { WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().toPx() }

    // The column starts invisible, unmoved and at full scale; the effect below drives all three
    // values.
    val iconAndTextAlpha = remember { Animatable(0f) }
    val iconAndTextTranslationY = remember { Animatable(0f) }
    val iconAndTextScale = remember { Animatable(1f) }

    // Plain locals, not remembered: measure writes them, and the effect reads them only after the
    // fade-in has finished, by which time measurement has filled them.
    var iconAndTextSize = 0
    var iconAndTextStartY = 0
    var peopleAlsoBookedSize = 0

    val peopleAlsoBookedTranslationY = remember { Animatable(0f) }

    // Shared by the scale, move and slide so the three animations finish together.
    val translationAnimationSpec = tween<Float>(700)
    val alphaAnimationDuration = 600
    // The icon and title end at 60% of their size.
    val targetIconAndTextScaleValue = 0.6f

    Layout(
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer(
                        alpha = iconAndTextAlpha.value,
                        translationY = iconAndTextTranslationY.value
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The scale is applied to the layout size rather than only to the drawing, so the
                // column really gets shorter as the icon shrinks; Title scales its font the same
                // way.
                icon?.let { CircleModalIcon(params = it, modifier = Modifier.size(STATUS_ICON_SIZE * iconAndTextScale.value)) }
                Title(title, iconAndTextScale.value)
            }
            PeopleAlsoBooked(peopleAlsoBookedTranslationY, recommendedServices, confirmButton, completePaymentButtonVisible, onCompletePaymentClicked, onPeopleAlsoBookedScroll)
        },
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
                // Each child gets the full incoming constraints; first() is the icon-and-title
                // column and last() the recommendations.
                val placeables = measurables.map { measurable -> measurable.measure(constraints) }
                iconAndTextSize = placeables.first().height
                peopleAlsoBookedSize = placeables.last().height
                // Takes the whole maximum size offered and places both children inside it.
                return layout(constraints.maxWidth, constraints.maxHeight) {
                    // Icon and title start centered above the navigation bar, the recommendations start below the screen
                    iconAndTextStartY = ((screenHeight - navBarHeight - iconAndTextSize) / 2).toInt()
                    // Example: screen 2000 px, bar 100 px, column 400 px gives (2000 − 100 − 400)
                    // / 2 = 750.
                    placeables.first().place(0, iconAndTextStartY)
                    // Placed at the screen height, so it starts off-screen and becomes visible
                    // only through its translation.
                    placeables.last().place(0, screenHeight.toInt())
                }
            }
        },
    )

    // Keyed on Unit, so the sequence runs once each time this enters composition.
    LaunchedEffect(Unit) {
        // animateTo suspends until the fade completes, so the launches below start only after it.
        iconAndTextAlpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(alphaAnimationDuration)
        )
        // The three launches run concurrently as children of the effect's coroutine.
        launch {
            iconAndTextScale.animateTo(targetIconAndTextScaleValue, translationAnimationSpec)
        }
        launch {
            // Moves the column so that it and the recommendations together are centred on the
            // screen. With the numbers above and recommendations of 900 px: (2000 − 900 − 400) / 2
            // − 750 = −400, so the column ends at y = 350.
            val targetY = (screenHeight - peopleAlsoBookedSize - iconAndTextSize) / 2 - iconAndTextStartY
            iconAndTextTranslationY.animateTo(targetY, translationAnimationSpec)
        }
        launch {
            // Lifts the block by its own height plus the bar. With the numbers above it moves from
            // 2000 to 1000, so its bottom sits at 1900, just above the bar.
            peopleAlsoBookedTranslationY.animateTo(-(peopleAlsoBookedSize + navBarHeight), translationAnimationSpec)
        }
    }
}
//endregion

//region PeopleAlsoBooked
@Composable
private fun PeopleAlsoBooked(
    peopleAlsoBookedTranslationY: Animatable<Float, AnimationVector1D>,
    recommendedServices: List<RecommendedServiceParams>?,
    confirmButton: ClickableContent<String>?,
    completePaymentButtonVisible: Boolean,
    onCompletePaymentClicked: () -> Unit,
    onScroll: () -> Unit,
) {
    // The page count follows the list size; the list may be null here.
    val pagerState = rememberPagerState(initialPage = 0) { recommendedServices?.size.zeroIfLessOrNull() }
    
    // Restarts whenever scrolling starts or stops, so onScroll fires once each time a scroll
    // begins, not on every frame of it.
    LaunchedEffect(pagerState.isScrollInProgress) {
        if (pagerState.isScrollInProgress) {
            onScroll()
        }
    }

    // With a null list nothing is emitted, including the payment and confirm buttons.
    recommendedServices?.let {
        Column(
            modifier = Modifier
                .graphicsLayer(
                    translationY = peopleAlsoBookedTranslationY.value
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.booking_confirm_people_also_booked),
                modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS
            )
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(start = 16.dp),
                pageSize = PageSize.Fixed((LocalConfiguration.current.screenWidthDp * 3 / 4).dp + 16.dp)
            ) { index ->
                RecommendedService(params = recommendedServices[index])
            }

            if (completePaymentButtonVisible) {
                PrimaryButton(
                    text = stringResource(id = R.string.quamera_pay_complete_payment),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    onClick = onCompletePaymentClicked
                )
            }

            // Draws nothing when confirmButton is null.
            ConfirmButton(
                button = confirmButton,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            )
        }
    }
}
//endregion

//region ConfirmationWithSelectedForYou
private const val S4U_ICON_SCALE = 0.71f
private const val S4U_TITLE_SCALE = 0.861f
/**
 * Full icon size, also used by the animated layout as the base for its shrinking icon.
 */
internal val STATUS_ICON_SIZE = 112.dp

/**
 * Static layout: an inner column takes the height left over and scrolls, while BottomContent stays
 * fixed under it.
 */
@Composable
internal fun ConfirmationWithSelectedForYou(viewModel: BookingConfirmViewModel, state: BookingConfirmViewModel.State, businesses: List<LargeGalleryParams>) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) lets the scrolling part take only the height not used by BottomContent.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // scale comes before size, so the icon keeps its 112 dp layout slot but draws at 71%,
            // about 79.5 dp.
            state.icon?.let { params ->
                CircleModalIcon(params = params, modifier = Modifier
                    .padding(top = 12.dp)
                    .scale(S4U_ICON_SCALE)
                    .size(STATUS_ICON_SIZE)
                    .testTag("booking_confirm_result_icon")
                )
            }

            // The title font is drawn at 86.1% of headingL.
            Title(state.title, S4U_TITLE_SCALE)

            Description(state.description)

            CenterButtons(state, viewModel)

            Text(
                text = stringResource(id = R.string.bookings_selected_for_you_gallery_title),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = 22.dp, bottom = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS
            )

            // Every business is composed at once inside the scrolling column, each in its own
            // rounded card.
            businesses.forEach {
                Card(
                    modifier = Modifier.padding(bottom = 12.dp),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    LargeGallery(
                        params = it,
                        paddingValues = PaddingValues(12.dp, 12.dp, 12.dp, 0.dp)
                    )
                }
            }
        }
        // Outside the scrolling column, so the bottom buttons stay visible while the gallery
        // scrolls.
        BottomContent(state, viewModel)
    }
}
//endregion

//region Smaller Composables
@Composable
internal fun Title(text: String, textScale: Float = 1f) {
    Text(
        text = text,
        modifier = Modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth()
            .addDebugPanelTrigger()
            .testTag("booking_confirm_title"),
        color = QuameraTheme.colors.contentPrimary,
        textAlign = TextAlign.Center,
        style = QuameraTheme.typography.headingL.run {
            // Scales the style's font size by textScale, e.g. a 20 sp style at 0.6 becomes 12 sp.
            // The animated layout passes a value that changes every frame.
            copy(fontSize = (fontSize.value * textScale).sp)
        }
    )
}

@Composable
internal fun Description(text: String?) {
    // Null text shows nothing.
    text?.composableLetNotEmpty { description ->
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("booking_confirm_description"),
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.copySBook
        )
    }
}

@Composable
internal fun CenterButtons(state: BookingConfirmViewModel.State, viewModel: BookingConfirmViewModel) {
    // The reminder button appears only in the Success state and forwards clicks to
    // onAddToCalendarClicked.
    if (state is BookingConfirmViewModel.State.Success) {
        SecondaryButton(
            content = ActionButtonParams.Content.TextWithIconLeft(
                stringResource(id = R.string.bookings_add_reminder),
                IconParams(R.drawable.calendar_plus, QuameraColor.Unspecified)
            ),
            modifier = Modifier.padding(top = 16.dp),
            size = ActionButtonParams.Size.Medium,
            onClick = viewModel::onAddToCalendarClicked
        )
    }
}

@Composable
internal fun BottomContent(state: BookingConfirmViewModel.State, viewModel: BookingConfirmViewModel) {
    (state as? BookingConfirmViewModel.State.Success)?.let { success ->
        success.quameraPayBannerParams?.let {
            // The banner and the payment button appear only in the Success state, each when its
            // own field allows it.
            QuameraPayBanner(
                params = it,
                modifier = Modifier.padding(bottom = 16.dp)
            )
        }
        if (success.completePaymentButtonVisible) {
            PrimaryButton(
                text = stringResource(R.string.quamera_pay_complete_payment),
                onClick = viewModel::onCompletePaymentClicked
            )
        }
    }
    // The confirm button comes from every state, not just Success.
    ConfirmButton(state.confirmButton)
}

@Composable
private fun ConfirmButton(
    button: ClickableContent<String>?,
    modifier: Modifier = Modifier,
) {
    // A null button draws nothing.
    button?.let {
        SecondaryButton(
            text = button.content,
            modifier = modifier
                .padding(vertical = 12.dp)
                .testTag("booking_confirm_confirm_button"),
            onClick = button.onClick ?: { }
        )
    }
}
//endregion
