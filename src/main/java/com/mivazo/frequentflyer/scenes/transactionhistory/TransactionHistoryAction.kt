/*
 * Defines the closed set of actions for the transaction history screen. Some carry data: the
 * transactions, a header label, a points value, a dialog's four texts or an error. Others are
 * data-free objects for the initial load, a refresh or the empty state. Because the class is
 * sealed, a `when` over it can be exhaustive.
 */
package com.mivazo.frequentflyer.scenes.transactionhistory

sealed class TransactionHistoryAction {
    class ShowTransactionsAction(val transactions: List<com.mivazo.frequentflyer.common.model.Transaction>) : TransactionHistoryAction()
    class SetHeaderTextAction(val label: String) : TransactionHistoryAction()
    object ShowEmptyStateAction : TransactionHistoryAction()
    object InitialLoadAction : TransactionHistoryAction()
    class SetPointsAction(val points: Int) : TransactionHistoryAction()
    class ShowMessageAction(val title: String, val message: String, val negativeTitle: String, val positiveTitle: String) :
        TransactionHistoryAction()

    class ShowErrorAction(val throwable: Throwable) : TransactionHistoryAction()
    object RefreshTransactionsAction : TransactionHistoryAction()
    /**
     * Bundles a page, a screen and a biometric success flag, so all three arrive together in one
     * action.
     */
    class OpenStatementAction(
        val pointsBoosterExitPoint: com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage,
        val pointsBoosterEntryPoint: com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen,
        val biometricAuthSuccess: Boolean,
    ) :
        TransactionHistoryAction()

    class LoadAccountAction(val shouldAuthenticateWithBiometric: Boolean) : TransactionHistoryAction()
}
