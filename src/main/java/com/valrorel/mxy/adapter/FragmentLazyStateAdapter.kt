/*
 * Feeds a ViewPager2 from a fixed list of fragments that already exist. The secondary constructors
 * supply either the activity's support manager or a fragment's child manager, each with its
 * matching lifecycle, and the page count and every page come straight from that list.
 */
package com.valrorel.mxy.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * FragmentLazyStateAdapter：实现Fragment懒加载
 */
class FragmentLazyStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    fragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val mFragments: List<Fragment> = fragments

    constructor(
        fragmentActivity: FragmentActivity,
        fragments: List<Fragment>
    ) : this(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle, fragments)

    constructor(
        fragment: Fragment,
        fragments: List<Fragment>
    ) : this(fragment.childFragmentManager, fragment.lifecycle, fragments)

    override fun getItemCount() = mFragments.size

    /**
     * Hands back the pre-built instance at this index instead of creating a new one, so the
     * position must lie within the list.
     */
    override fun createFragment(position: Int) = mFragments[position]

}
