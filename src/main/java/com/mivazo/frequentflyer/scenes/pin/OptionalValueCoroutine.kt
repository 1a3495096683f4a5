/*
 * A non-null value goes to setChecked; when value() returns null, PinEffect.Saved is sent.
 */
package com.mivazo.frequentflyer.scenes.pin

import com.mivazo.frequentflyer.common.model.Optional

internal suspend fun OptionalValueCoroutine(optional: Optional<Int>, viewModel: PinViewModel) {
    optional.value()?.let { viewModel.setChecked(it) } ?: viewModel.effects.send(PinEffect.Saved)
}
