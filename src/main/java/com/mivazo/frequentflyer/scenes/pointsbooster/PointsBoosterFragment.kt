/*
 * Hosts the points-booster screen: it inflates a toolbar-header layout, reads the entry point and
 * biometric result from its arguments, and reports screen load and buy-points taps to
 * EventViewModel as PointsBoosterUiEvent values. Effects come back through the view model's
 * eventFlow, collected while the lifecycle is at least STARTED. A nested collector turns them into
 * showing or hiding the buy-points text, or into navigating onward and finishing the host
 * activity. View access goes through a nullable binding that exists from onCreateView to
 * onDestroyView, so show and hide effects that arrive without a view change nothing.
 */
package com.mivazo.frequentflyer.scenes.pointsbooster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.hide as gone
import com.raltevo.android.vhbuildertools.datetime.show as visible
import com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen as PointsBoosterEntryPoint
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterFragmentBase
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator
import androidx.fragment.app.viewModels
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.viewbinding.ToolbarHeaderBinding as ToolbarScreenBinding
import kotlinx.coroutines.flow.FlowCollector
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity

/** The buy-points call to action is the header's status text. */
private val ToolbarScreenBinding.pointsBoosterBuyPointsCta get() = statusText

class PointsBoosterFragment : PointsBoosterFragmentBase() {

      /**
       * Scoped to this fragment by viewModels(); it receives UI events and supplies the effect
       * flow.
       */
      private val viewModel: EventViewModel by viewModels()

      /**
       * Set in onCreateView and cleared in onDestroyView; every view access uses a safe call, so
       * it is skipped while this is null.
       */
      private var binding: ToolbarScreenBinding? = null

    /**
     * Not assigned in this class; it must be set before an ExitWithResult effect reaches
     * handleExit, or reading it throws.
     */
    lateinit var pointsBoosterNavigator: PointsBoosterNavigator

      /**
       * Assigned in bindArguments and read when sending both UI events.
       */
      private lateinit var entryPoint: PointsBoosterEntryPoint

      override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
      ): View? {
            binding = ToolbarScreenBinding.inflate(inflater, container, false)
            return binding?.root
      }

      override fun onDestroyView() {
            super.onDestroyView()
            // Dropping the reference keeps the fragment from holding a destroyed view hierarchy.
            binding = null
      }

      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            setupToolbar()
            // This must run before the event below, because ScreenLoaded reads entryPoint, a
            // lateinit that throws if read before assignment.
            bindArguments()
            viewModel.sendEvent(PointsBoosterUiEvent.ScreenLoaded(entryPoint))
      }

      private fun setupToolbar() {
            binding?.apply {
                  // Requires the host activity to be a VMBaseViewBindingActivity; any other host
                  // makes this cast throw.
                  with(requireActivity() as VMBaseViewBindingActivity) {
                        setSupportActionBar(binding?.toolbar)
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        supportActionBar?.setHomeAsUpIndicator(DrawableIds.ICON_BACK)
                  }
            }
      }

      fun clearEventsState() {
            //Not implemented
      }

      override fun observeEvents() {
            lifecycleScope.launch {
                  // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and
                  // starts again when it returns, so effects are not handled in the background.
                  viewModel.eventFlow
                        .flowWithLifecycle(lifecycle)
                        .collect(PointsBoosterEventCollector(this@PointsBoosterFragment))
            }
      }

      private fun handleExit(
            exitPoint: OnboardingPage,
            entryPoint: PointsBoosterEntryPoint, biometricAuthSuccess: Boolean
      ) {
            // Navigates with the exit page, entry point and biometric flag, then finishes the
            // whole host activity, not just this fragment.
            pointsBoosterNavigator.navigate(exitPoint, entryPoint, biometricAuthSuccess)
            requireActivity().finish()
      }

      private fun bindArguments() {
            val args = arguments
            // Casting to a non-null type throws if the argument is missing, so the fragment must
            // be created through newInstance.
            entryPoint = args?.getSerializable(ARG_ENTRY_POINT) as PointsBoosterEntryPoint
            val biometricAuthResult =
                  arguments?.getBoolean(ARG_BIOMETRIC_AUTH_RESULT) as Boolean
            // The flag is captured once here; every tap resends that same value along with the
            // current entryPoint.
            binding?.pointsBoosterBuyPointsCta?.setOnClickListener { v -> onBuyPointsClicked(biometricAuthResult) }
      }

      private fun onBuyPointsClicked(biometricAuthSuccess: Boolean) {
            viewModel.sendEvent(
                  PointsBoosterUiEvent.BuyPointsClicked(
                        entryPoint = entryPoint,
                        biometricAuthSuccess = biometricAuthSuccess
                  )
            )
      }

      /**
       * Shows the call to action and sets both texts to their show variants, so visibility and
       * wording always change together.
       */
      private fun showBuyPointsCta() {
            binding?.apply {
                  pointsBoosterBuyPointsCta.visible()
                  subtitleText.text = getString(StringIds.SHOW_BUY_POINTS_SUBTITLE)
                  detailText.text = getString(StringIds.SHOW_BUY_POINTS_DETAIL)
            }
      }

      /**
       * Mirrors showBuyPointsCta with the hide variants.
       */
      private fun hideBuyPointsCta() {
            binding?.apply {
                  pointsBoosterBuyPointsCta.gone()
                  subtitleText.text = getString(StringIds.HIDE_BUY_POINTS_SUBTITLE)
                  detailText.text = getString(StringIds.HIDE_BUY_POINTS_DETAIL)
            }
      }

      companion object {
            /**
             * These keys are shared by newInstance and bindArguments; renaming one without the
             * other leaves the argument unread.
             */
            private const val ARG_ENTRY_POINT = "entryPoint"
            private const val ARG_BIOMETRIC_AUTH_RESULT = "biometricAuthResult"
            fun newInstance(
                  pointsBoosterEntryPoint: PointsBoosterEntryPoint,
                  biometricAuthResult: Boolean
            ): PointsBoosterFragment {
                  val fragment = PointsBoosterFragment()
                  val args = Bundle()
                  args.putSerializable(ARG_ENTRY_POINT, pointsBoosterEntryPoint)
                  args.putBoolean(ARG_BIOMETRIC_AUTH_RESULT, biometricAuthResult)
                  fragment.arguments = args
                  return fragment
            }
      }

      /**
       * Nested so it can call the fragment's private handlers; observeEvents creates one instance
       * for each collection it starts.
       */
      private class PointsBoosterEventCollector internal constructor(
            private val fragment: PointsBoosterFragment
      ) : FlowCollector<PointsBoosterEffect> {

            override suspend fun emit(value: PointsBoosterEffect) {
                  // Branches on each PointsBoosterEffect subtype; the two object effects are
                  // matched by identity.
                  when (value) {
                        is PointsBoosterEffect.ExitWithResult -> fragment.handleExit(
                              value.exitPoint,
                              value.entryPoint,
                              value.biometricAuthSuccess
                        )

                        PointsBoosterEffect.ShowBuyPoints -> {
                              fragment.showBuyPointsCta()
                        }

                        PointsBoosterEffect.HideBuyPoints -> {
                              fragment.hideBuyPointsCta()
                        }
                  }
            }
      }
}
