/*
 * Adapts BaseQuickAdapter to view bindings. Each new holder wraps a binding that createViewBinding
 * builds from the context's inflater and the parent. Each bind is passed straight to
 * onBindViewHolderPlus with the same position and an item that may be null.
 */
package com.drasalio.android.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 基于 ViewBinding 的 BaseQuickAdapter：子类给出 [createViewBinding] 与 [onBindViewHolderPlus]
 */
abstract class BaseBindingQuickAdapter<T : Any, VB : ViewBinding> :
    BaseQuickAdapter<T, VBViewHolder<VB>>() {

    abstract fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun onBindViewHolderPlus(holder: VBViewHolder<VB>, position: Int, item: T?)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VBViewHolder<VB> = VBViewHolder(createViewBinding(LayoutInflater.from(context), parent))

    override fun onBindViewHolder(holder: VBViewHolder<VB>, position: Int, item: T?) {
        onBindViewHolderPlus(holder, position, item)
    }
}
