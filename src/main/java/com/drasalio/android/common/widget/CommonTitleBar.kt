/*
 * Builds a title bar by inflating its binding into this RelativeLayout. The bar has a left image
 * and text, a center image and title, a right image and text, and a bottom line. During
 * construction initAttrs reads the CommonTitleBar styleable attributes, recycles the TypedArray,
 * and then passes each value through the same public setters that callers use later. Each setter
 * writes straight to one view in mBinding, so later calls override the XML values. The
 * CharSequence text setters and ColorStateList color setters ignore empty or null input, which
 * leaves the text or color the view already has.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.common.R
import com.drasalio.android.common.databinding.CommonLayoutTitleBarBinding

class CommonTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers and init blocks run in declaration order, so the binding exists before
     * init calls initAttrs. The two-argument inflate places the layout's views inside this title
     * bar.
     */
    private val mBinding = CommonLayoutTitleBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        initAttrs(attrs)
    }

    /**
     * With a null AttributeSet, as when the view is built in code, no setter runs here and every
     * child keeps what the layout declares.
     */
    private fun initAttrs(attr: AttributeSet?) {
        if (attr != null) {
            // Both default-style arguments are 0, so theme default styles are not consulted, and
            // the constructor's defStyleAttr is not forwarded here.
            context.obtainStyledAttributes(attr, R.styleable.CommonTitleBar, 0, 0).let {
                val leftImageBg = it.getDrawable(R.styleable.CommonTitleBar_cck_leftBackground)
                val leftTextBg = it.getDrawable(R.styleable.CommonTitleBar_cck_leftBackground)
                // The left image is the only part that defaults to shown (true). Left text, right
                // image, right text and the bottom line default to false, so a tag with no cck_
                // attributes hides those four.
                val isShowLeftImage =
                    it.getBoolean(R.styleable.CommonTitleBar_cck_showLeftImageView, true)
                val leftImageSrc = it.getDrawable(R.styleable.CommonTitleBar_cck_leftImageSrc)
                val isShowLeftText =
                    it.getBoolean(R.styleable.CommonTitleBar_cck_showLeftTextView, false)
                val leftTextColor = it.getColorStateList(R.styleable.CommonTitleBar_cck_leftTextColor)
                // getDimension returns pixels, and the 14dp default is converted to pixels by
                // dp2px as well, so both paths end in px. For example, at density 3.0 the default
                // is 42px.
                val leftTextSize = it.getDimension(R.styleable.CommonTitleBar_cck_leftTextSize, SizeUtils.dp2px(14f).toFloat())
                val leftText = it.getString(R.styleable.CommonTitleBar_cck_leftText)
                val centerImageSrc = it.getDrawable(R.styleable.CommonTitleBar_cck_centerImageSrc)
                val titleText = it.getString(R.styleable.CommonTitleBar_cck_titleTvText)
                val titleTextColor = it.getColorStateList(R.styleable.CommonTitleBar_cck_titleTvTextColor)
                // Same pixel handling with an 18dp default, which is 54px at density 3.0.
                val titleTextSize = it.getDimension(R.styleable.CommonTitleBar_cck_titleTvTextSize, SizeUtils.dp2px(18f).toFloat())
                val rightImageBg = it.getDrawable(R.styleable.CommonTitleBar_cck_rightBackground)
                val rightTextBg = it.getDrawable(R.styleable.CommonTitleBar_cck_rightBackground)
                val isShowRightImage =
                    it.getBoolean(R.styleable.CommonTitleBar_cck_showRightImageView, false)
                val rightImageSrc = it.getDrawable(R.styleable.CommonTitleBar_cck_rightImageSrc)
                val isShowRightText =
                    it.getBoolean(R.styleable.CommonTitleBar_cck_showRightTextView, false)
                val rightTextColor = it.getColorStateList(R.styleable.CommonTitleBar_cck_rightTextColor)
                val rightTextSize = it.getDimension(R.styleable.CommonTitleBar_cck_rightTextSize, SizeUtils.dp2px(14f).toFloat())
                var rightText = it.getString(R.styleable.CommonTitleBar_cck_rightText)

                if (TextUtils.isEmpty(rightText)) {
                    rightText = ""
                }

                val isShowBottomLine = it.getBoolean(R.styleable.CommonTitleBar_cck_showBottomLine, false)

                // Every attribute is already copied into locals, so the setters below never touch
                // the TypedArray after it is recycled.
                it.recycle()

                // 左边图片
                setShowLeftImageView(isShowLeftImage)
                setLeftImageBackground(leftImageBg)
                setLeftImageDrawable(leftImageSrc)

                // 左边文字
                setShowLeftTextView(isShowLeftText)
                // The left text gets its own instance of the left image background; no separate
                // text background attribute is read.
                setLeftTextBackground(leftTextBg)
                setLeftTextViewText(leftText)
                // When the attribute is absent, getColorStateList gives null and this overload
                // skips it, keeping the layout's color.
                setLeftTextViewTextColor(leftTextColor)
                // The sizes are already in pixels, so the unit is PX. The one-argument overload
                // would treat the value as sp and scale it a second time.
                setLeftTextViewTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize)

                // 中间图片
                setCenterImageDrawable(centerImageSrc)

                // 中间文字
                setTitleText(titleText)
                setTitleTextColor(titleTextColor)
                setTitleTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)

                // 右边图片
                setShowRightImageView(isShowRightImage)
                setRightImageBackground(rightImageBg)
                setRightImageDrawable(rightImageSrc)

                // 右边文字
                setShowRightTextView(isShowRightText)
                // The right text likewise gets its own instance of the right image background.
                setRightTextBackground(rightTextBg)
                setRightTextViewText(rightText)
                setRightTextViewTextColor(rightTextColor)
                setRightTextViewTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)

                // 底部线
                showBottomLine(isShowBottomLine)
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
     */
    fun setShowLeftImageView(isShow: Boolean) {
        mBinding.ivTitleBarLeftImg.visibility = if (isShow) VISIBLE else GONE
    }


    fun setLeftImageDrawable(drawable: Drawable?) {
        mBinding.ivTitleBarLeftImg.setImageDrawable(drawable)
    }

    fun setLeftImageResource(resId: Int) {
        mBinding.ivTitleBarLeftImg.setImageResource(resId)
    }

    fun setLeftImageBitmap(bm: Bitmap?) {
        mBinding.ivTitleBarLeftImg.setImageBitmap(bm)
    }

    fun setLeftImageBackground(background: Drawable?) {
        mBinding.ivTitleBarLeftImg.background = background
    }

    fun setLeftImageBackgroundResource(resId: Int) {
        mBinding.ivTitleBarLeftImg.setBackgroundResource(resId)
    }

    fun setLeftImageBackgroundColor(color: Int) {
        mBinding.ivTitleBarLeftImg.setBackgroundColor(color)
    }

    /**
     * The lambda wraps l, so passing null still installs a listener that does nothing, and setting
     * any listener makes the view clickable.
     */
    fun setLeftImageViewOnClickListener(l: OnClickListener?) {
        mBinding.ivTitleBarLeftImg.setOnClickListener {
            l?.onClick(it)
        }
    }

    fun setShowLeftTextView(paramBool: Boolean) {
        mBinding.tvTitleBarLeftText.visibility = if (paramBool) VISIBLE else GONE
    }

    /**
     * Null or empty text leaves the current text unchanged, so this overload cannot blank the
     * label. An absent XML attribute therefore keeps the layout's text.
     */
    fun setLeftTextViewText(text: CharSequence?) {
        if (!TextUtils.isEmpty(text)) {
            mBinding.tvTitleBarLeftText.text = text
        }
    }

    /**
     * Unlike the CharSequence overload, this always replaces the text, and setText throws if resId
     * is not a valid string resource.
     */
    fun setLeftTextViewText(resId: Int) {
        mBinding.tvTitleBarLeftText.setText(resId)
    }

    /**
     * Takes a packed ARGB color value, not a color resource id, so passing an R.color id would be
     * read as a color.
     */
    fun setLeftTextViewTextColor(color: Int) {
        mBinding.tvTitleBarLeftText.setTextColor(color)
    }

    fun setLeftTextViewTextColor(colors: ColorStateList?) {
        if (colors != null) {
            mBinding.tvTitleBarLeftText.setTextColor(colors)
        }
    }

    /**
     * The one-argument textSize setter uses sp, unlike initAttrs, which applies pixel values.
     */
    fun setLeftTextViewTextSize(size: Float) {
        mBinding.tvTitleBarLeftText.textSize = size
    }

    fun setLeftTextViewTextSize(unit: Int, size: Float) {
        mBinding.tvTitleBarLeftText.setTextSize(unit, size)
    }

    fun setLeftTextBackground(background: Drawable?) {
        mBinding.tvTitleBarLeftText.background = background
    }

    fun setLeftTextBackgroundColor(color: Int) {
        mBinding.tvTitleBarLeftText.setBackgroundColor(color)
    }

    fun setLeftTextBackgroundResource(resId: Int) {
        mBinding.tvTitleBarLeftText.setBackgroundResource(resId)
    }

    fun setLeftTextViewOnClickListener(l: OnClickListener?) {
        mBinding.tvTitleBarLeftText.setOnClickListener {
            l?.onClick(it)
        }
    }

    /**
     * Null or empty text is skipped, so the existing title stays.
     */
    fun setTitleText(text: CharSequence? ) {
        if (!TextUtils.isEmpty(text)) {
            mBinding.tvTitleBarTitle.text = text
        }
    }

    /**
     * Always replaces the title, unlike the CharSequence overload.
     */
    fun setTitleText(resId: Int) {
        mBinding.tvTitleBarTitle.setText(resId)
    }

    fun setTitleTextColor(color: Int) {
        mBinding.tvTitleBarTitle.setTextColor(color)
    }

    fun setTitleTextColor(colors: ColorStateList?) {
        if (colors != null) {
            mBinding.tvTitleBarTitle.setTextColor(colors)
        }
    }

    fun setTitleTextSize(size: Float) {
        mBinding.tvTitleBarTitle.textSize = size
    }

    fun setTitleTextSize(unit: Int, size: Float) {
        mBinding.tvTitleBarTitle.setTextSize(unit, size)
    }

    /**
     * Null clears the image. No method here changes the center image's visibility, so that comes
     * from the layout.
     */
    fun setCenterImageDrawable(drawable: Drawable?) {
        mBinding.tvTitleBarCenterImg.setImageDrawable(drawable)
    }

    fun setCenterImageResource(resId: Int) {
        mBinding.tvTitleBarCenterImg.setImageResource(resId)
    }

    fun setCenterImageBitmap(bm: Bitmap?) {
        mBinding.tvTitleBarCenterImg.setImageBitmap(bm)
    }

    fun setShowRightImageView(paramBool: Boolean) {
        mBinding.ivTitleBarRightImg.visibility = if (paramBool) VISIBLE else GONE
    }

    fun setRightImageDrawable(drawable: Drawable?) {
        mBinding.ivTitleBarRightImg.setImageDrawable(drawable)
    }

    fun setRightImageResource(resId: Int) {
        mBinding.ivTitleBarRightImg.setImageResource(resId)
    }

    fun setRightImageBitmap(bm: Bitmap?) {
        mBinding.ivTitleBarRightImg.setImageBitmap(bm)
    }

    fun setRightImageBackground(background: Drawable?) {
        mBinding.ivTitleBarRightImg.background = background
    }

    fun setRightImageBackgroundColor(color: Int) {
        mBinding.ivTitleBarRightImg.setBackgroundColor(color)
    }

    fun setRightImageBackgroundResource(resId: Int) {
        mBinding.ivTitleBarRightImg.setBackgroundResource(resId)
    }

    /**
     * Hands out the view itself, so callers can change properties that no setter covers.
     */
    fun getRightImageView(): ImageView {
        return mBinding.ivTitleBarRightImg
    }

    /**
     * Same wrapping as on the left: a null listener still makes the view clickable.
     */
    fun setRightImageViewOnClickListener(l: OnClickListener?) {
        mBinding.ivTitleBarRightImg.setOnClickListener {
            l?.onClick(it)
        }
    }

    fun setShowRightTextView(paramBool: Boolean) {
        mBinding.tvTitleBarRightText.visibility = if (paramBool) VISIBLE else GONE
    }

    /**
     * As on the left, null or empty text is skipped and the current text stays.
     */
    fun setRightTextViewText(text: CharSequence?) {
        if (!TextUtils.isEmpty(text)) {
            mBinding.tvTitleBarRightText.text = text
        }
    }

    fun setRightTextViewText(resId: Int) {
        mBinding.tvTitleBarRightText.setText(resId)
    }

    fun setRightTextViewTextColor(color: Int) {
        mBinding.tvTitleBarRightText.setTextColor(color)
    }

    fun setRightTextViewTextColor(colors: ColorStateList?) {
        if (colors != null) {
            mBinding.tvTitleBarRightText.setTextColor(colors)
        }
    }

    fun setRightTextViewTextSize(size: Float) {
        mBinding.tvTitleBarRightText.textSize = size
    }

    fun setRightTextViewTextSize(unit: Int, size: Float) {
        mBinding.tvTitleBarRightText.setTextSize(unit, size)
    }

    fun setRightTextBackground(background: Drawable?) {
        mBinding.tvTitleBarRightText.background = background
    }

    fun setRightTextBackgroundColor(color: Int) {
        mBinding.tvTitleBarRightText.setBackgroundColor(color)
    }

    fun setRightTextBackgroundResource(resId: Int) {
        mBinding.tvTitleBarRightText.setBackgroundResource(resId)
    }

    fun setRightTextViewOnClickListener(l: OnClickListener?) {
        mBinding.tvTitleBarRightText.setOnClickListener {
            l?.onClick(it)
        }
    }

    /**
     * Uses GONE when false, so the line takes no space when hidden.
     */
    fun showBottomLine(param: Boolean) {
        mBinding.viewTitleBarLine.visibility = if (param) VISIBLE else GONE
    }

}
