/*
 * Sends the stored user to IpaasRepository.updateUser after converting it with toDto; call and
 * saveUser do the same work, and call returns Unit.
 */
package com.raltevo.android.vhbuildertools.address

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.User
import java.util.concurrent.Callable

class UserSaveTask(
    private val ipaasRepository: IpaasRepository,
    private val updatedUser: User,
) : Callable<Unit> {

    fun saveUser() {
        ipaasRepository.updateUser(updatedUser.toDto())
    }

    override fun call() = saveUser()
}
