/*
 * Inputs the fragment sends to its view model's onEvent, and only Launched and AuthError carry
 * data. Dismissed comes both from skipped biometrics and from the dialog's positive button.
 */
package com.mivazo.frequentflyer.scenes.transactionhistory

sealed class TransactionHistoryEvent {
    class Launched(val fromNotification: Boolean) : TransactionHistoryEvent()
    object Resumed : TransactionHistoryEvent()
    object Dismissed : TransactionHistoryEvent()
    object Load : TransactionHistoryEvent()
    object AuthSucceeded : TransactionHistoryEvent()
    class AuthError(val errorCode: Int, val errorMessage: String) : TransactionHistoryEvent()
    object Cancel : TransactionHistoryEvent()
    object Retry : TransactionHistoryEvent()
}
