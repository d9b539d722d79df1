/*
 * Draws a floating speech bubble: a rounded top panel, plus a stem whose bottom-left corner is
 * pinned to a point given in parent coordinates. setup must run before each showing, because it
 * loads the strings, colours and modes and re-arms the long-press state. During measure, the view
 * gives itself a fixed size and moves itself so the stem lands on that point. The draw pass then
 * lays out one wide slot, or a row of option slots, inside the panel. The caller moves the
 * highlight with updateSelect, and hiding the view reports the highlighted string and disarms it.
 */
package com.valrorel.mxy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.ktx.isDarkTheme
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.valrorel.mxy.utils.VibrationUtils
import com.tencent.bugly.crashreport.CrashReport

class CommaBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val padding = 6.dp
    private var cornerRadius = 8.dp.toFloat()
    /**
     * The product is a Double, so every use below converts it with toFloat. The arcs that round
     * the stem's bottom corners use an oval this wide, which gives a rounding radius of half this
     * value.
     */
    private val stemRadius = 2.dp.toFloat() * 7.7
    private val textRadius = 6.dp.toFloat()
    /**
     * This is the inset of the text slots from the view edge: padding to the panel, plus 6dp
     * inside it. With padding 6dp the inset is 12dp.
     */
    private val textOffset = 6.dp.toFloat() + padding
    private val path = Path()
    /**
     * Float.dp truncates the pixel value. At density 2.75, 38.5dp becomes 105.875 and is stored as
     * 105px.
     */
    private var stemWidth = 38.5f.dp.toFloat()
    private val topRectHeight = 53.dp.toFloat()
    /**
     * In modes that draw no fillet, the panel stops at this y and the stem's curves widen back out
     * to the full panel width from here.
     */
    private val topBezierY =
        45.dp.toFloat() + padding// bezier y坐标
    private val stemOffset = 12.5f.dp.toFloat()
    private var textColorNormal = Color.BLACK
    private var textColorSelect = Color.WHITE
    private var selectBgColor = Color.parseColor("#FF5E75FA")
    /**
     * The colour stays 0 until setup picks a colour for the theme.
     */
    private var normalBgColor = 0
    /**
     * The value is in dp units, not pixels; each use converts it with .dp. A slot takes
     * contentWidth and is followed by a 6dp gap.
     */
    private var contentWidth = 25
    enum class Mode {
        LEFT_ALIGN, RIGHT_ALIGN, RIGHT, LEFT, CENTER
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var startMode = Mode.CENTER
    private var endMode = Mode.CENTER
    private var contents = listOf<String>()
    /**
     * When this flag is true, endMode is used and every string gets its own slot. When it is
     * false, startMode is used and a single large slot shows one string.
     */
    private var longPressed = true
    /**
     * The index counts slots in displayed order, which is reversed when isRevise is true. A value
     * of -1 means nothing is selected.
     */
    private var selectIndex = 1
    private var selectListener: ((String) -> Unit)? = null
    /**
     * Parent-coordinate target for the stem's bottom-left corner. When it is null,
     * calculateLocation leaves the view where it is.
     */
    private var stemLeftBottomPoint: PointF? = null
    private val mHandler = Handler(Looper.getMainLooper())

    // dp to px using the application context's display density
    private val Int.dp: Int
        get() = (this * CrashReport.getContext().resources.displayMetrics.density).toInt()

    /**
     * The fraction is dropped, for example 12.5f.dp at density 3 gives 37px.
     */
    private val Float.dp: Int
        get() = (this * CrashReport.getContext().resources.displayMetrics.density).toInt()

    /**
     * Call this before each showing: onVisibilityChanged clears longPressed and selectIndex when
     * the view hides. The wider stem and slot values used in landscape must agree with the sizes
     * chosen in onMeasure.
     */
    fun setup(
        stemLeftBottomPoint: PointF,
        startMode: Mode,
        endMode: Mode,
        content: Array<String>,
        selectListener: (String) -> Unit
    ) {
        longPressed = true
        stemWidth =
            (if (ScreenUtils.isPortrait()) 37.5f else 70.5f).dp.toFloat()
        contentWidth = if (ScreenUtils.isPortrait()) 33 else 63
        this.stemLeftBottomPoint = stemLeftBottomPoint
        this.startMode = startMode
        this.endMode = endMode
        // Duplicates are dropped here so that slot indexes map one-to-one onto strings.
        this.contents = content.toList().distinct()
        this.selectListener = selectListener
        // The second slot starts out highlighted. With a single string this index has no slot, and
        // onVisibilityChanged's bounds check then reports nothing.
        selectIndex = 1
        textColorNormal = if (isDarkTheme()) Color.WHITE else Color.BLACK
        textColorSelect = Color.WHITE
        // In the light theme the skin colour string is parsed, which throws if the string is
        // malformed. If either branch yields null, the fixed colour below is used instead.
        selectBgColor = (if (!isDarkTheme()) UserCache.skinBean?.reply?.parseBtnBgColor?.let { Color.parseColor(it) }
            else setColorWhitOpacity("#000000", "0.3")) ?: Color.parseColor("#A4D3FF")
        normalBgColor = if (isDarkTheme()) Color.parseColor("#6B6971") else Color.WHITE
        paint.color = normalBgColor
    }

    /**
     * The view vibrates and redraws only when the index actually changes, so repeated calls with
     * the same index cost nothing. The index is not range-checked here.
     */
    fun updateSelect(targetIndex: Int) {
        if (targetIndex != selectIndex) {
            buttonVibration()
            selectIndex = targetIndex
            invalidate()
        }
    }

    fun isLongPressed() = longPressed

    /**
     * The incoming specs are ignored and both sizes are forced EXACTLY. singleW feeds the height
     * and singleH feeds the width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val singleW = (if (ScreenUtils.isPortrait()) 101 else 91).dp
        val heightSpec = MeasureSpec.makeMeasureSpec(
            padding + singleW, MeasureSpec.EXACTLY
        )

        // For n options the width follows (contentWidth+6)*n+6 dp. In portrait with 3 options that
        // is 39*3+6 = 123dp, and adding padding on both sides gives 135dp. Otherwise a fixed
        // single-slot width is used.
        val singleH = if (!ScreenUtils.isPortrait()) {
            (
                    if (
                        longPressed && contents.size > 1
                    ) (contentWidth + 6) * contents.size + 6 else 88
                    ).dp
        } else (
                if (
                    longPressed &&
                    contents.size > 1
                ) (contentWidth + 6) * contents.size + 6 else 59
                ).dp

        val widthSpec = MeasureSpec.makeMeasureSpec(
            padding * 2 + singleH,
            MeasureSpec.EXACTLY
        )

        super.onMeasure(
            widthSpec,
            heightSpec
        )
        // The same width and height are passed here, so the stem position computed matches the one
        // onDraw draws.
        calculateLocation(singleH + padding * 2, singleW + padding)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This mode choice must match the one in calculateLocation and isRevise, or the stem and
        // the slot order will disagree with where the view was placed.
        val mode = if (longPressed) endMode else startMode
        val showTopLeftArc = longPressed && contents.size > 1

        when (mode) {
            // Here stemLeftX equals the left bezier x, so the left fillet's oval has zero width
            // and the stem's left side runs straight down the panel edge.
            Mode.LEFT_ALIGN -> if (showTopLeftArc) {
                drawTopRect(canvas)
                // 尾巴的左上角坐标
                val leftTopArcBezierPoint =
                    PointF(padding.toFloat(), topRectHeight - cornerRadius + padding)
                // 尾巴的左边坐标x
                val leftTopArcX = leftTopArcBezierPoint.x
                // 尾巴的右上角坐标
                val rightArcBezierPoint = PointF(
                    cornerRadius + stemWidth + padding, topRectHeight + padding
                )
                drawStem(
                    canvas,
                    leftTopArcBezierPoint,
                    leftTopArcX,
                    true,
                    rightArcBezierPoint,
                    true
                )
            } else {
                // Funnel shape: the panel's bottom corners are left square and cut off at
                // topBezierY. drawStem's curves then fill from the panel's full width down to the
                // stem.
                drawTopRect(canvas, topBezierY, false)
                val leftBezierPoint = PointF(padding.toFloat(), topBezierY)
                val stemLeftX = padding.toFloat()
                val rightBezierPoint =
                    PointF(width.toFloat() - padding, topBezierY)

                drawStem(canvas, leftBezierPoint, stemLeftX, true, rightBezierPoint, false)
            }
            Mode.RIGHT_ALIGN -> if (showTopLeftArc) {
                drawTopRect(canvas)
                // The stem sits flush against the right edge of the panel. The fillet on the left
                // joins it to the panel's bottom edge, one cornerRadius further left.
                val leftTopArcX = width - stemWidth - padding
                val leftTopArcBezierPoint = PointF(
                    leftTopArcX - cornerRadius, topRectHeight + padding
                )
                val rightArcBezierPoint = PointF(
                    width.toFloat() - padding,
                    topRectHeight - cornerRadius + padding
                )
                drawStem(canvas, leftTopArcBezierPoint, leftTopArcX, true, rightArcBezierPoint, true)
            } else {
                drawTopRect(canvas, topBezierY, false)
                val leftBezierPoint = PointF(padding.toFloat(), topBezierY)
                val stemLeftX = width - stemWidth - padding
                val rightBezierPoint = PointF(width.toFloat() - padding, topBezierY)
                drawStem(canvas, leftBezierPoint, stemLeftX, false, rightBezierPoint, true)
            }

            // In this mode the stem sits stemOffset in from the right, so most of the bubble lies
            // to the left of it. The right side curves out from topBezierY.
            Mode.LEFT -> {
                drawTopRect(canvas, rightArc = true)
                val leftTopArcX =
                    width - stemOffset - stemWidth - padding
                val leftBezierPoint = PointF(
                    leftTopArcX - cornerRadius, topRectHeight + padding
                )
                val rightBezierPoint = PointF(width.toFloat() - padding, topBezierY)
                drawStem(canvas, leftBezierPoint, leftTopArcX, true, rightBezierPoint, false)
            }

            // This mirrors LEFT: the stem sits stemOffset in from the left, with a fillet on its
            // right and a curve on its left.
            Mode.RIGHT -> {
                drawTopRect(canvas, leftArc = true)
                val leftBezierPoint = PointF(padding.toFloat(), topBezierY)
                val stemLeftX = stemOffset + padding
                val rightBezierPoint = PointF(
                    stemLeftX + stemWidth + cornerRadius, topRectHeight + padding
                )
                drawStem(canvas, leftBezierPoint, stemLeftX, false, rightBezierPoint, true)
            }

            Mode.CENTER -> {
                drawTopRect(canvas, topBezierY, false)
                val leftBezierPoint = PointF(padding.toFloat(), topBezierY)
                // The stem is centred horizontally, which matches the CENTER branch of
                // calculateLocation.
                val stemLeftX =
                    (width - stemWidth) / 2
                val rightBezierPoint = PointF(
                    width.toFloat() - padding, topBezierY
                )
                drawStem(canvas, leftBezierPoint, stemLeftX, false, rightBezierPoint, false)
            }
        }
        // Content is drawn last so the slots sit on top of the stem, which overlaps the panel.
        drawContent(canvas)
    }


    /**
     * Only the panel gets the shadow. It is cleared afterwards so the stem and slots are drawn
     * flat in the same paint.
     */
    private fun drawTopRect(
        canvas: Canvas,
        height: Float = topRectHeight + padding,
        bottomRadius: Boolean = true,
        leftArc: Boolean = false,
        rightArc: Boolean = false
    ) {
        path.reset()
        val rect = RectF(
            padding.toFloat(),
            padding.toFloat(),
            width.toFloat() - padding,
            height
        )
        // A side that has a stem fillet gets a 1.3x bottom radius. When bottomRadius is false both
        // bottom corners are square, so the stem curves meet them without a notch.
        val bottomLeft = if (bottomRadius && leftArc) cornerRadius * 1.3f else if (bottomRadius) cornerRadius else 0f
        val bottomRight = if (bottomRadius && rightArc) cornerRadius * 1.3f else if (bottomRadius) cornerRadius else 0f
        val cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius,  // top left
            cornerRadius, cornerRadius,  // top right
            bottomRight, bottomRight,  // bottom right
            bottomLeft, bottomLeft   // bottom left
        )
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW)
        paint.setShadowLayer(3.dp.toFloat(), 0f, 0f, Color.parseColor("#44000000"))
        canvas.drawPath(path, paint)
        paint.clearShadowLayer()
    }


    /**
     * One closed path is built clockwise: the left join, down the left side, round the
     * bottom-left, along the bottom, round the bottom-right, up the right side, then the right
     * join. path is shared with drawTopRect, so it is reset first.
     */
    private fun drawStem(
        canvas: Canvas,
        stemBezierLeft: PointF,
        stemLeftX: Float,
        stemLeftIsArc: Boolean,
        stemBezierRight: PointF,
        stemRightIsArc: Boolean
    ) {
        val stemRightX = stemLeftX + stemWidth
        // Both joins end at this y, cornerRadius below the panel bottom. With the defaults that is
        // 53+8+6 = 67dp.
        val stemArcTopY = topRectHeight + cornerRadius + padding
        path.reset()

        path.moveTo(stemBezierLeft.x, stemBezierLeft.y)
        if (stemLeftIsArc) {
            val leftArcRect =
                RectF(stemBezierLeft.x, stemBezierLeft.y, stemLeftX, stemArcTopY)
            path.arcTo(leftArcRect, -90f, 90f, false)
        } else {
            // Both control points sit halfway down, which gives an S-curve that leaves vertically
            // from the panel and arrives vertically at the stem.
            path.cubicTo(
                stemBezierLeft.x,
                stemBezierLeft.y + (stemArcTopY - stemBezierLeft.y) / 2,
                stemLeftX,
                stemBezierLeft.y + (stemArcTopY - stemBezierLeft.y) / 2,
                stemLeftX,
                stemArcTopY
            )
        }
        path.lineTo(
            stemLeftX, height - cornerRadius
        )

        // This is the lower-left quarter of the oval, going from its left point to its bottom
        // point. Because forceMoveTo is false, the preceding line is joined to the arc's start.
        path.arcTo(
            stemLeftX,
            (height - stemRadius).toFloat(),
            (
                    stemLeftX +
                            stemRadius
                    ).toFloat(),
            height.toFloat(),
            180f,
            -90f,
            false
        )
        path.lineTo(
            (
                    stemRightX -
                            stemRadius
                    ).toFloat(),
            height.toFloat()
        )
        // This is the lower-right quarter, going from the bottom point to the right point.
        path.arcTo(
            (
                    stemRightX -
                            stemRadius
                    ).toFloat(),
            (height - stemRadius).toFloat(),
            stemRightX,
            height.toFloat(),
            90f,
            -90f,
            false
        )
        path.lineTo(stemRightX, stemArcTopY)

        // The quarter oval turns from the stem's right edge up to the panel bottom, forming a
        // concave fillet.
        if (stemRightIsArc) {
            val rightArcRect =
                RectF(stemRightX, stemBezierRight.y, stemBezierRight.x, stemArcTopY)
            path.arcTo(rightArcRect, 180f, 90f, false)

        } else {
            path.cubicTo(
                stemRightX,
                stemBezierRight.y + (stemArcTopY - stemBezierRight.y) / 2,
                stemBezierRight.x,
                stemBezierRight.y + (stemArcTopY - stemBezierRight.y) / 2,
                stemBezierRight.x,
                stemBezierRight.y
            )
        }


        // Closing runs back along the panel bottom, or along topBezierY, to the start point.
        path.close()
        canvas.drawPath(path, paint)
    }

    /**
     * The incoming paint colour is saved and restored so that the slot colours do not leak into
     * the next onDraw.
     */
    private fun drawContent(canvas: Canvas) {
        val pColor = paint.color
        if (longPressed) {
            // Reversing keeps the first string next to a stem that sits on the right. For example,
            // [a,b,c] in RIGHT_ALIGN is drawn c,b,a, with a above the stem.
            val contentList = if (isRevise()) contents.reversed() else contents
            for ((index, s) in contentList.withIndex()) {
                // Slot i spans x from 12dp + 39dp*i to that point plus 33dp, in portrait. For 3
                // slots the last one ends at 123dp, which leaves the same 12dp margin on the right
                // as on the left of a 135dp view.
                val rectF = RectF(
                    textOffset + (contentWidth + 6).dp * index.toFloat(), textOffset,
                    textOffset + (contentWidth + 6).dp * index.toFloat() + contentWidth.dp,
                    topRectHeight - textOffset + padding * 2
                )
                paint.color = if (selectIndex == index) selectBgColor else normalBgColor
                canvas.drawRoundRect(
                    rectF,
                    textRadius,
                    textRadius,
                    paint
                )
                val rect = Rect()
                rectF.roundOut(rect)
                drawTextInCenter(canvas, rect, s, index == selectIndex)
            }
        } else {
            // The single slot reuses the current paint colour and shows only the string nearest
            // the stem.
            if (contents.isNotEmpty()) {
                val rectF = RectF(
                    textOffset,
                    textOffset,
                    width - textOffset,
                    topRectHeight - textOffset + padding * 2
                )
                canvas.drawRoundRect(
                    rectF,
                    textRadius,
                    textRadius,
                    paint
                )
                val s = if (isRevise()) contents.last() else contents.first()
                val rect = Rect()
                rectF.roundOut(rect)
                drawTextInCenter(canvas, rect, s, false)
            }
        }
        paint.color = pColor
    }

    /**
     * Hiding is the moment of commitment: the highlighted string is delivered, then the state is
     * disarmed. Showing again therefore requires another setup call.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView != this) return
        if (visibility != VISIBLE) {
            // selectIndex indexes the displayed order, so the same reversal used in drawContent is
            // applied before the lookup.
            if (longPressed && selectIndex >= 0 && selectIndex < contents.size) {
                selectListener?.invoke((if (isRevise()) contents.reversed() else contents)[selectIndex])
            }
            longPressed = false
            selectIndex = -1
            mHandler.removeCallbacksAndMessages(null)
        }
    }


    /**
     * The view's x and y are set directly so that the stem's bottom-left lands on
     * stemLeftBottomPoint. Each branch repeats the stemLeftX that onDraw uses for the same mode.
     */
    private fun calculateLocation(width: Int, height: Int) {
        val stemBottomPoint = stemLeftBottomPoint ?: return
        val layoutBottomPoint = PointF(0f, stemBottomPoint.y - height)
        val mode = if (longPressed) endMode else startMode

        layoutBottomPoint.x =
            when (mode) {
                Mode.LEFT_ALIGN -> padding.toFloat()
                Mode.LEFT -> width - stemOffset - stemWidth - padding
                Mode.RIGHT -> stemOffset + padding
                Mode.CENTER -> (width - stemWidth) / 2
                Mode.RIGHT_ALIGN -> width - stemWidth - padding
            }
        // For example, with CENTER, a width of 135px, a stem of 105px and the point at x 500, the
        // stem starts 15px in, so x becomes 485.
        x = stemBottomPoint.x - layoutBottomPoint.x
        y = layoutBottomPoint.y

    }

    private fun drawTextInCenter(
        canvas: Canvas,
        rect: Rect,
        text: String,
        isSelect: Boolean
    ) {
        // Text is 15dp when several options are shown, and 32dp for a lone string.
        paint.textSize = (if (longPressed && contents.size > 1) 15 else 32).dp.toFloat()
        val pColor = paint.color
        paint.color = if (isSelect) textColorSelect else textColorNormal
        val textLength = paint.measureText(text)
        val fontMetrics = paint.fontMetrics
        val centerY = rect.exactCenterY()
        // The ascent is negative, so this sum is the glyph height negated. Subtracting half of it
        // moves the baseline down and centres the glyphs: with ascent -28 and descent 7, the
        // baseline sits at centerY + 10.5.
        val textHeight = fontMetrics.descent + fontMetrics.ascent
        canvas.drawText(
            text,
            rect.left.toFloat() + (rect.width() - textLength) / 2,
            centerY - textHeight / 2,
            paint
        )
        paint.color = pColor
    }
    /**
     * A true result means the stem is on the right side of the bubble in the active mode.
     */
    private fun isRevise(): Boolean {
        val mode = if (longPressed) endMode else startMode
        return mode == Mode.LEFT || mode == Mode.RIGHT_ALIGN
    }
    /**
     * The amplitude is read from preferences under "amplitude". It defaults to 0 when the value is
     * missing or null.
     */
    fun buttonVibration() {
        VibrationUtils.vibrateOneShot(context, SpUtils.getLong("amplitude", 0L) ?: 0L)
    }
}
