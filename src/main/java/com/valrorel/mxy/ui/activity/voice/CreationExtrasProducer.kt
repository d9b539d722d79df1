/*
 * Supplies ViewModel creation extras lazily, using the given producer's result when it is present
 * and falling back to the activity's default extras when the producer is null.
 */
package com.valrorel.mxy.ui.activity.voice

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
