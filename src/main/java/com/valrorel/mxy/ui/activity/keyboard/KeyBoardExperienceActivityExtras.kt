/*
 * Supplies ViewModel creation extras, using the caller's producer when it yields extras and the
 * activity's defaults otherwise.
 */
package com.valrorel.mxy.ui.activity.keyboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class  KeyBoardExperienceActivityExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Both a null producer and a producer that returns null fall back to the defaults.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
