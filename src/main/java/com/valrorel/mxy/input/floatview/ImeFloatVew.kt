package com.valrorel.mxy.input.floatview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.input.MxyKeyboardService

/*
*
* 显示气泡
*/
class ImeFloatVew(context: Context) {

    //气泡
    private val bubbleView: View
    private val bubbleTextView: TextView

    /**
     * Inflated without a parent, so the XML root's layout params are dropped; showFloatView
     * supplies its own WRAP_CONTENT params.
     */
    init {
        bubbleView =
            LayoutInflater.from(context).inflate(R.layout.ime_float_letter_view, null)
        bubbleTextView = bubbleView.findViewById<TextView>(R.id.tv_float_text)!!
    }

    /**
     * 显示气泡
     */
    fun showFloatView(letter: CharSequence, view: View?) {
        // 移除已显示的气泡
        hideFloatView()
        // The previous bubble is removed before these checks, so a null key or empty letter still
        // clears it.
        if (view == null) return
        if (letter.isEmpty()) return
        // 准备气泡视图的布局参数
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var rootContaner =
            MxyKeyboardService.iImeService?.imeWindow?.decorView as? ViewGroup?
        bubbleView.elevation = 20f
        // Adding the same view twice would throw; the hideFloatView call above detaches it first.
        // If the decor view is not a ViewGroup, nothing is shown.
        rootContaner?.addView(bubbleView, layoutParams)
        bubbleTextView.text = letter
        bubbleView.visibility = View.VISIBLE
        LogUtils.dTag("测试", "显示气泡")
        // 测量气泡视图的宽度和高度
        bubbleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bubbleWidth = bubbleView.measuredWidth
        val bubbleHeight = bubbleView.measuredHeight
        // 获取按键的坐标
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val startX: Float = location[0].toFloat()
        val startY: Float = location[1].toFloat()
        // 计算气泡的位置
        val x = startX + (view.width / 2f)
        val y = startY
        // Centres the bubble over the key and puts its bottom edge on the key's top edge. A key at
        // x=100, width 80, with a 60px bubble gives leftMargin 100+40-30=110.
        layoutParams.leftMargin = x.toInt() - bubbleWidth / 2
        layoutParams.topMargin = y.toInt() - bubbleHeight
        LogUtils.dTag("bubble", "showBubbleForKey: x = ${layoutParams.leftMargin}, y = $y")
        // 更新气泡的位置
        rootContaner?.updateViewLayout(bubbleView, layoutParams)
    }
    fun hideFloatView() {
        // 移除其他气泡
        var rootContaner =
            MxyKeyboardService.iImeService?.imeWindow?.decorView as? ViewGroup?
        rootContaner?.removeView(bubbleView)
    }

}
