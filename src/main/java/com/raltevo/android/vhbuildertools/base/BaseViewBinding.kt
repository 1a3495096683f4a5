package com.raltevo.android.vhbuildertools.base

import android.os.Bundle
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2

/**
 * A BaseFragment2 that sets itself up once when created and collects its view model's state flow
 * on each new view.
 */
abstract class BaseViewBinding : BaseFragment2() {

    abstract fun initialize()

    abstract fun observeStateFlow()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun observeViewModel() = observeStateFlow()
}
