/*
 * Callback that receives the index of a clicked item.
 */
package com.valrorel.mxy.adapter

interface MneOnItemClickListener {
    fun onItemClick(position: Int)
}
