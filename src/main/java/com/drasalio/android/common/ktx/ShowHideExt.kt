/*
 * Adds and switches fragments in an activity's support fragment manager or a parent fragment's
 * child fragment manager, keeping one shown fragment at RESUMED and hiding the rest with their
 * lifecycle capped at STARTED. The public extensions only pick the manager and delegate to two
 * private transaction builders. Loading comes first, because switching works only on fragments the
 * chosen manager already holds. Each builder issues one commit(), which schedules the transaction
 * rather than running it at once.
 */
package com.drasalio.android.common.ktx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

/**
 * 在父Fragment中加载根子Fragment
 *
 * @param containerViewId 子Fragment 的容器
 * @param rootFragment    根Fragment
 */
public fun Fragment.loadRootFragment(
    containerViewId: Int,
    rootFragment: Fragment
) = this.childFragmentManager.let { fragmentManager ->
    loadFragmentsTransaction(
        containerViewId,
        0,
        fragmentManager,
        rootFragment
    )
}

/**
 * 在父Fragment中加载多个子Fragment，只显示 showPosition 位置的Fragment
 *
 * @param containerViewId 子Fragment 的容器
 * @param showPosition    要显示的Fragment下标
 * @param fragments       多个子Fragment
 */
public fun Fragment.loadFragments(
    containerViewId: Int,
    showPosition: Int = 0,
    vararg fragments: Fragment
) = this.childFragmentManager.let { fragmentManager ->
    loadFragmentsTransaction(
        containerViewId,
        showPosition,
        fragmentManager,
        *fragments
    )
}

/**
 * 在父Fragment中切换子Fragment
 *
 * @param showFragment 要显示的子Fragment
 */
public fun Fragment.showHideFragment(
    showFragment: Fragment
) = this.childFragmentManager.let { fragmentManager ->
    showHideFragmentTransaction(fragmentManager, showFragment)
}

/**
 * 在Activity中加载根Fragment
 *
 * @param containerViewId 子Fragment 的容器
 * @param rootFragment    根Fragment
 */
public fun FragmentActivity.loadRootFragment(
    containerViewId: Int,
    rootFragment: Fragment
) = supportFragmentManager.let { fragmentManager ->
    loadFragmentsTransaction(
        containerViewId,
        0,
        fragmentManager,
        rootFragment
    )
}

/**
 * 在Activity中加载多个Fragment，只显示 showPosition 位置的Fragment
 *
 * @param containerViewId 子Fragment 的容器
 * @param showPosition    要显示的Fragment下标
 * @param fragments       多个子Fragment
 */
public fun FragmentActivity.loadFragments(
    containerViewId: Int,
    showPosition: Int = 0,
    vararg fragments: Fragment
) = supportFragmentManager.let { fragmentManager ->
    loadFragmentsTransaction(
        containerViewId,
        showPosition,
        fragmentManager,
        *fragments
    )
}

/**
 * 在Activity中切换Fragment
 *
 * @param showFragment 要显示的Fragment
 */
public fun FragmentActivity.showHideFragment(
    showFragment: Fragment
) = supportFragmentManager.let { fragmentManager ->
    showHideFragmentTransaction(fragmentManager, showFragment)
}


/**
 * 添加Fragment的事务，showPosition 以外的Fragment隐藏并限制生命周期到 STARTED
 *
 * @param containerViewId 子Fragment 的容器
 * @param showPosition    要显示的Fragment下标
 * @param fragmentManager Fragment管理者
 * @param fragments       多个子Fragment
 */
private fun loadFragmentsTransaction(
    containerViewId: Int,
    showPosition: Int,
    fragmentManager: FragmentManager,
    vararg fragments: Fragment
) {
    // An empty vararg fails here with IllegalStateException before any transaction is begun.
    check(fragments.isNotEmpty()) { "fragments must not empty" }
    val transaction =
        fragmentManager.beginTransaction()
    // Every fragment is added under its class name as tag, so two instances of one class share a
    // tag.
    fragments.forEachIndexed { index, fmt ->
        transaction.add(
            containerViewId,
            fmt,
            fmt::class.java.name
        )
        // Only the index equal to showPosition stays visible; with three fragments and
        // showPosition 1, indexes 0 and 2 are hidden at STARTED. A showPosition outside the array
        // leaves every fragment hidden.
        if (showPosition == index) {
            transaction.setMaxLifecycle(
                fmt,
                Lifecycle.State.RESUMED
            )
        } else {
            transaction.hide(fmt)
            // Capping at STARTED keeps hidden fragments from reaching onResume, so only the shown
            // one receives resumed callbacks.
            transaction.setMaxLifecycle(fmt, Lifecycle.State.STARTED)
        }
    }
    // All adds, hides and lifecycle caps are applied together in this single commit.
    transaction.commit()
}


/**
 * Shows the given fragment at RESUMED and hides every other fragment the manager currently lists,
 * capping each at STARTED.
 */
private fun showHideFragmentTransaction(
    fragmentManager: FragmentManager,
    showFragment: Fragment
) {
    val transaction: FragmentTransaction =
        fragmentManager.beginTransaction()
    transaction.show(showFragment)
    transaction.setMaxLifecycle(
        showFragment,
        Lifecycle.State.RESUMED
    )
    // Fragment equality is identity, so only the exact instance passed in is skipped; fragments
    // from a transaction that has not executed yet are not in this list.
    fragmentManager.fragments.forEach { fragment ->
        if (fragment != showFragment) {
            transaction.hide(fragment)
            transaction.setMaxLifecycle(
                fragment,
                Lifecycle.State.STARTED
            )
        }
    }
    transaction.commit()
}
