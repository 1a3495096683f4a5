/*
 * Shows the MFA flow inside a ModalSheet, passing the activity's isFromVaApp flag and building a
 * new MfaFlowContent as the sheet's content.
 */
package com.telmebex.loginmodule.transactional_mfa

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.components.ModalSheet

class MfaScreenContent(private val activity: TransactionalMFAActivity) {

    @Composable
    fun renderScreen() {

        val configs = activity.authClientConfigs

        ModalSheet(
            configs.isFromVaApp, content = { MfaFlowContent(activity).renderContent() }
        )

    }
}
