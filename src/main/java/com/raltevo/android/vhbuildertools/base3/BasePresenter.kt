/*
 * Gives every ActivityLifecycleListener callback an empty body, so subclasses override only the
 * events they handle; calling super is harmless but does nothing.
 */
package com.raltevo.android.vhbuildertools.base3

import android.os.Bundle

abstract class BasePresenter : ActivityLifecycleListener {

    override fun onCreate(inState: Bundle) {

    }

    override fun onDestroy() {

    }

    override fun onRestoreState(outState: Bundle) {

    }

    override fun onSaveState(bundle: Bundle?) {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }
}
