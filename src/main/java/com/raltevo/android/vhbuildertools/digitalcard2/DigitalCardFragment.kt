/*
 * Shows a membership card footer and carries out commands emitted by DigitalCardViewModel, which
 * it gets through viewModels() so the instance outlives configuration changes. setupObservers
 * collects the view model's events and sends each CardCommand to a private handler that edits the
 * footer, sets the title or starts another screen. Footer icon taps go back to the view model as
 * CardEvent.ImageClick, closing the loop. The binding lives only from onCreateView to
 * onDestroyView, and handlers that touch views use safe calls, so a command arriving without a
 * view changes nothing.
 */
package com.raltevo.android.vhbuildertools.digitalcard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.datetime.hideInvisible
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter
import com.raltevo.android.vhbuildertools.viewbinding.LottieCardBinding
import com.mivazo.frequentflyer.scenes.digitalcard.DigitalCardActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class DigitalCardFragment : BaseFragment() {

    // Define binding object
    private var binding: LottieCardBinding? = null

    private val viewModel: DigitalCardViewModel by viewModels()


    // Inject navigator
    @Inject
    lateinit var navigator: DeepLinkRouter

    override fun setupViews() {
    }

    override fun setupObservers() {

        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the lifecycle falls below STARTED and
            // restarts on return, so no view work runs while the fragment is in the background.
            viewModel.events
                .flowWithLifecycle(lifecycle)
                .collect { command ->

                    when (command) {

                        is CardCommand.ShowCard -> showCard(command.tier,command.displayName,command.membershipId )

                        CardCommand.OpenDigitalCard -> openDigitalCard()

                        // NavigateBack does not leave the screen; it only hides the footer, which
                        // showCard makes visible again.
                        CardCommand.NavigateBack -> hideLayout()

                        CardCommand.Navigate -> navigate()

                        is CardCommand.ShowMessage -> showMessage(command.message)
                    }

                }
        }

    }

    private fun hideLayout() {
        binding?.includedFooter?.root?.hideInvisible()
    }

    private fun openDigitalCard() {
        // requireActivity throws if the fragment is detached when this command arrives.
        DigitalCardActivity.LAUNCHER.launch(requireActivity())
    }

    private fun showMessage(message: String?) {

        // Null, empty or whitespace-only messages keep the existing title.
        if (!message.isNullOrBlank()) {
            binding?.titleText?.text = message
        }
    }

    private fun navigate() {

        navigator.route(requireActivity())
    }


    private fun showCard(tier: CardTier?, displayName: String, membershipId: String) {
        binding?.includedFooter?.apply {
            root.show()
            titleText.text = displayName
            valueText.text = membershipId
            // Null or unlisted tiers fall back to the default icon, e.g. a null tier gives
            // DrawableIds.tierDefault.
            val drawableIcon = when (tier) {
                CardTier.GOLD -> DrawableIds.tierGold
                CardTier.SILVER -> DrawableIds.tierSilver
                CardTier.PLATINUM -> DrawableIds.tierPlatinum
                CardTier.RED -> DrawableIds.tierRed
                CardTier.VIP -> DrawableIds.tierVip
                else -> DrawableIds.tierDefault
            }
            iconImage.setImageResource(drawableIcon)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = LottieCardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null // Clean up binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.includedFooter?.iconImage?.setOnSafeClickListener {
            viewModel.onEvent(CardEvent.ImageClick)
        }

    }

}
