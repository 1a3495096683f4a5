/*
 * Returns the repository's all list unchanged, wrapped as a Callable for executors.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import java.util.concurrent.Callable

class ListQueryTask(private val repository: IpaasRepository) : Callable<List<Any>> {

    override fun call(): List<Any> {
        return repository.all
    }

}
