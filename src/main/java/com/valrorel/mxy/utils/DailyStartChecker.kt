/*
 * Decides whether the app is starting for the first time on the current calendar day by keeping
 * the day of year of the last check in SharedPreferences. There are two independent checks, each
 * with its own preferences file and key, so calling one never uses up the other's daily result.
 * Each call both reads and records the day, so only the first call per day returns true. The first
 * call after install also returns true, because the stored default is -1.
 */
package com.valrorel.mxy.utils

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

class DailyStartChecker {
    companion object { // 使用伴生对象来声明静态方法和字段

        private const val PREFS_FILE =
            "AppStartPrefs" // SharedPreferences 文件的名字，建议定义为常量避免硬编码
        private const val KEY_LAST_DAY =
            "last_day" // 在 SharedPreferences 中存储最后一次启动日期的键，也建议定义为常量
        private const val PREFS_FILE_SE =
            "AppStartPrefs_se" // SharedPreferences 文件的名字，建议定义为常量避免硬编码
        private const val KEY_LAST_DAY_SE =
            "last_day_se" // 在 SharedPreferences 中存储最后一次启动日期的键，也建议定义为常量
        private const val KEY_LAST_YEAR =
            "last_year" // Key in PREFS_FILE holding the year of the last recorded start

        /**
         * 检查是否是当天第一次启动。
         *
         * @param context 用于访问 SharedPreferences 的上下文。Activities 或其他 Context 子类（如 Application）可以传递。
         * @return 如果是当天第一次启动则返回 true，否则返回 false。
         */
        fun isFirstStartOfTheDay(context: Context): Boolean {
            // 获取 SharedPreferences 实例，用于存取数据。
            val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            // 获取当前的日历实例
            val calendar = Calendar.getInstance()
            // 从日历中提取当前的年中第几天（一年中的第几天: 1-366）
            val todayDay = calendar.get(Calendar.DAY_OF_YEAR)
            // 从 SharedPreferences 中读取上次记录的启动日（年中第几天）。如果之前没有记录，默认为 -1。
            val lastDay = prefs.getInt(KEY_LAST_DAY, -1)
            val todayYear = calendar.get(Calendar.YEAR)
            val lastYear = prefs.getInt(KEY_LAST_YEAR, -1)

            // 比较今天与记录的上次启动日是否不同
            return if (todayDay != lastDay || todayYear != lastYear) {
                // 如果不同，说明是当天第一次启动（或者记录的日期无效）
                // 更新 SharedPreferences 中的记录为今天的日期，以便下次判断。
                val editor = prefs.edit() // 获取编辑器来修改 SharedPreferences
                // The year is stored alongside the day of year, so a last launch on day 45 of one
                // year and a launch on day 45 of the next year do not compare equal.
                editor.putInt(KEY_LAST_DAY, todayDay) // 存入今天的日期
                editor.putInt(KEY_LAST_YEAR, todayYear)
                editor.apply() // 异步保存更改。使用 commit() 可以同步保存，但 apply() 更推荐，避免阻塞主线程。
                true // 返回 true，表示是当天第一次启动
            } else {
                // 如果相同，说明不是当天第一次启动
                false // 返回 false，表示不是当天第一次启动
            }
        }


        /**
         * Same logic as isFirstStartOfTheDay, but against PREFS_FILE_SE and KEY_LAST_DAY_SE. This
         * gives a second daily flag whose state never affects the first.
         */
        fun isFirstStartOfTheDayWithSe(context: Context): Boolean {
            // 获取 SharedPreferences 实例，用于存取数据。
            val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILE_SE, Context.MODE_PRIVATE)
            // 获取当前的日历实例
            val calendar = Calendar.getInstance()
            // 从日历中提取当前的年中第几天（一年中的第几天: 1-366）
            val todayDay = calendar.get(Calendar.DAY_OF_YEAR)
            // 从 SharedPreferences 中读取上次记录的启动日（年中第几天）。如果之前没有记录，默认为 -1。
            val lastDay = prefs.getInt(KEY_LAST_DAY_SE, -1)

            // 比较今天与记录的上次启动日是否不同
            return if (todayDay != lastDay) {
                // 如果不同，说明是当天第一次启动（或者记录的日期无效）
                // 更新 SharedPreferences 中的记录为今天的日期，以便下次判断。
                val editor = prefs.edit() // 获取编辑器来修改 SharedPreferences
                // Storing the day before returning true is what makes later calls false. For
                // example, the first call on day 120 stores 120, and any further call that day
                // reads 120 and gets false.
                editor.putInt(KEY_LAST_DAY_SE, todayDay) // 存入今天的日期
                editor.apply() // 异步保存更改。使用 commit() 可以同步保存，但 apply() 更推荐，避免阻塞主线程。
                true // 返回 true，表示是当天第一次启动
            } else {
                // 如果相同，说明不是当天第一次启动
                false // 返回 false，表示不是当天第一次启动
            }
        }


    }
}
