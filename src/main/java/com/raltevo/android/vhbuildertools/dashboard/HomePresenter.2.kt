package com.raltevo.android.vhbuildertools.dashboard

class HomePresenter: BaseMVP.Presenter<HomeContract.View>() {

    /**
     * Actions that switch selection on the presenter's view on or off when invoked from a
     * coroutine.
     */
    class EnableFlagAction(
        private val presenter: HomePresenter
    ) {
        suspend operator fun invoke() {
            presenter.getView().setSelectionEnabled(true)
        }
    }

    class DisableFlagAction(
        private val presenter: HomePresenter
    ) {
        suspend operator fun invoke() {
            presenter.getView().setSelectionEnabled(false)
        }
    }
}
