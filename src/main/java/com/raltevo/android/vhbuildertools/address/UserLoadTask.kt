/*
 * Fetches the user through IpaasRepository as a Callable, passing forceRefresh. It throws
 * UserNotFoundException when the repository returns null.
 */
package com.raltevo.android.vhbuildertools.address

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.User
import java.util.concurrent.Callable

class UserLoadTask(
    private val ipaasRepository: IpaasRepository,
    private val forceRefresh: Boolean,
) : Callable<User> {

    override fun call(): User = ipaasRepository.fetchUser(forceRefresh) ?: throw UserNotFoundException()

    class UserNotFoundException : Exception()
}
