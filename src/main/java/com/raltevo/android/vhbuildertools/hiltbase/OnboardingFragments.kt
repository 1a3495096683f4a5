/*
 * Shows one onboarding page described by a serialized OnBoardingScreen and reports page views to
 * analytics through the injected presenter. newInstance stores the screen and its index in the
 * arguments. onCreateView reads them back, picks the notification or the general layout, fills in
 * the text and image, and records the page type. Page views are reported from onCreateView for the
 * first APP page and from setUserVisibleHint whenever a page becomes visible. setUserVisibleHint
 * reads onBoardingType, which only onCreateView assigns.
 */
package com.raltevo.android.vhbuildertools.hiltbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingConfig.OnBoardingType
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingScreen
import javax.inject.Inject

class OnboardingFragments : HiltFragmentBase() {

    private var screenCount: Int = 0
    lateinit var onBoardingType: OnBoardingType

    @Inject
    lateinit var presenter: OnboardingView

    override val providePresenter: ActivityLifecycleListener
        get() = presenter

    fun showOnboardingScreen(onBoardingType: OnBoardingType, onBoardingScreenCount: Int) {
        // Indexes 0, 1 and 2 send "onBoarding1" to "onBoarding3" as current_screen. Any other
        // index sends nothing.
        when (onBoardingScreenCount) {
            0 ->
                presenter.showDialog(
                    onBoardingType, mapOf("current_screen" to "onBoarding1"))

            1 ->
                presenter.showDialog(
                    onBoardingType, mapOf("current_screen" to "onBoarding2"))

            2 ->
                presenter.showDialog(
                    onBoardingType, mapOf("current_screen" to "onBoarding3"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both arguments are cast without a fallback, so the fragment must be created through
        // newInstance. A missing bundle or key throws here.
        var screen = arguments?.getSerializable("ScreenArgument") as OnBoardingScreen
        screenCount = arguments?.getSerializable("ScreenCount") as Int
        var mainView: View
        var titleTextView: TextView
        var descriptionTextView: TextView
        val mainImageView: ImageView


        // The general layout is inflated first and its text views are looked up. For NOTIFICATION
        // pages, all of these are replaced by views from the notification layout, and the first
        // inflation is discarded.
        mainView = inflater.inflate(LayoutIds.fragment_on_board_screen, container, false)
        var warningTV = mainView.findViewById<TextView>(ResourceIds.onBoardWarningTV)
        titleTextView = mainView.findViewById(ResourceIds.onBoardTitleTV)
        descriptionTextView = mainView.findViewById(ResourceIds.onBoardDescriptionTV)


        if (screen.onBoardingType == OnBoardingType.NOTIFICATION) {
            mainView = inflater.inflate(LayoutIds.notification_fragment_on_board_screen, container, false)
            titleTextView = mainView.findViewById(ResourceIds.onBoardMiddleTitleTV)
            descriptionTextView = mainView.findViewById(ResourceIds.onBoardMiddleDescriptionTV)
            warningTV = mainView.findViewById(ResourceIds.onBoardMiddleWarningTV)
            mainImageView = mainView.findViewById(ResourceIds.onBoardingImage)

            // Notification pages always set a warning, so their warningId must be a valid string
            // resource.
            warningTV.text = resources.getString(screen.warningId)
        } else {
            mainImageView = mainView.findViewById(ResourceIds.onBoardImage)
            // A warningId of 0 means the page has no warning, so the view is collapsed.
            if (screen.warningId != 0) {
                warningTV.text = resources.getString(screen.warningId)
                warningTV.visibility = View.VISIBLE
            } else {
                warningTV.visibility = View.GONE
            }
        }

        titleTextView.text = resources.getString(screen.titleId)
        descriptionTextView.text = resources.getString(screen.descriptionId)
        mainImageView.setImageDrawable(context?.getDrawable(screen.mainImageId))
        onBoardingType = screen.onBoardingType

        // Only the first APP page reports when it is created. The isInitialized check keeps the
        // call from throwing if the presenter has not been injected yet.
        if (onBoardingType == OnBoardingType.APP && this::presenter.isInitialized &&
            screenCount == 0
        ) {
            showOnboardingScreen(onBoardingType, screenCount)
        }

        return mainView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && this::presenter.isInitialized) {
            showOnboardingScreen(onBoardingType, screenCount)
            // Notification pages also call hide, which the presenter turns into a video-play
            // analytics event.
            if (onBoardingType == OnBoardingType.NOTIFICATION) {
                presenter.hide()
            }
        }
    }

    companion object {

        /**
         * The keys written here must match those read in onCreateView. The count is stored as a
         * Serializable Int and cast back there.
         */
        fun newInstance(screen: OnBoardingScreen, screenCount: Int): OnboardingFragments {
            val onboardingFragments = OnboardingFragments()
            val args = Bundle()
            args.putSerializable("ScreenArgument", screen)
            args.putSerializable("ScreenCount", screenCount)
            onboardingFragments.arguments = args
            return onboardingFragments
        }
    }
}
