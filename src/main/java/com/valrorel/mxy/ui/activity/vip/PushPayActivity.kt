/*
 * Shows a pay prompt whose content depends on the "path" extra: "20" fetches the user's incomplete
 * order and "21" fetches a package by the id in "param". On a successful load the close button and
 * backdrop appear, the package's unpaid background is loaded into imgBg, and a grow animation
 * starts. A failed load, or an order response with no order, closes the screen. Tapping the image
 * turns the loaded data into a VipPackagesBean, opens CommonPayActivity and closes. A "finish_pay"
 * event on LiveEventBus also closes the screen.
 */
package com.valrorel.mxy.ui.activity.vip

import android.animation.AnimatorSet
import androidx.activity.viewModels
import coil.Coil
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.databinding.ActivityPushPayBinding
import com.valrorel.mxy.entity.OrderIncompleteBean
import com.valrorel.mxy.entity.Type
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.ktx.smallTOBigAnim
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PushPayActivity : Hilt_PushPayActivity<ActivityPushPayBinding, VipViewModel>() {
    /**
     * Set from the intent in initRequestData and read again by imgBg's click handler to pick which
     * pay flow to start.
     */
    private lateinit var path: String

    override val mViewModel by viewModels<VipViewModel>()

    /**
     * Set only when the fetched result carries a non-null order; while null, the "20" click does
     * nothing.
     */
    private var order: OrderIncompleteBean? = null

    /**
     * Filled by a successful package-detail load and passed as "bean" in the "21" flow.
     */
    private var localVipPackagesBean: VipPackagesBean? = null

    override fun initObserve() {
        LiveEventBus.get<String>("finish_pay").observe(this) { finish() }
    }

    override fun initRequestData() {
        // A missing extra becomes an empty string, which matches neither branch, so no request is
        // sent.
        path = intent.getStringExtra("path") ?: ""
        when (path) {
            "20" -> getIncompleteOrder()
            "21" -> {
                getPackageDetail(intent.getStringExtra("param")!!)
            }
        }
    }

    private fun getPackageDetail(packageId: String) {
        launchAndCollect({ mViewModel.getVipDetail(packageId) }) {

            setOnSuccess {
                mBinding.ivClose.visible()
                mBinding.viewBg.visible()
                localVipPackagesBean = it

                // A null URL makes the check false, so it falls to the plain request; only URLs
                // ending in ".gif" get the GIF decoder.
                if (it.unpaidBackgroundUrl?.endsWith(".gif") == true) {
                    val imgBg = mBinding.imgBg
                    Coil.imageLoader(imgBg.context).enqueue(
                        ImageRequest.Builder(imgBg.context)
                            .data(it.unpaidBackgroundUrl)
                            .target(imgBg)
                            .decoderFactory(GifDecoder.Factory())
                            .build()
                    )
                } else {
                    val imgBg = mBinding.imgBg
                    Coil.imageLoader(imgBg.context).enqueue(
                        ImageRequest.Builder(imgBg.context)
                            .data(it.unpaidBackgroundUrl)
                            .target(imgBg)
                            .build()
                    )
                }
                // Starts only after a successful load, so the image animates only once content is
                // there.
                startAnmin()
            }

            setOnError { _, _ ->
                toast("获取数据失败")
                finish()
            }
        }
    }

    /**
     * Kept so onDestroy can cancel the animation started by startAnmin.
     */
    private var oneAnim: AnimatorSet? = null
    private fun startAnmin() {
        oneAnim = mBinding.imgBg.smallTOBigAnim()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animator from continuing to drive imgBg after the activity is destroyed.
        oneAnim?.cancel()
    }

    private fun getIncompleteOrder() {

        launchAndCollect({ mViewModel.getOrder() }) {

            setOnSuccess {

                // A successful response with no order is treated like an error and closes the
                // screen.
                if (it.order != null) {
                    mBinding.ivClose.visible()
                    mBinding.viewBg.visible()
                    order = it
                    if (it.packageX?.unpaidBackgroundUrl?.endsWith(".gif") == true) {
                        val imgBg = mBinding.imgBg
                        Coil.imageLoader(imgBg.context).enqueue(
                            ImageRequest.Builder(imgBg.context)
                                .data(it.packageX?.unpaidBackgroundUrl)
                                .target(imgBg)
                                .decoderFactory(GifDecoder.Factory())
                                .build()
                        )
                    } else {
                        val imgBg = mBinding.imgBg
                        Coil.imageLoader(imgBg.context).enqueue(
                            ImageRequest.Builder(imgBg.context)
                                .data(it.packageX?.unpaidBackgroundUrl)
                                .target(imgBg)
                                .build()
                        )
                    }
                    startAnmin()
                } else
                    finish()
            }
            setOnError { _, _ ->
                finish()
            }
        }
    }

    override fun ActivityPushPayBinding.initView() {
        ivClose.clickDelay {
            finish()
        }

        imgBg.clickDelay {
            when (path) {
                "20" -> {
                    // Guards payPushWith20, whose checkNotNull calls throw if the order or its
                    // packageX has not loaded.
                    if (order?.packageX != null) payPushWith20()
                }

                "21" -> {
                    payPushWith21()
                }
            }
        }
    }

    private fun payPushWith21() {
        goToWithExtras(
            this@PushPayActivity,
            CommonPayActivity::class.java,
            "bean" to localVipPackagesBean,
            "pay_type" to "8",
            "pay_way" to if (localVipPackagesBean?.defaultSelected == "wechat") 0 else 1
        )
        // Closing after launching the pay screen keeps this prompt out of the back stack.
        finish()
    }

    /**
     * Requires a loaded order with packageX, so imgBg's click calls it only once that has arrived.
     */
    private fun payPushWith20() {
        // Copies id, price as text, name as the type title, recommend and isSubscribe from the
        // order's packageX. Example: a price of 30 is sent as "30".
        val obj = VipPackagesBean(
            id = checkNotNull(order?.packageX).run {
                this.id
            },
            price = checkNotNull(order?.packageX).run {
                this.price.toString()
            },
            type = Type(
                title = checkNotNull(order?.packageX).run {
                    this.name
                }
            ),
            recommend = checkNotNull(order?.packageX).run {
                this.recommend
            },
            isSubscribe = checkNotNull(order?.packageX).run {
                this.isSubscribe
            },
        )

        goToWithExtras(
            this@PushPayActivity,
            CommonPayActivity::class.java,
            "bean" to obj,
            "pay_type" to "7",
            "pay_way" to if (checkNotNull(order?.packageX).run {
                    this.defaultSelected
                } == "wechat") 0 else 1
        )
        finish()
    }

}
