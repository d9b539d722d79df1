/*
 * Observes LiveData for this owner's lifecycle and calls action only for non-null values; null
 * emissions are skipped.
 */
package com.drasalio.android.base.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

inline fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, crossinline action:(t:T)->Unit) {
    liveData.observe(this){ result->
        if(result!=null){
            action.invoke(result)
        }
    }
}
