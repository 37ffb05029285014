/*
 * Hosts the survey screen, showing one fragment per survey point and taking its direction from the
 * DisplayEngine held by Talsano.instance. onCreate finishes at once when there is no instance or
 * no current survey. Otherwise it registers the activity as a listener under a random id, restores
 * or creates the SurveyViewModel, and then sets up the window, open animation, layout, back
 * handling and background dim. While the activity is resumed, display requests from the engine are
 * turned into fragment swaps, and a fragment already in the manager is reused by tag. The view
 * model survives configuration changes through the non-configuration instance and is cleared only
 * when the activity is destroyed for good.
 */
package com.talsano.surveys

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.models.SurveyPointDisplayRequest
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.entities.survey.theme.ThemeType
import com.talsano.surveys.helpers.Observable
import com.talsano.surveys.presentation.base.ActivityListener
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyViewModel
import com.talsano.surveys.presentation.page.SurveyPageFragment
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.utils.AccessibilityUtils
import java.util.UUID
import kotlin.ReplaceWith

class SurveyActivity : AppCompatActivity(), ActivityListener {
    /**
     * The observer is kept in a field so that the exact instance added in onResume can be removed
     * in onPause.
     */
    private val surveyPointObserver =
        Observable.Observer<SurveyPointDisplayRequest> { attachToActivity(it) }

    /**
     * A new id is made for each activity instance and is used both when registering the listener
     * in onCreate and when clearing it in onDestroy.
     */
    private val activityUUID: String = UUID.randomUUID().toString()

    internal var displayEngine: DisplayEngine? = null
        private set

    internal var surveyViewModel: SurveyViewModel? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The return leaves onCreate before setContentView, so a finishing activity never inflates
        // its layout.
        val talsanoInstance = Talsano.instance ?: run {
            finish()
            return
        }

        displayEngine = talsanoInstance.displayEngine

        // Without a current survey there is nothing to display
        val engine = displayEngine
        if (engine?.currentSurvey == null) {
            finish()
            return
        }

        engine.setActivityListener(this, activityUUID)

        // This runs only after the null check, so the engine passed here is never null.
        surveyViewModel = initializeViewModel(engine)

        setupWindow()
        overrideStartAnimation()
        setContentView(R.layout.activity_survey)
        registerOnBackPressedCallback()
        setSurveyBackground()
    }

    private fun initializeViewModel(displayEngine: DisplayEngine): SurveyViewModel {
        // After a configuration change this holds the object from
        // onRetainCustomNonConfigurationInstance, which is always the previous surveyViewModel, so
        // the cast matches what was retained.
        val lastCustomNonConfigurationInstance = lastCustomNonConfigurationInstance
        lastCustomNonConfigurationInstance?.let {
            return lastCustomNonConfigurationInstance as SurveyViewModel
        }
        return SurveyViewModel(displayEngine.localeProvider, displayEngine)
    }

    private fun setupWindow() {
        // Lays the content out edge to edge, and on Android P and later it also lets the content
        // extend into display cutouts on the short edges.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    /**
     * Closes the survey when the user presses back.
     */
    private fun registerOnBackPressedCallback() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback is enabled from the start, so the default back behaviour never
                    // runs, and what happens on back rests entirely on surveyClosed.
                    displayEngine?.surveyClosed()
                }
            },
        )
    }

    private fun setSurveyBackground() {
        val surveyTheme = displayEngine?.getSurveyTheme(this)
        // If the theme is missing or its colorScheme is not a ColorScheme, the container keeps its
        // layout background.
        val colorScheme = surveyTheme?.colorScheme as? ColorScheme
        if (colorScheme != null) {
            val opacity = MicroColorControlOpacity.SurveyBackgroundDim.opacityValue
            // The colorScheme answer colour is combined with the dim opacity to get the ARGB
            // background.
            val backgroundColor = ColorHelper.getArgbValue(colorScheme.answer, opacity)
            findViewById<View>(R.id.survey_point_container)
                .setBackgroundColor(backgroundColor)
        }
    }

    override fun onResume() {
        super.onResume()
        // Display requests are handled only between onResume and onPause, so fragment transactions
        // are committed while the activity is resumed.
        displayEngine?.surveyPointObservable?.addObserver(surveyPointObserver)
    }

    override fun onPause() {
        super.onPause()
        displayEngine?.surveyPointObservable?.removeObserver(surveyPointObserver)
    }

    private fun attachToActivity(pointDisplayRequest: SurveyPointDisplayRequest) {
        val surveyPoint = pointDisplayRequest.surveyPoint

        // Tagging by point id means that a request for a point whose fragment still exists reuses
        // that fragment instead of building a new one.
        val tag = surveyPoint.id.toString()
        val fragment = supportFragmentManager.findFragmentByTag(tag) as? SurveyPageFragment
            ?: createSurveyPointFragment(surveyPoint)

        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.survey_point_container) as? SurveyPageFragment

        // A repeated request for the point already on screen finds the same fragment and causes no
        // transaction.
        if (fragment != currentFragment) {
            replaceFragment(fragment, pointDisplayRequest.isNavigatingBack, tag)
        }
    }

    private fun createSurveyPointFragment(surveyPoint: SurveyPoint): SurveyPageFragment {
        // Each checkNotNull throws IllegalStateException when the answer type string is not
        // recognised or when the engine, factory or theme is missing.
        val surveyAnswerType = checkNotNull(SurveyAnswerType.fromString(surveyPoint.answerType))
        val displayDesignFactory = checkNotNull(displayEngine?.provideDesignFactory())
        val surveyTheme = checkNotNull(displayEngine?.getSurveyTheme(this)).type

        val fragment = displayDesignFactory.createSurveyPointFragment(surveyAnswerType, surveyTheme)

        val args = Bundle()
        // The fragment receives its point through this key, so any fragment made by the factory
        // must read "SURVEY_POINT".
        args.putParcelable("SURVEY_POINT", surveyPoint)
        fragment.arguments = args
        return fragment
    }

    private fun replaceFragment(pointFragment: SurveyPageFragment, isNavigatingBack: Boolean, tag: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // With TalkBack on, pages are swapped without slide animations.
        if (!AccessibilityUtils.isTalkbackEnabled(this)) {
            // When going back, the new page slides in from the left and the old one slides out to
            // the right, and going forward is the mirror image. The same pair is also used for the
            // pop animations.
            val slideInFrom = if (isNavigatingBack) {
                R.anim.talsano_slide_in_from_left
            } else {
                R.anim.talsano_slide_in_from_right
            }
            val slideOutTo = if (isNavigatingBack) {
                R.anim.talsano_slide_out_to_right
            } else {
                R.anim.talsano_slide_out_to_left
            }

            fragmentTransaction.setCustomAnimations(slideInFrom, slideOutTo, slideInFrom, slideOutTo)
        }
        fragmentTransaction
            .replace(R.id.survey_point_container, pointFragment, tag)
            .commit()
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("surveyViewModel"),
    )
    /**
     * The returned model is what initializeViewModel reads back in the next instance.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        return surveyViewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        displayEngine?.clearActivityListener(activityUUID)
        // During a rotation isChangingConfigurations is true, so the model is kept for the new
        // instance rather than cleared.
        if (!isChangingConfigurations) {
            surveyViewModel?.onCleared()
        }
    }

    override fun setLayoutDirection(layoutDirection: Int) {
        window?.decorView?.layoutDirection = layoutDirection
    }

    override fun finishActivity() {
        // The dim colour is removed from the container before the activity finishes.
        clearSurveyBackground()
        finish()
        // Only micro-themed surveys slide out to the bottom, and every other theme keeps the
        // default close transition.
        if (isCurrentSurveyMicroThemed()) {
            overrideFinishAnimation()
        }
    }

    private fun overrideStartAnimation() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Fades this activity in, and the 0 gives the outgoing activity no exit animation.
            this.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(android.R.anim.fade_in, 0)
        }
    }

    private fun overrideFinishAnimation() {
        val exitAnimation = R.anim.talsano_slide_out_bottom
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, exitAnimation)
        } else {
            @Suppress("DEPRECATION")
            this.overridePendingTransition(0, exitAnimation)
        }
    }

    private fun clearSurveyBackground() {
        findViewById<View>(R.id.survey_point_container)?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Also returns false when the engine or its theme is null.
     */
    private fun isCurrentSurveyMicroThemed(): Boolean =
        displayEngine
            ?.getSurveyTheme(this)
            ?.type == ThemeType.MICRO
}
