package net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation

/** SVG path data of the floating star. */
const val FloatingStarPathData = "M10 0L11.5 8.5L20 10L11.5 11.5L10 20L8.5 11.5L0 10L8.5 8.5Z"

/** View box size of [FloatingStarPathData]. */
const val FloatingStarViewBoxSize = 20f

/**
 * Progress arguments are the fraction of one cycle, 0.0 to 1.0; values outside that range clamp to
 * the end keyframes.
 */
object InspirationPhotoAnimationCycle {

    /** Star opacity while hidden. */
    private const val StarHiddenOpacity = 0.0

    /** Star scale while hidden. */
    private const val StarHiddenScale = 0.2

    /**
     * Static star twinkle (opacity to scale) used when reduced motion is enabled.
     */
    private val ReducedMotionStarTwinkle: Pair<Double, Double> = StarHiddenOpacity to StarHiddenScale

    /**
     * Evaluates a piecewise keyframe list `[(t, v), …]` at [progress] with linear interpolation.
     * Values before the first or after the last keyframe are clamped to that keyframe's value.
     */
    fun keyframeValue(
        progress: Double,
        keyframes: List<Pair<Double, Double>>,
    ): Double {
        // An empty list yields 0.0, and a single keyframe yields its value for any progress.
        val first = keyframes.firstOrNull() ?: return 0.0
        val last = keyframes.lastOrNull() ?: return 0.0
        return when {
            progress <= first.first -> first.second
            progress >= last.first -> last.second
            else -> interpolateKeyframes(progress, keyframes) ?: last.second
        }
    }

    private fun interpolateKeyframes(
        progress: Double,
        keyframes: List<Pair<Double, Double>>,
    ): Double? {
        // Keyframes must be sorted by time, and the first segment that contains progress wins.
        for (index in 0 until keyframes.lastIndex) {
            val start = keyframes[index]
            val end = keyframes[index + 1]
            if (progress !in start.first..end.first) continue
            val span = end.first - start.first
            // Duplicate times form a zero-width segment, which jumps to its later value instead of
            // dividing by zero.
            if (span <= 0.0) return end.second
            // For example, progress 0.075 between (0.05, 0.0) and (0.1, 1.0) gives fraction 0.5
            // and value 0.5.
            val fraction = (progress - start.first) / span
            return start.second + (end.second - start.second) * fraction
        }
        // Reached for NaN or unsorted keyframes, and the caller then uses the last keyframe's
        // value.
        return null
    }

    /**
     * Star twinkle: opacity and scale ramp in between 0.05 and 0.1, hold until 0.30 and ramp out by 0.42.
     * Returns opacity to scale; while hidden the scale is [hiddenScale].
     */
    fun starTwinkle(
        progress: Double,
        hiddenScale: Double = StarHiddenScale,
    ): Pair<Double, Double> {
        // At 0.36 opacity is halfway down the 0.30 to 0.42 ramp, so it is 0.5.
        val opacity = keyframeValue(
            progress,
            listOf(
                0.0 to StarHiddenOpacity,
                0.05 to StarHiddenOpacity,
                0.1 to 1.0,
                0.30 to 1.0,
                0.42 to StarHiddenOpacity,
                1.0 to StarHiddenOpacity
            )
        )
        // Scale starts at 0.4 but ends at hiddenScale, and the jump at cycle wrap is invisible
        // because opacity is 0 there.
        val scale = keyframeValue(
            progress,
            listOf(
                0.0 to 0.4,
                0.05 to 0.4,
                0.1 to 1.0,
                0.30 to 1.0,
                0.42 to hiddenScale,
                1.0 to hiddenScale
            )
        )
        return opacity to scale
    }

    /** Fixed replacement for [starTwinkle] when reduced motion is enabled. */
    fun reducedMotionStarTwinkle(): Pair<Double, Double> = ReducedMotionStarTwinkle

    /** Shake angle, nonzero only between 0.50 and 0.80 of the cycle. */
    fun shakeAngle(progress: Double): Double =
        keyframeValue(
            progress,
            listOf(
                0.00 to 0.0,
                0.50 to 0.0,
                0.55 to -3.5,
                0.60 to 3.0,
                0.65 to -2.0,
                0.70 to 1.2,
                0.75 to -0.5,
                0.80 to 0.0,
                1.00 to 0.0
            )
        )

    /** Crack stroke trim: zero until 0.38, ramps to full by 0.52 and stays full afterwards. */
    fun crackTrim(progress: Double): Double =
        keyframeValue(
            progress,
            listOf(
                0.00 to 0.0,
                0.38 to 0.0,
                0.52 to 1.0,
                1.00 to 1.0
            )
        )

    /** Crack opacity: hidden until 0.38, fully visible from 0.42 through the cycle tail. */
    fun crackOpacity(progress: Double): Double =
        keyframeValue(
            progress,
            listOf(
                0.00 to 0.0,
                0.38 to 0.0,
                0.42 to 1.0,
                1.00 to 1.0
            )
        )
}
