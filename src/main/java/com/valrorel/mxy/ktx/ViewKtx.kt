/*
 * Extension helpers for Android views used across the app: reading visibility flags, setting or
 * animating layout size, throttled click listeners, Coil image loading, scale animations,
 * dark-theme and colour helpers, and checks of how much of a view is on screen. Size setters write
 * a new width or height into the view's layout params, and the animators call those setters on
 * every frame. The three click helpers share one static record in ViewClickDelay, the last clicked
 * view's hash and the last click time, so one throttle covers every view that uses them. Every
 * visibility check starts from isBasicallyVisible and then measures the visible rectangle, in the
 * view's own coordinates or in global ones.
 */
package com.valrorel.mxy.ktx

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.IntEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.SvgDecoder
import coil.request.Disposable
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.blankj.utilcode.util.ActivityUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.lxj.xpopup.core.BasePopupView

/**
 * 可视
 */

val View.isVisible: Boolean get() = this.visibility == View.VISIBLE

/**
 * 不可见 可以在布局动画后 保持位置
 */

val View.isInvisible: Boolean get() = this.visibility == View.INVISIBLE

/**
 * 不可见和不占空间
 */
val View.isGone: Boolean get() = this.visibility == View.GONE

/**
 * Sets only the height and returns the same view so calls can be chained. A view with no layout
 * params yet gets MATCH_PARENT width and WRAP_CONTENT height as the starting values.
 */
fun View.height(height: Int): View {
    val params = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.height = height
    // Assigning the params back is what makes the view request a new layout; changing the field
    // alone would not.
    layoutParams = params
    return this
}

fun View.width(width: Int): View {
    val params = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.width = width
    layoutParams = params
    return this
}

fun View.widthAndHeight(width: Int, height: Int): View {
    val params = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.width = width
    params.height = height
    layoutParams = params
    return this
}

/**
 * Returns the animator at once, but it is set up and started only inside post, once the view has
 * been laid out. Each frame writes the value through width(), and action receives the fraction
 * from 0 to 1.
 */
fun View.animateWidth(
    targetValue: Int,
    duration: Long = 400,
    listener: Animator.AnimatorListener? = null,
    action: ((Float) -> Unit)? = null
): ValueAnimator? {
    val valueAnimator = ValueAnimator()
    // Reading width inside post takes the measured size as the start value, not the 0 a view has
    // before its first layout.
    post {
        valueAnimator
            .apply {
                setIntValues(width, targetValue)
                addUpdateListener {
                    width(it.animatedValue as Int)
                    action?.invoke(it.animatedFraction)
                }
                if (listener != null) {
                    addListener(listener)
                }
                this.duration = duration
                start()
            }
    }
    return valueAnimator
}

fun View.animateHeight(
    targetValue: Int,
    duration: Long = 400,
    listener: Animator.AnimatorListener? = null,
    action: ((Float) -> Unit)? = null
): ValueAnimator? {
    val valueAnimator = ValueAnimator()
    post {
        valueAnimator
            .apply {
                setIntValues(height, targetValue)
                addUpdateListener {
                    height(it.animatedValue as Int)
                    action?.invoke(it.animatedFraction)
                }
                if (listener != null) {
                    addListener(listener)
                }
                this.duration = duration
                start()
            }
    }
    return valueAnimator
}

/**
 * The animator runs from the current width to targetWidth, and height follows the same fraction.
 * For example, startHeight 100, targetHeight 300 and fraction 0.25 give 100 + 0.25 × 200 = 150.
 */
fun View.animateWidthAndHeight(
    targetWidth: Int,
    targetHeight: Int,
    duration: Long = 400,
    listener: Animator.AnimatorListener? = null,
    action: ((Float) -> Unit)? = null
): ValueAnimator? {
    val valueAnimator = ValueAnimator()
    post {
        // Height is captured once when the posted block runs, so every frame interpolates from the
        // same start value.
        val startHeight = height
        val intEvaluator: IntEvaluator = IntEvaluator()
        valueAnimator
            .apply {
                setIntValues(width, targetWidth)
                addUpdateListener {
                    // Both dimensions go through one widthAndHeight call, so each frame needs only
                    // one layout-params assignment.
                    widthAndHeight(
                        it.animatedValue as Int,
                        intEvaluator.evaluate(
                            it.animatedFraction,
                            startHeight,
                            targetHeight
                        )
                    )
                    action?.invoke(it.animatedFraction)
                }
                if (listener != null) {
                    addListener(listener)
                }
                this.duration = duration
                start()
            }
    }
    return valueAnimator
}

/**
 * Returns the existing id, or generates one and stores it on the view when it has none, so later
 * reads give the same value.
 */
val View.viewId: Int get() {
    var viewId = id
    if (viewId == View.NO_ID) {
        viewId = View.generateViewId()
        id = viewId
    }
    return viewId
}

/**
 * Calls clickAction only when the click comes from a different view than the last one, or when
 * more than ViewClickDelay.SPACE_TIME milliseconds have passed since the last accepted click. The
 * hash and the time are global, so a click on one view resets the throttle for all the others.
 */
fun View.clickDelay(clickAction: (View) -> Unit) {
    setOnClickListener {
        // hashCode() here is the view's own, because inside the listener lambda the receiver is
        // still the extended View.
        if (hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction(it)
        } else {
            // A repeated click on the same view inside the interval is dropped, and it does not
            // refresh lastClickTime.
            if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                clickAction(it)
            }
        }
    }
}

/**
 * Follows the same throttle as clickDelay, but opens LoginActivity with a slide-from-bottom
 * animation instead of running clickAction when UserCache reports no login.
 */
fun View.clickNeedLogin(clickAction: (View) -> Unit) {
    setOnClickListener {
        if (hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = hashCode()
            // The time is recorded before the login check, so a click that only opened the login
            // screen still counts for the throttle.
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            if (!UserCache.isLogin()) {
                val intent = Intent(context, LoginActivity::class.java)
                ActivityUtils.startActivity(
                    intent,
                    R.anim.slide_bottom_in, R.anim.silde_bottom_out
                )
                return@setOnClickListener
            }
            clickAction(it)
        } else {
            if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                if (!UserCache.isLogin()) {
                    val intent = Intent(context, LoginActivity::class.java)
                    ActivityUtils.startActivity(
                        intent,
                        R.anim.slide_bottom_in, R.anim.silde_bottom_out
                    )
                    return@setOnClickListener
                }
                clickAction(it)
            }
        }
    }
}

/**
 * Runs the same throttle and login check as clickNeedLogin, then routes to VipPowerActivity when
 * the account is marked non-VIP. Only after both checks pass does clickAction run.
 */
fun View.clickNeedVip(clickAction: (View) -> Unit) {
    setOnClickListener {
        if (hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            if (!UserCache.isLogin()) {
                val intent = Intent(context, LoginActivity::class.java)
                ActivityUtils.startActivity(
                    intent,
                    R.anim.slide_bottom_in, R.anim.silde_bottom_out
                )
                return@setOnClickListener
            }

            // Only an explicit vip == false opens the VIP screen. When accountBean is null,
            // clickAction runs.
            if (UserCache.accountBean?.vip == false) {
                val intent = Intent(context, VipPowerActivity::class.java)
                ActivityUtils.startActivity(intent)
                return@setOnClickListener
            }

            clickAction(it)
        } else {
            if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                if (!UserCache.isLogin()) {
                    val intent = Intent(context, LoginActivity::class.java)
                    ActivityUtils.startActivity(
                        intent,
                        R.anim.slide_bottom_in, R.anim.silde_bottom_out
                    )
                    return@setOnClickListener
                }

                // Same VIP rule as in the first-click branch above.
                if (UserCache.accountBean?.vip == false) {
                    val intent = Intent(context, VipPowerActivity::class.java)
                    ActivityUtils.startActivity(intent)
                    return@setOnClickListener
                }

                clickAction(it)
            }
        }
    }
}

/**
 * Fades alpha to 0 with the ViewPropertyAnimator default duration, and visibility stays VISIBLE.
 * After the fade, isBasicallyVisible reports false because alpha is 0.
 */
fun View.disappear() {
    this.animate().alpha(0f)
}

/**
 * Both properties return the same popupImplView.
 */
val BasePopupView.contentView: View get() = this.popupImplView

val BasePopupView.centerContentView: View get() = this.popupImplView

/**
 * Builds a Coil request targeting this ImageView with a circle-crop transformation and enqueues it
 * on the app-wide loader unless a different one is passed.
 */
fun ImageView.loadCircleCrop(
    data: Any?,
    imageLoader: ImageLoader = Coil.imageLoader(context),
    builder: ImageRequest.Builder.() -> Unit = {}
): Disposable {
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .transformations(CircleCropTransformation())

    // The caller's builder block runs after the defaults, so it can add options or replace the
    // transformation before build().
    request.builder()
    val requestBuilder = request.build()
    // The returned Disposable can cancel the request, for example when the view is recycled.
    return imageLoader.enqueue(requestBuilder)
}

/**
 * Same flow as loadCircleCrop, but decodes the data with Coil's SVG decoder instead of cropping
 * it.
 */
fun ImageView.loadSvg(
    data: Any?,
    imageLoader: ImageLoader = Coil.imageLoader(context),
    builder: ImageRequest.Builder.() -> Unit = {}
): Disposable {
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .decoderFactory(SvgDecoder.Factory())

    request.builder()
    val requestBuilder = request.build()
    return imageLoader.enqueue(requestBuilder)
}

/**
 * Same flow, using Coil's GIF decoder so animated images play in the view.
 */
fun ImageView.loadGif(
    data: Any?,
    imageLoader: ImageLoader = Coil.imageLoader(context),
    builder: ImageRequest.Builder.() -> Unit = {}
): Disposable {
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .decoderFactory(GifDecoder.Factory())

    request.builder()
    val requestBuilder = request.build()
    return imageLoader.enqueue(requestBuilder)
}

/**
 * Pulses the view between 105% and 95% scale. It repeats until the returned set is cancelled,
 * because both child animators repeat forever.
 */
fun View.breathAnim(): AnimatorSet {
    val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.05f, 0.95f)
    val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.05f, 0.95f)
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(scaleX, scaleY)
    animatorSet.interpolator = LinearInterpolator()
    // A duration set on the AnimatorSet applies to each child, so each leg of the pulse takes 500
    // ms.
    animatorSet.duration = 500
    scaleX.repeatMode = ValueAnimator.REVERSE
    scaleY.repeatMode = ValueAnimator.REVERSE
    scaleX.repeatCount = ValueAnimator.INFINITE
    scaleY.repeatCount = ValueAnimator.INFINITE
    animatorSet.start()
    return animatorSet
}

/**
 * A gentler pulse between 95% and 100% scale, 1000 ms per leg, repeating without end.
 */
fun View.breathAnim2(): AnimatorSet {
    val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.95f, 1.00f)
    val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.95f, 1.00f)
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(scaleX, scaleY)
    animatorSet.interpolator = LinearInterpolator()
    animatorSet.duration = 1000
    scaleX.repeatMode = ValueAnimator.REVERSE
    scaleY.repeatMode = ValueAnimator.REVERSE
    scaleX.repeatCount = ValueAnimator.INFINITE
    scaleY.repeatCount = ValueAnimator.INFINITE
    animatorSet.start()
    return animatorSet
}

/**
 * Grows the view once from scale 0 to full size; a repeat count of 0 means it plays once and
 * stops.
 */
fun View.smallTOBigAnim(duration: Long = 600): AnimatorSet {
    val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.00f, 1.00f)
    val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.00f, 1.00f)
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(scaleX, scaleY)
    animatorSet.interpolator = LinearInterpolator()
    animatorSet.duration = duration
    scaleX.repeatMode = ValueAnimator.RESTART
    scaleY.repeatMode = ValueAnimator.RESTART
    scaleX.repeatCount = 0
    scaleY.repeatCount = 0
    animatorSet.start()
    return animatorSet
}

/**
 * Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES. The infix and
 * binds tighter than ==, so the mask is applied before the comparison.
 */
fun Context.isDarkTheme(): Boolean {
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun View.isDarkTheme(): Boolean {
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * The explicit JVM name is needed because Context.isDarkTheme() already compiles to a static
 * isDarkTheme(Context), and the two would clash.
 */
@JvmName("isDarkThemeOf")
fun isDarkTheme(context: Context): Boolean = context.isDarkTheme()

/**
 * 将颜色字符串与透明度（0~1，无法解析时按 1 处理）合成为颜色值
 */
fun View.setColorWhitOpacity(color: String = "#ffffff", opacity: String = "1"): Int {
    // For example, opacity "0.5" gives 127.5, which truncates to 127. A value that cannot be
    // parsed counts as 1 and gives 255, and "2" would give 510, which is clamped to 255.
    // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
    val alpha = ((opacity.toFloatOrNull() ?: 1f) * 255).toInt().coerceIn(0, 255)
    return ColorUtils.setAlphaComponent(Color.parseColor(color), alpha)
}

/**
 * 将颜色字符串与透明度（0~1，无法解析时按 1 处理）合成为颜色值
 */
fun Context.setColorWhitOpacity(color: String = "#ffffff", opacity: String = "1"): Int {
    val alpha = ((opacity.toFloatOrNull() ?: 1f) * 255).toInt().coerceIn(0, 255)
    return ColorUtils.setAlphaComponent(Color.parseColor(color), alpha)
}

/**
 * These names avoid a JVM signature clash with the View and Context extensions above, which
 * compile to the same parameter lists.
 */
@JvmName("setColorWhitOpacityOfView")
fun setColorWhitOpacity(view: View, color: String = "#ffffff", opacity: String = "1"): Int = view.setColorWhitOpacity(color, opacity)

@JvmName("setColorWhitOpacityOfContext")
fun setColorWhitOpacity(context: Context, color: String = "#ffffff", opacity: String = "1"): Int = context.setColorWhitOpacity(color, opacity)

/**
 *
 * 判断 View 是否已经基本可见（满足除裁剪与覆盖几何范围之外的条件）
 * 依据：已附加到窗口、visibility 为 VISIBLE、alpha > 0、宽高大于 0
 */
private val View.isBasicallyVisible: Boolean
    get() = visibility == View.VISIBLE &&
            this.alpha > 0f &&
            this.width > 0 && this.height > 0 &&
            this.isAttachedToWindow

/**
 * 是否完全可见于其父容器可视区域基于 getLocalVisibleRect 的快速判断
 * 宽高严格等于自身宽高，且起点在 (0,0)，即可视范围与整体一致
 */
val View.isCompletelyVisible: Boolean
    get() {
        // The rectangle test would not catch views that are GONE, transparent, zero-sized or
        // detached, so those are ruled out first.
        if (!isBasicallyVisible) return false
        val rect: Rect = Rect()         // Rect 是一个类似于矩形用来定格空间上的一个区域  left 左边距 top 上边距 right 右边距 bottom 下边距
        // getLocalVisibleRect(rect) 如果至少有 1 像素可见，返回 true，并以 View 本身的坐标系填充 rect
        return this.getLocalVisibleRect(rect) &&
                !rect.isEmpty() &&
                rect.left == 0 && rect.top == 0 &&
                rect.right == this.width &&
                rect.bottom == this.height
    }

/**
 * 是否部分可见（与父容器可视区域有交集，但非完全可见）基于 getLocalVisibleRect 快速判断
 * 说明：只要可视矩形不为空，且没有覆盖完整宽高，即认为部分可见
 */
val View.isPartiallyVisible: Boolean
    get() {
        if (!isBasicallyVisible) return false
        val rect = Rect()
        return this.getLocalVisibleRect(rect) && !rect.isEmpty &&
                !(rect.left == 0 && rect.top == 0 && rect.right == this.width && rect.bottom == this.height)
    }

/**
 * 是否有任何可见像素基于 getLocalVisibleRect 快速判断
 * 说明：只要可视矩形不为空，即视为有可见像素
 */
val View.isAnyVisible: Boolean
    get() {
        if (!isBasicallyVisible) return false
        val rect = Rect()
        return this.getLocalVisibleRect(rect) && !rect.isEmpty
    }

/**
 * 获取可视化状态基于 getLocalVisibleRect 的快速判断
 * 优先判断完全可见，其次辨别部分可见，否则返回不可见
 */
val View.visibilityState: VisibilityState
    get() {
        // Uses the same order as the separate checks: basic state, then a non-empty local rect,
        // then whether that rect spans the whole view.
        if (!this.isBasicallyVisible) return VisibilityState.INVISIBLE
        val rect = Rect()
        val hasVisibleRect = this.getLocalVisibleRect(rect) && !rect.isEmpty
        if (!hasVisibleRect) return VisibilityState.INVISIBLE

        // The local visible rect starts at (0,0) and ends at (width, height) only when no edge is
        // clipped.
        val fullyCovered = rect.left == 0 && rect.top == 0 &&
                rect.right == this.width && rect.bottom == this.height
        return if (fullyCovered) VisibilityState.FULLY_VISIBLE else VisibilityState.PARTIALLY_VISIBLE
    }

/**
 * 近似可视比例（0~100），忽略遮挡 / 缩放 / 旋转
 * 计算方式：可视中矩形面积 / 自身总面积 * 100
 * 返回值：-1 表示基本不可见或面积为 0；0 表示无可视区域；1~99 表示部分可见；100 表示完全可见
 */
val View.visiblePercent: Int
    get() {
        // Returns -1 here, as distinct from 0, which means the view passed the basic checks but
        // has no visible area.
        if (!isBasicallyVisible) return -1
        val rect = Rect()
        val hasVisibleRect = getLocalVisibleRect(rect) && !rect.isEmpty
        if (!hasVisibleRect) return 0
        // For example, a 200×100 view whose visible rect is 200×40 gives 8000 × 100 / 20000 = 40.
        val visibleArea = rect.width() * rect.height()
        val totalArea = this.width * this.height
        if (totalArea == 0) return -1
        // Dividing as a double and then truncating gives whole percentages, rounded down.
        val percent = (visibleArea * 100.0 / totalArea).toInt()
        return percent.coerceIn(0, 100)
    }

/**
 * 可视区域矩形坐标（相对自身坐标系）
 * 若不可见则返回 null；若完全可见返回与自身同尺寸的矩形
 */
val View.visibleRect: Rect?
    get() {
        if (!isBasicallyVisible) return null
        val rect = Rect()
        // The rect is in the view's own coordinates, so a fully visible view yields (0, 0, width,
        // height).
        return if (this.getLocalVisibleRect(rect) && !rect.isEmpty) rect else null
    }

/**
 * 是否完全可见在全局坐标系，考虑转场/动画/滑动后仍然有效可能略慢
 * parent 指定用于裁切的祖先视图，为 null 时使用直接父视图
 * 判定规则：
 * 1）自身已基本可见
 * 2）自身全局坐标被父全局坐标包含，且宽高与自身一致
 */
fun View.isCompletelyVisibleStrict(parent: View? = null): Boolean {
    // Checks against an ancestor's on-screen area instead of trusting a local rect, because it
    // compares global coordinates.
    if (!this.isBasicallyVisible) return false
    // Falls back to the direct parent, and returns false when there is none or it is not a View.
    val boundParent = parent ?: (this.parent as? View) ?: return false
    val childRect = Rect()
    val parentRect = Rect()
    // getGlobalVisibleRect returns false when nothing of the view is on screen, and otherwise
    // fills screen coordinates clipped by ancestors.
    val hasChildRect = this.getGlobalVisibleRect(childRect)
    if (!hasChildRect) return false
    val hasParentRect = boundParent.getGlobalVisibleRect(parentRect)
    if (!hasParentRect) return false
    // Matching the width and height confirms nothing of the view was clipped, not just that the
    // visible part lies inside the parent.
    return parentRect.contains(childRect) &&
            childRect.width() == this.width && childRect.height() == this.height
}

/**
 * 是否部分可见在全局坐标系，考虑转场/动画/滑动后仍然有效可能略慢
 * parent 为 null 时使用直接父视图
 * 判定规则：
 * 1）自身基本可见
 * 2）自身全局矩形与父全局矩形有交集
 * 3）但并非完全覆盖（不满足 isCompletelyVisibleStrict）
 */
fun View.isPartiallyVisibleStrict(parent: View? = null): Boolean {
    if (!this.isBasicallyVisible) return false
    val boundParent = parent ?: (this.parent as? View) ?: return false
    val childRect = Rect()
    val parentRect = Rect()
    val hasChildRect = this.getGlobalVisibleRect(childRect)
    if (!hasChildRect) return false
    val hasParentRect = boundParent.getGlobalVisibleRect(parentRect)
    if (!hasParentRect) return false

    // Rect.intersects checks for overlap without changing either rectangle.
    val hasIntersection = Rect.intersects(childRect, parentRect)
    val fullCover = parentRect.contains(childRect) &&
            childRect.width() == this.width && childRect.height() == this.height
    // True only when the view overlaps the parent's area without fully passing the same rule as
    // isCompletelyVisibleStrict.
    return hasIntersection && !fullCover
}
