/*
 * Counts down to an expiration timestamp, publishes the remaining time as state and sends
 * navigation effects through a buffered channel. startCooldown turns the timestamp into a duration
 * and starts a CooldownTimer. Each tick writes minutes and seconds into state. Finishing goes
 * through onEvent like a back click, so both paths end in NavigateToLoginScreen.
 */
package com.raltevo.android.vhbuildertools.mfa.cooldown

import android.os.CountDownTimer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.util.CountdownTimerFactory
import com.raltevo.android.vhbuildertools.util.TimerData

internal class MfaCooldownViewModel(
    isVaState: Boolean,
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        MfaCooldownState(
            isVaState = isVaState,
        )
    )
    val state: StateFlow<MfaCooldownState> = mutableState

    // Effects (navigation)
    private val events = Channel<MfaEffect>(
        capacity = Channel.BUFFERED
    )
    val eventFlow: Flow<MfaEffect> = events.receiveAsFlow()

    /**
     * Assigned only by startCooldown. onCleared cancels it only if startCooldown has run.
     */
    private lateinit var timer: CountDownTimer

    private fun createTimer(duration: Long) {
        // Cancelling first keeps a repeated startCooldown from leaving an older timer ticking and
        // firing a second completion.
        if (::timer.isInitialized) timer.cancel()
        timer = CooldownTimer(duration)
    }

    private fun updateState(timerData: TimerData) {
        // update applies the copy atomically and changes only timerData, so isVaState keeps its
        // constructor value.
        mutableState.update {
            it.copy(
                timerData = timerData
            )
        }
    }

    private fun sendEffect(effect: MfaEffect) {
        // With a buffered channel, an effect sent before the screen collects waits in the buffer
        // instead of being lost. receiveAsFlow hands each effect to one collector only.
        viewModelScope.launch(Dispatchers.Main) {
            events.send(effect)
        }
    }

    override fun onCleared() {
        if (::timer.isInitialized) timer.cancel()
    }

    fun startCooldown(expirationTimestamp: Long) {
        // For example, an expiration of 1_000_060_000 at a current time of 1_000_000_000 gives
        // 60_000 ms. A past timestamp gives zero or less, and Android's CountDownTimer then calls
        // onFinish at once.
        createTimer(expirationTimestamp - System.currentTimeMillis())
        timer.start()
    }

    fun onEvent(event: MfaEvent): Unit = when (event) {
        MfaEvent.BackClicked -> {
            sendEffect(MfaEffect.NavigateToLoginScreen)
        }

        MfaEvent.CooldownComplete -> {
            sendEffect(MfaEffect.NavigateToLoginScreen)
        }
    }

    /**
     * It is inner so that its callbacks can reach updateState and onEvent. The 1000 ms interval
     * passes the remaining milliseconds to onTick about once a second.
     */
    inner class CooldownTimer(time: Long) : CountDownTimer(time, 1000L) {
        override fun onTick(time: Long) {
            updateState(CountdownTimerFactory.toMinutesSeconds(time))
        }

        override fun onFinish() {
            onEvent(MfaEvent.CooldownComplete)
        }
    }
}
