/*
 * Links a batch of velocity numbers through the repository, one blocking call per request in list
 * order, and returns one result per request in the same order. Forbidden responses count as
 * skipped and other errors as failed with their message, but a lost login aborts the whole batch.
 */
package com.raltevo.android.vhbuildertools.linkbooking

import com.raltevo.android.vhbuildertools.errors.NotAuthenticatedException
import com.raltevo.android.vhbuildertools.mp.FlowException
import com.raltevo.android.vhbuildertools.vait.VaitRepository
import com.mivazo.frequentflyer.data.vait.api.model.LinkVelocityNumberRequest
import java.util.concurrent.Callable

class LinkVelocityNumberTask(private val vaitRepository: VaitRepository, private val linkVelocityNumberRequests: List<LinkVelocityNumberRequest>) : Callable<List<LinkVelocityNumberTask.LinkResult>> {

    sealed class LinkResult {
        class Skipped : LinkResult()
        class Failed(private val message: String) : LinkResult()
        class Linked : LinkResult()
    }


    override fun call() =
        linkVelocityNumberRequests.map {
            try {
                vaitRepository.linkVelocityNumber(it)
                LinkResult.Linked()
            } catch (e: NotAuthenticatedException) {
                // Rethrown so the caller sees it; results for requests already linked are lost.
                throw e
            } catch (e: FlowException.Forbidden) {
                // this has to be before the exception after it because of polymorphism
                LinkResult.Skipped()
            } catch (e: Exception) {
                LinkResult.Failed(e.localizedMessage ?: "")
            }
        }

}
