/*
 * One shared flag marks a value as pending: setting a value raises it, and the first wrapped
 * observer to run clears it.
 */
package com.drasalio.android.common.livedataevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 每个新值只分发一次的 LiveData：重新订阅（如页面重建）时不会再收到旧值
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (mPending.compareAndSet(true, false)) {
                // With several observers, only the first to see a new value receives it.
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        mPending.set(true)
        super.setValue(value)
    }
}
