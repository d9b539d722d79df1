package com.valrorel.mxy.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.MineWheelPickerDateBinding
import java.util.Calendar

/**
 * The birthday picker: year, month and day wheels (mine_wheel_picker_date) with their labels,
 * limited to a date range. setRange1 fills the wheels and turns them to a default date; the page
 * listens on each wheel and calls changeDay after a year or month is picked, so the month and day
 * wheels only offer dates inside the range (and days that exist in that month). The labels come
 * from wheel_yearLabel, wheel_monthLabel and wheel_dayLabel ("年", "月", "日" by default).
 */
class MineDateWheelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = MineWheelPickerDateBinding.inflate(LayoutInflater.from(context), this, true)

    val yearWheelView: MineNumberWheelView get() = binding.wheelPickerDateYearWheel
    val monthWheelView: MineNumberWheelView get() = binding.wheelPickerDateMonthWheel
    val dayWheelView: MineNumberWheelView get() = binding.wheelPickerDateDayWheel

    private var startDate: DateEntity? = null
    private var endDate: DateEntity? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DateWheelLayout, defStyleAttr, 0)
        binding.wheelPickerDateYearLabel.text = a.getString(R.styleable.DateWheelLayout_wheel_yearLabel) ?: "年"
        binding.wheelPickerDateMonthLabel.text = a.getString(R.styleable.DateWheelLayout_wheel_monthLabel) ?: "月"
        binding.wheelPickerDateDayLabel.text = a.getString(R.styleable.DateWheelLayout_wheel_dayLabel) ?: "日"
        a.recycle()
    }

    /**
     * Limits the wheels to start..end and shows defaultDate (clamped into the range).
     */
    fun setRange1(start: DateEntity, end: DateEntity, defaultDate: DateEntity) {
        startDate = start
        endDate = end
        yearWheelView.setRange(start.year, end.year, defaultDate.year)
        val year = yearWheelView.selectedNumber() ?: defaultDate.year
        fillMonths(year, defaultDate.month)
        fillDays(year, monthWheelView.selectedNumber() ?: defaultDate.month, defaultDate.day)
    }

    /**
     * Refits the month and day wheels to year and month, keeping the picked month and day where
     * they still exist (a day past the month's end becomes its last day).
     */
    fun changeDay(year: Int, month: Int) {
        fillMonths(year, month)
        val day = dayWheelView.selectedNumber() ?: 1
        fillDays(year, monthWheelView.selectedNumber() ?: month, day)
    }

    private fun fillMonths(year: Int, selected: Int) {
        val first = if (year == startDate?.year) startDate!!.month else 1
        val last = if (year == endDate?.year) endDate!!.month else 12
        monthWheelView.setRange(first, maxOf(first, last), selected)
    }

    private fun fillDays(year: Int, month: Int, selected: Int) {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        var first = 1
        var last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        startDate?.let { if (year == it.year && month == it.month) first = it.day }
        endDate?.let { if (year == it.year && month == it.month) last = minOf(last, it.day) }
        dayWheelView.setRange(first, maxOf(first, last), selected)
    }
}
