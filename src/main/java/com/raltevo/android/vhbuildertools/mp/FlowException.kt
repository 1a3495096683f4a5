/*
 * Sealed set of exceptions that carry no data, so a when over FlowException needs no else branch.
 */
package com.raltevo.android.vhbuildertools.mp

sealed class FlowException : Exception() {
    class ConnectionLost : FlowException()
    class Unauthorized : FlowException()
    class Forbidden : FlowException()
    class NotFound : FlowException()
    class ServerFailure : FlowException()
    class UnknownFlowFailure : FlowException()
}
