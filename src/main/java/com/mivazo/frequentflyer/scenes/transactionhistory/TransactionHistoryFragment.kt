/*
 * Renders the transaction history screen and turns lifecycle moments, taps, biometric prompt
 * results and dialog choices into TransactionHistoryEvent values for TransactionHistoryViewModel.
 * It also collects that view model's action stream and maps each action to one view change,
 * dialog, log call or navigation step. On view creation it sets up the toolbar, then sends
 * Launched and then Load, and every resume sends Resumed. View updates go through a nullable
 * binding that exists only between onCreateView and onDestroyView, so updates arriving outside
 * that window do nothing. Biometric prompting, error logging and points booster navigation are
 * handed to injected collaborators.
 */
package com.mivazo.frequentflyer.scenes.transactionhistory

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.biometric.BiometricHelper
import com.raltevo.android.vhbuildertools.biometric.SessionCallback
import com.raltevo.android.vhbuildertools.datetime.format
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.showProgressBar as reveal
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import com.raltevo.android.vhbuildertools.transactionhistory.TransactionAdapter
import com.raltevo.android.vhbuildertools.transactionhistory.TransactionHistoryHiltFragment
import androidx.biometric.BiometricManager
import com.mivazo.frequentflyer.common.model.Transaction
import com.raltevo.android.vhbuildertools.viewbinding.ActivityItemBinding
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
@AndroidEntryPoint
class TransactionHistoryFragment : TransactionHistoryHiltFragment() {

    companion object {
        /**
         * The flag is stored under the same "isFromNotification" key that sendLaunched reads, so
         * it is kept in the arguments bundle when the fragment is recreated.
         */
        fun newInstance(fromNotification: Boolean): TransactionHistoryFragment {
            return TransactionHistoryFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isFromNotification", fromNotification)
                }
            }
        }
    }

    fun initViews() {}

    override fun observeViewModel() {
        // Collection runs in the fragment's lifecycleScope, and flowWithLifecycle starts it each
        // time the fragment reaches STARTED and cancels it when the fragment drops below that
        // state, so actions are applied only while the fragment is started.
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is TransactionHistoryAction.LoadAccountAction -> {
                            // The outcome of authentication does not come back here; it reaches
                            // the view model later as an AuthSucceeded, AuthError, Cancel or
                            // Dismissed event.
                            authenticate(it.shouldAuthenticateWithBiometric)
                        }
                        is TransactionHistoryAction.ShowErrorAction -> {
                            // The error is only logged through the injected handler, and this
                            // action shows nothing to the user.
                            logError(it.throwable)
                        }
                        // This action hides the progress bar that InitialLoadAction showed and
                        // does not touch the list.
                        TransactionHistoryAction.RefreshTransactionsAction -> {
                            hideProgress()
                        }
                        is TransactionHistoryAction.ShowTransactionsAction -> {
                            showTransactions(it.transactions)
                        }
                        // The empty state reuses resetPoints, which writes 0 to the footer and
                        // makes the icon and title views visible.
                        TransactionHistoryAction.ShowEmptyStateAction -> {
                            resetPoints()
                        }
                        TransactionHistoryAction.InitialLoadAction -> {
                            showProgress()
                        }
                        is TransactionHistoryAction.SetPointsAction -> {
                            showPoints(it.points)
                        }

                        is TransactionHistoryAction.ShowMessageAction -> {
                            showDialog(it.title, it.message, it.negativeTitle, it.positiveTitle)
                        }

                        is TransactionHistoryAction.OpenStatementAction -> {
                            openPointsBooster(
                                it.pointsBoosterExitPoint,
                                it.pointsBoosterEntryPoint,
                                it.biometricAuthSuccess
                            )
                        }

                        is TransactionHistoryAction.SetHeaderTextAction -> {
                            showLabel(it.label)
                        }
                    }
                }
        }
    }

    /**
     * Every access uses ?., so actions handled while no view exists leave the screen untouched
     * instead of throwing.
     */
    private var binding: ActivityItemBinding? = null

    @Inject
    lateinit var errorsProvider: ErrorHandler

    @Inject
    lateinit var biometricManager: BiometricManager

    @Inject
    lateinit var pointsBoosterNavigator: PointsBoosterNavigator

    /**
     * viewModels() scopes the view model to this fragment, so it survives view recreation and
     * configuration changes.
     */
    private val viewModel: TransactionHistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ActivityItemBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the destroyed view hierarchy from being held while the
        // fragment instance lives on, for example on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Resumed is sent on every resume, including the first one after onViewCreated, so on
        // first display the view model receives it after Launched and Load.
        viewModel.onEvent(TransactionHistoryEvent.Resumed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // Launched is sent before Load, so the view model receives the notification flag before
        // the load request.
        sendLaunched()
        sendLoad()

        // The listener is attached on each view creation because a recreated view starts without
        // it. Tapping the details area sends Retry.
        binding?.includedMiddle?.detailsLayout?.setOnClickListener {
            viewModel.onEvent(TransactionHistoryEvent.Retry)
        }
    }

    /**
     * The host activity must be a VMBaseViewBindingActivity or the cast throws. The included
     * bottom layout's root becomes the support action bar, with an up arrow and the transactions
     * title.
     */
    private fun setupToolbar() {
        (requireActivity() as VMBaseViewBindingActivity).run {
            binding?.includedBottom?.root?.let { setSupportActionBar(it) }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setTitle(
                getString(com.raltevo.android.vhbuildertools.appwiring.R.string.Toolbar_title_Transactions)
            )
        }
    }

    private fun sendLaunched() {
        // Null arguments fall back to false through the elvis operator, and a bundle without the
        // key also yields false because getBoolean defaults to false.
        viewModel.onEvent(
            TransactionHistoryEvent.Launched(
                fromNotification = arguments?.getBoolean(
                    "isFromNotification"
                )
                    ?: false
            )
        )
    }

    private fun sendLoad() {
        viewModel.onEvent(TransactionHistoryEvent.Load)
    }

    /**
     * The prompt appears only when the view model asks for biometrics and canAuthenticate reports
     * success. For example, with the flag true but no enrolled biometric, canAuthenticate returns
     * a non-success code and Dismissed is sent at once, just as when the flag is false.
     */
    fun authenticate(shouldAuthenticateWithBiometric: Boolean) {
        // 0 means biometric authentication is available on this device
        if (shouldAuthenticateWithBiometric && biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            // The prompt is anchored to this fragment, and each of its three outcomes (success,
            // error with code and message, user cancel) is forwarded as its own event.
            BiometricHelper().showFragmentPrompt(this, object : SessionCallback {
                override fun onSuccess() {
                    viewModel.onEvent(TransactionHistoryEvent.AuthSucceeded)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    viewModel.onEvent(
                        TransactionHistoryEvent.AuthError(
                            errorCode,
                            errorMessage
                        )
                    )
                }

                override fun onCancel() {
                    viewModel.onEvent(TransactionHistoryEvent.Cancel)
                }
            })
        } else {
            viewModel.onEvent(TransactionHistoryEvent.Dismissed)
        }
    }

    private fun logError(throwable: Throwable) {
        errorsProvider.logError(throwable)
    }

    private fun showProgress() {
        binding?.includedTop?.progressBar?.reveal()
    }

    private fun hideProgress() {
        binding?.includedTop?.progressBar?.hide()
    }

    private fun showLabel(label: String) {
        binding?.includedMiddle?.titleText?.text = label
    }

    private fun showPoints(points: Int) {
        binding?.footerText?.text = points.format()
    }

    private fun resetPoints() {
        // Shown as a plain "0", not passed through format like the points from showPoints.
        binding?.footerText?.text = 0.toString()
        binding?.iconImage?.show()
        binding?.titleText?.show()
    }

    private fun showTransactions(transactions: List<Transaction>) {
        // The content container is made visible before the list inside it is filled.
        binding?.contentLayout?.show()

        binding?.recyclerView?.run {
            show()
            // A new layout manager and adapter are created on every call, so each
            // ShowTransactionsAction replaces the whole list and scroll position instead of
            // updating the existing adapter.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // setHasFixedSize tells RecyclerView that adapter changes never alter its own size,
            // which lets it skip relayout of itself on updates.
            setHasFixedSize(true)
            adapter = TransactionAdapter(requireContext()).apply {
                submitList(transactions)
            }
        }
    }

    private fun showDialog(title: String, message: String, negativeTitle: String, positiveTitle: String) {
        // Only the positive button reports back to the view model. The negative button has an
        // empty handler, so it just closes the dialog.
        AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveTitle) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // This sends the same Dismissed event that authenticate sends when it skips the
                // biometric prompt.
                viewModel.onEvent(TransactionHistoryEvent.Dismissed)
            }
            .setNegativeButton(negativeTitle) { _: DialogInterface?, _: Int -> }
            .show()
    }

    private fun openPointsBooster(
        pointsBoosterExitPoint: OnboardingPage,
        pointsBoosterEntryPoint: PointsBoosterScreen,
        biometricAuthSuccess: Boolean
    ) {
        // The three values come straight from OpenStatementAction and go to the injected navigator
        // unchanged, so this fragment makes no navigation decision of its own.
        pointsBoosterNavigator.navigate(pointsBoosterExitPoint, pointsBoosterEntryPoint, biometricAuthSuccess)
    }
}
