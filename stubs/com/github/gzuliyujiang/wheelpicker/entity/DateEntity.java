// Stand-in for AndroidPicker's DateEntity (com.github.gzuliyujiang.wheelpicker.entity): a year,
// month (1..12) and day.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;

/**
 * Plain holder of a year, month and day, filled through its setters.
 */
public class DateEntity implements Serializable {
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
