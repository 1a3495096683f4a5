/*
 * Wraps the repository's digital card fetch in a Callable; the non-null assertion makes call throw
 * NullPointerException if the repository returns null.
 */
package com.raltevo.android.vhbuildertools.digitalcard

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.DigitalCard
import java.util.concurrent.Callable

class DigitalCardFetcher(private val repository: IpaasRepository, private val forceRefresh: Boolean) :
	Callable<DigitalCard> {

	override fun call(): DigitalCard {
		return repository.fetchDigitalCard(forceRefresh)!!
	}
}
