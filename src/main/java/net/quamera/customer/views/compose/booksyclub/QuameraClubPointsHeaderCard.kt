/*
 * Draws a card with a points balance, a reward status row and a milestone progress bar. The
 * top-level composable passes the points to an animated counter and passes the milestone state to
 * a custom Layout. That Layout places one track, then a top label, circle and bottom label for
 * each milestone, at a horizontal position taken from the milestone's progressOnBar percentage.
 * Both animations begin at caller-given start values held in remembered Animatables and spring
 * toward their targets when a key changes. Marker looks come from mapping each milestone status to
 * a MilestoneMarkerStyle, which reads theme values and so must run during composition.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.datadog.android.compose.datadog
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.roundToInt
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.mocks.booksyclub.QuameraClubMocked
import net.quamera.customer.ui.booksyclub.QuameraClubColors

/**
 * The measure policy finds children by index and assumes each milestone emits exactly these three
 * children, in this order, after the track. Changing the content lambda without updating this
 * count shifts every index.
 */
private const val MarkerMeasurablesPerMilestone = 3 // topLabel, circle, bottomLabel

private val MilestoneMarkerSize = 28.dp
private val MilestoneTrackHeight = 13.dp
private val MilestoneLabelHeight = 24.dp
private val MilestoneMarkerSpacing = 1.dp

/**
 * A damping ratio of 1f is critical damping, so the counter settles on its target without
 * overshooting and never shows a number past the final balance.
 */
private val PointsCounterAnimationSpec: SpringSpec<Float> = spring(dampingRatio = 1f, stiffness = 200f)
private val ProgressBarFillAnimationSpec: SpringSpec<Float> = spring(dampingRatio = 1f, stiffness = 200f)

/**
 * With the current sizes this is 24 + 1 + 28 + 1 + 24 = 78.dp. It is used as the whole bar's
 * layout height.
 */
private val milestoneBarHeight =
	MilestoneLabelHeight + MilestoneMarkerSpacing + MilestoneMarkerSize +
		MilestoneMarkerSpacing + MilestoneLabelHeight
/**
 * 24 + 1 + 14 = 39.dp from the top of the bar. Both the track and every circle are centered
 * vertically on this line.
 */
private val milestoneCircleCenterY =
	MilestoneLabelHeight + MilestoneMarkerSpacing + MilestoneMarkerSize / 2f

/**
 * Quamera Club card combining the points balance and the reward milestone progress.
 * Tapping the info icon invokes [onInfoClick].
 */
@Composable
fun QuameraClubPointsHeaderCard(
	points: Int,
	pointsAnimationStart: Int,
	fillValueAnimationStart: Float,
	rewardHeader: QuameraClubRewardHeaderState,
	milestoneBarState: QuameraClubMilestoneBarState,
	onInfoClick: () -> Unit,
	modifier: Modifier = Modifier,
) {
	Card(
		modifier = modifier.fillMaxWidth(),
		shape = RoundedCornerShape(16.dp),
		backgroundColor = QuameraTheme.colors.backgroundPrimary,
		elevation = 5.dp,
	) {
		Column(modifier = Modifier.padding(16.dp)) {
			Row(
				modifier = Modifier.fillMaxWidth(),
				verticalAlignment = Alignment.CenterVertically,
			) {
				Text(
					text = stringResource(R.string.quamera_club_dashboard_points_title),
					modifier = Modifier.weight(1f),
					style = QuameraTheme.typography.labelM,
					color = QuameraTheme.colors.contentPrimary,
				)
				Icon(
					painter = painterResource(R.drawable.control_info_circle_fill_off),
					contentDescription = null,
					modifier = Modifier
						.size(20.dp)
						.clip(CircleShape)
						.clickable(onClick = onInfoClick),
					tint = QuameraTheme.colors.contentPrimary,
				)
			}
			Spacer(Modifier.height(4.dp))
			Text(
				text = stringResource(R.string.quamera_club_dashboard_points_detail),
				style = QuameraTheme.typography.paragraphS,
				color = QuameraTheme.colors.contentSecondary,
			)
			Spacer(Modifier.height(8.dp))
			// The start value only seeds the counter's first frame. Later values go to the
			// counter's effect as a key but do not reset its animation.
			AnimatedPointsCounter(
				points = points,
				animationStartPoints = pointsAnimationStart,
				style = QuameraTheme.typography.heading4XL,
				color = QuameraClubColors.Blue,
			)
			Spacer(Modifier.height(12.dp))
			Divider(
				color = QuameraTheme.colors.borderPrimary,
				thickness = 1.dp,
			)
			Spacer(Modifier.height(12.dp))
			RewardRow(
				rewardHeader = rewardHeader,
				monthlyCapText = milestoneBarState.monthlyCapText,
				redeemedText = milestoneBarState.redeemedText,
			)
			Spacer(Modifier.height(2.dp))
			MilestoneProgressBar(
				fillValuePercent = milestoneBarState.fillValuePercent,
				fillValueAnimationStart = fillValueAnimationStart,
				milestones = listOfNotNull(
					milestoneBarState.currentMilestone,
					milestoneBarState.nextMilestone,
				).toImmutableList(),
			)
		}
	}
}

@Composable
private fun AnimatedPointsCounter(
	points: Int,
	animationStartPoints: Int,
	style: TextStyle,
	color: Color,
	modifier: Modifier = Modifier,
) {
	// The Animatable is remembered without keys, so it keeps its value across recompositions. A
	// later animationStartPoints does not move it back to a new start.
	val animatable = remember { Animatable(animationStartPoints.toFloat()) }
	// When a key changes, the running coroutine is cancelled and a new one starts from the current
	// value, so an update during an animation carries on from where the number stands.
	LaunchedEffect(points, animationStartPoints) {
		// If the rounded value already equals the target, for example 41.8 shown as 42 with points
		// 42, the value snaps to exactly 42.0 instead of running a spring that would change
		// nothing visible.
		if (animatable.value.roundToInt() == points) {
			animatable.snapTo(points.toFloat())
		} else {
			animatable.animateTo(
				targetValue = points.toFloat(),
				animationSpec = PointsCounterAnimationSpec,
			)
		}
	}
	Text(
		text = animatable.value.roundToInt().toString(),
		modifier = modifier.semantics {
			// Accessibility services read the final balance rather than the number shown
			// mid-animation.
			contentDescription = points.toString()
		},
		style = style,
		color = color,
	)
}

@Composable
private fun RewardRow(
	rewardHeader: QuameraClubRewardHeaderState,
	monthlyCapText: String,
	redeemedText: String,
	modifier: Modifier = Modifier,
) {
	Row(
		modifier = modifier.fillMaxWidth(),
		verticalAlignment = Alignment.Top,
	) {
		Column(modifier = Modifier.weight(1f)) {
			Text(
				text = stringResource(R.string.quamera_club_dashboard_reward_title),
				style = QuameraTheme.typography.labelM,
				color = QuameraTheme.colors.contentPrimary,
			)
			Spacer(Modifier.height(2.dp))
			Text(
				text = monthlyCapText,
				style = QuameraTheme.typography.paragraphS,
				color = QuameraTheme.colors.contentSecondary,
			)
		}
		// Default adds nothing, so the weighted column takes the full width. RewardRedeemed
		// appends the badge at the row's end.
		when (rewardHeader) {
			QuameraClubRewardHeaderState.Default -> Unit
			QuameraClubRewardHeaderState.RewardRedeemed -> {
				// RoundedCornerShape(50) means 50 percent corners, which turns the teal background
				// into a pill behind the badge.
				Box(
					modifier = Modifier
						.clip(RoundedCornerShape(50))
						.background(QuameraClubColors.Teal)
						.padding(horizontal = 8.dp, vertical = 4.dp),
				) {
					Badge(
						params = BadgeParams(
							text = redeemedText,
							style = BadgeParams.Style.Raw,
							size = BadgeParams.Size.Large(),
						),
					)
				}
			}
		}
	}
}

@Composable
private fun MilestoneProgressBar(
	fillValuePercent: Float,
	fillValueAnimationStart: Float,
	milestones: ImmutableList<QuameraClubMilestoneState>,
	modifier: Modifier = Modifier,
) {
	val animatable = remember { Animatable(fillValueAnimationStart) }
	LaunchedEffect(fillValuePercent, fillValueAnimationStart) {
		// This is exact float equality. Any other difference, however small, runs the spring.
		if (animatable.value == fillValuePercent) {
			animatable.snapTo(fillValuePercent)
		} else {
			animatable.animateTo(
				targetValue = fillValuePercent,
				animationSpec = ProgressBarFillAnimationSpec,
			)
		}
	}
	// Converts the 0–100 percentage into a 0–1 fraction, so 65f becomes 0.65f. The track clamps
	// values outside that range.
	val animatedFraction = animatable.value / 100f

	Layout(
		content = {
			ProgressTrack(fillPercent = animatedFraction)
			milestones.forEach { milestone ->
				val style = milestone.status.toMarkerStyle()
				MarkerLabelSlot(params = style.topLabel, alignment = Alignment.BottomCenter)
				MilestoneCircle(style = style)
				MarkerLabelSlot(params = style.bottomLabel, alignment = Alignment.TopCenter)
			}
		},
		modifier = modifier.fillMaxWidth(),
		measurePolicy = MeasurePolicy { measurables, constraints ->
			val width = constraints.maxWidth
			// Minimum sizes are zero and the height is unbounded, so each child takes its own
			// size. The track still gets the full width because it uses fillMaxWidth.
			val childConstraints = Constraints(maxWidth = width)
			// The track is always the first child because the content lambda emits it before any
			// milestone.
			val trackPlaceable = measurables.first().measure(childConstraints)
			// Holds half the marker size in pixels, which is the circle radius used to center
			// markers on their positions.
			val markerSizePx = (MilestoneMarkerSize / 2f).roundToPx()
			val circleCenterYPx = milestoneCircleCenterY.roundToPx()
			val totalHeight = milestoneBarHeight.roundToPx()
			val spacePx = MilestoneMarkerSpacing.roundToPx()

			layout(width, totalHeight) {
				// The track is centered on the marker circles.
				trackPlaceable.place(0, circleCenterYPx - trackPlaceable.height / 2)

				milestones.forEachIndexed { index, milestone ->
					val baseIndex = 1 + (index * MarkerMeasurablesPerMilestone)
					val topLabelPlaceable = measurables[baseIndex].measure(childConstraints)
					val markerPlaceable = measurables[baseIndex + 1].measure(childConstraints)
					val bottomLabelPlaceable = measurables[baseIndex + 2].measure(childConstraints)

					val fraction = milestone.progressOnBar / 100f
					// Puts the circle's center on the milestone's share of the width. At width
					// 300px, progressOnBar 50 and a radius of 14px, markerLeft is 150 − 14 = 136
					// and centerX is 150. At progressOnBar 0 the circle extends half its width
					// past the left edge.
					val markerLeft = (fraction * width - markerSizePx).roundToInt()
					val centerX = markerLeft + markerSizePx

					// Labels are centered on the same x as the circle. The top label starts at the
					// bar's top, and its slot's BottomCenter alignment keeps the text against the
					// circle.
					topLabelPlaceable.place(
						x = centerX - topLabelPlaceable.width / 2,
						y = 0,
					)
					markerPlaceable.place(
						x = markerLeft,
						y = circleCenterYPx - markerPlaceable.height / 2,
					)
					// The bottom label starts one spacing below the circle's lower edge. At
					// density 1 this is 39 + 14 + 1 = 54, the same as 24 + 1 + 28 + 1 in the
					// height sum.
					bottomLabelPlaceable.place(
						x = centerX - bottomLabelPlaceable.width / 2,
						y = circleCenterYPx + markerPlaceable.height / 2 + spacePx,
					)
				}
			}
		},
	)
}

@Composable
private fun ProgressTrack(fillPercent: Float, modifier: Modifier = Modifier) {
	// The shadow comes before the clip in the chain, so the clip does not cut off the shadow drawn
	// around the rounded track.
	Box(
		modifier = modifier
			.shadow(
				elevation = 5.dp,
				shape = RoundedCornerShape(MilestoneTrackHeight / 2),
			)
			.fillMaxWidth()
			.height(MilestoneTrackHeight)
			.clip(RoundedCornerShape(MilestoneTrackHeight / 2))
			.background(QuameraTheme.colors.contentWhite),
	) {
		Box(
			modifier = Modifier
				.fillMaxWidth(fillPercent.coerceIn(0f, 1f))
				.fillMaxHeight()
				.background(QuameraClubColors.progressBarGradient),
		)
	}
}

/**
 * Stacks the same three slots as the bar, using the same spacing, but in a plain Column. The
 * previews below use it to show a single marker.
 */
@Composable
internal fun MilestoneMarker(
	style: MilestoneMarkerStyle,
	modifier: Modifier = Modifier,
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(MilestoneMarkerSpacing),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		MarkerLabelSlot(params = style.topLabel, alignment = Alignment.BottomCenter)
		MilestoneCircle(style = style)
		MarkerLabelSlot(params = style.bottomLabel, alignment = Alignment.TopCenter)
	}
}

@Composable
private fun MilestoneCircle(
	style: MilestoneMarkerStyle,
	modifier: Modifier = Modifier,
) {
	// The first background fills the full 28.dp circle. The 2.dp padding then lets the style color
	// cover only the inner 24.dp, which leaves a 2.dp border ring.
	Box(
		modifier = modifier
			.size(MilestoneMarkerSize)
			.background(QuameraTheme.colors.borderPrimary, CircleShape)
			.padding(2.dp)
			.background(style.markerBackground, CircleShape),
		contentAlignment = Alignment.Center,
	) {
		Icon(
			painter = painterResource(style.iconResId),
			contentDescription = null,
			modifier = Modifier.size(16.dp),
			tint = style.iconTint,
		)
	}
}

@Composable
private fun MarkerLabelSlot(
	params: MarkerLabelParams?,
	alignment: Alignment,
	modifier: Modifier = Modifier,
) {
	// The slot keeps its fixed height even when params is null, so markers without labels, such as
	// MonthlyLimitReached, keep the same circle position.
	Box(
		modifier = modifier.height(MilestoneLabelHeight),
		contentAlignment = alignment,
	) {
		if (params != null) {
			Text(
				text = params.text,
				style = params.style,
				color = params.color,
			)
		}
	}
}

/**
 * This is composable because the styles read QuameraTheme values.
 */
@Composable
internal fun QuameraClubMilestoneStatus.toMarkerStyle(): MilestoneMarkerStyle = when (this) {
	is QuameraClubMilestoneStatus.Redeemable -> MilestoneMarkerStyle(
		topLabel = MarkerLabelParams(
			text = topText,
			style = QuameraTheme.typography.headingXS,
			color = QuameraClubColors.Blue,
		),
		bottomLabel = MarkerLabelParams(
			text = bottomText,
			style = QuameraTheme.typography.labelS,
			color = QuameraTheme.colors.contentPrimary,
		),
		markerBackground = QuameraClubColors.Blue,
		iconResId = R.drawable.payments_gift,
		iconTint = QuameraTheme.colors.contentWhite,
	)

	is QuameraClubMilestoneStatus.Unlockable -> MilestoneMarkerStyle(
		topLabel = MarkerLabelParams(
			text = topText,
			style = QuameraTheme.typography.headingXS,
			color = QuameraTheme.colors.contentPrimary,
		),
		bottomLabel = MarkerLabelParams(
			text = bottomText,
			style = QuameraTheme.typography.labelS.copy(fontWeight = FontWeight.Bold),
			color = QuameraTheme.colors.contentSecondary,
		),
		markerBackground = QuameraTheme.colors.backgroundBlack,
		iconResId = R.drawable.payments_gift,
		iconTint = QuameraTheme.colors.contentWhite,
	)

	// This status is a single object, so no label text is available. The marker shows only a lock
	// icon and has no labels above or below.
	QuameraClubMilestoneStatus.MonthlyLimitReached -> MilestoneMarkerStyle(
		topLabel = null,
		bottomLabel = null,
		markerBackground = QuameraClubColors.Blue,
		iconResId = R.drawable.control_locker_fill_off,
		iconTint = QuameraTheme.colors.contentWhite,
	)
}

@MultiPreview
@Composable
private fun QuameraClubPointsHeaderCardPreview(
	@PreviewParameter(QuameraClubPointsHeaderCardPreviewProvider::class)
	previewCase: QuameraClubMocked.Previews.PointsHeaderCardCase,
) {
	QuameraTheme {
		// The start values equal the targets, so both effects snap and the preview shows the final
		// state with no animation.
		QuameraClubPointsHeaderCard(
			points = previewCase.points,
			pointsAnimationStart = previewCase.points,
			fillValueAnimationStart = previewCase.milestoneBarState.fillValuePercent,
			rewardHeader = previewCase.rewardHeader,
			milestoneBarState = previewCase.milestoneBarState,
			onInfoClick = {},
			modifier = Modifier.padding(16.dp),
		)
	}
}

@MultiPreview
@Composable
private fun RewardRowPreview(
	@PreviewParameter(QuameraClubRewardRowPreviewProvider::class)
	previewCase: QuameraClubMocked.Previews.RewardRowCase,
) {
	QuameraTheme {
		RewardRow(
			rewardHeader = previewCase.rewardHeader,
			monthlyCapText = previewCase.monthlyCapText,
			redeemedText = previewCase.redeemedText,
			modifier = Modifier.padding(16.dp),
		)
	}
}

@MultiPreview
@Composable
private fun MilestoneMarkerRedeemablePreview() = QuameraTheme {
	// One preview per status checks that each branch of toMarkerStyle renders under the theme.
	MilestoneMarker(
		style = QuameraClubMilestoneStatus.Redeemable(
			topText = "77 pkt",
			bottomText = "Odbierz",
		).toMarkerStyle(),
	)
}

@MultiPreview
@Composable
private fun MilestoneMarkerUnlockablePreview() = QuameraTheme {
	MilestoneMarker(
		style = QuameraClubMilestoneStatus.Unlockable(
			topText = "100 pkt",
			bottomText = "17 pkt dalej",
		).toMarkerStyle(),
	)
}

@MultiPreview
@Composable
private fun MilestoneMarkerMonthlyLimitReachedPreview() = QuameraTheme {
	MilestoneMarker(
		style = QuameraClubMilestoneStatus.MonthlyLimitReached.toMarkerStyle(),
	)
}
