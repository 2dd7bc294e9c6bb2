/*
 * Three-column date picker that keeps the chosen day, month and year as ints and feeds each
 * column's ScrollWheel from index-aligned label and value lists. Each wheel reports a selected
 * index, which the setters map through the value lists; changing the month or year rebuilds the
 * day list for that month and clamps the stored day. initViews builds the columns from the
 * ActivityID.iDataPicker zone table, seeds the date from PlayerState's deadline or a fixed
 * default, fills the lists and then creates the wheels. Month values run 0 to 11, as Calendar uses
 * them. Year values run from 1930 to one before the current year.
 */
package com.app.ui.datepicker;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.TextFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

import simple_client.models.PlayerState;

public class DatePicker extends RelativeLayout {
    private int year;
    /**
     * Next id to hand a background view, starting at 1 and advancing by three per column; the ids
     * let the centre strip's RIGHT_OF and LEFT_OF rules refer to its siblings.
     */
    private int nextViewId;
    private ScrollWheel yearWheel;
    private int month;
    private ArrayList<String> monthLabels;
    private ArrayList<String> yearLabels;
    private ScrollWheel dayWheel;
    private ScrollWheel monthWheel;
    private Hashtable<String, ResourceItem> zones;
    /**
     * Shared with dayWheel: refreshDays clears and refills this same list object in place and then
     * passes it to setItems.
     */
    private ArrayList<String> dayLabels;
    private int dayOfMonth;
    private ArrayList<Integer> dayValues;
    private ArrayList<Integer> monthValues;
    private ArrayList<Integer> yearValues;

    public DatePicker(Context context) {
        super(context);
        this.dayLabels = new ArrayList<String>();
        this.monthLabels = new ArrayList<String>();
        this.yearLabels = new ArrayList<String>();
        this.dayValues = new ArrayList<Integer>();
        this.monthValues = new ArrayList<Integer>();
        this.yearValues = new ArrayList<Integer>();
        this.nextViewId = 1;
        this.initViews();
    }

    /**
     * newDay is a wheel index, not a day number, so index 0 maps to day 1. It must lie within
     * dayValues.
     */
    public void setDay(int newDay) {
        this.dayOfMonth = this.dayValues.get(newDay).intValue();
    }

    /**
     * newMonth is an index into monthValues (0 to 11). refreshDays then resizes the day list for
     * the new month.
     */
    public void setMonth(int newMonth) {
        this.month = this.monthValues.get(newMonth).intValue();
        this.refreshDays();
    }

    /**
     * newYear is an index into yearValues, so index 0 is 1930. The day list is rebuilt because the
     * month's length can depend on the year.
     */
    public void setYear(int newYear) {
        this.year = this.yearValues.get(newYear).intValue();
        this.refreshDays();
    }

    public int getDayOfMonth() {
        return this.dayOfMonth;
    }

    public int getMonth() {
        return this.month;
    }

    public int getYear() {
        return this.year;
    }

    /**
     * Rebuilds the day lists for the current year and month and clamps dayOfMonth to the month's
     * last day.
     */
    private void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set so the lenient calendar stays inside the chosen month while its maximum is
        // read.
        calendar.set(this.year, this.month, 1);
        this.dayLabels.clear();
        this.dayValues.clear();
        int day;
        // The actual maximum of calendar field 5 bounds the loop: if it is 30, labels "1" to "30"
        // and values 1 to 30 are added.
        for (day = 1; day < calendar.getActualMaximum(5) + 1; ++day) {
            this.dayLabels.add(String.valueOf(day));
            this.dayValues.add(Integer.valueOf(day));
        }

        // Clamp: a stored 31 becomes 30 when the new month's maximum is 30. Smaller days are kept.
        this.dayOfMonth = Math.min(this.dayOfMonth, calendar.getActualMaximum(5));
        // setItems receives the same list object and also pulls the wheel's selected index back
        // within the new size.
        this.dayWheel.setItems(this.dayLabels);
        this.postInvalidate();
    }

    /**
     * Fills all three label and value pairs from the current fields. It runs once from initViews
     * before any wheel exists, so unlike refreshDays it does not touch a wheel.
     */
    private void populateLists() {
        Calendar calendar = Calendar.getInstance();
        // The year count is taken before calendar.set replaces the current date. If the current
        // year is 1930 + n, the year lists hold n entries ending one year before it.
        int yearCount = calendar.get(1) - 1930;
        calendar.set(this.year, this.month, this.dayOfMonth);
        this.dayLabels.clear();
        this.dayValues.clear();
        int day;
        for (day = 1; day < calendar.getActualMaximum(5) + 1; ++day) {
            this.dayLabels.add(String.valueOf(day));
            this.dayValues.add(Integer.valueOf(day));
        }

        this.monthLabels.clear();
        this.monthValues.clear();
        int index;
        for (index = 0; index < 12; ++index) {
            this.monthValues.add(Integer.valueOf(index));
            this.monthLabels.add(TextFormatter.getMonthName(this.getContext(), index, false));
        }

        this.yearLabels.clear();
        this.yearValues.clear();
        for (index = 0; index < yearCount; ++index) {
            this.yearLabels.add(String.valueOf(index + 1930));
            this.yearValues.add(Integer.valueOf(index + 1930));
        }

        this.postInvalidate();
    }

    /**
     * Adds an absolutely placed column to this view with a three-part background. Fixed-size left
     * and right caps are pinned to the column's edges, and a centre strip is stretched between
     * them. The column is returned so the caller can lay a wheel over it.
     */
    private RelativeLayout createPickerColumn(Bounds bounds) {
        RelativeLayout column = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
        params.setMargins(bounds.x, bounds.y, 0, 0);
        column.setLayoutParams(params);
        this.addView(column);
        ResourceItem leftGround = this.zones.get("picker_left_ground");
        RelativeLayout leftView = new RelativeLayout(this.getContext());
        params = new RelativeLayout.LayoutParams(leftGround.image.width, leftGround.image.height);
        params.addRule(ALIGN_PARENT_LEFT);
        leftView.setLayoutParams(params);
        ResourceLoader.setPopupBackground(leftView, "/DataPicker/images/picker_left_ground.png", (Activity)this.getContext());
        // The id must be set before centerParams refers to it through getId.
        leftView.setId(this.nextViewId);
        ++this.nextViewId;
        column.addView(leftView);
        ResourceItem rightGround = this.zones.get("picker_right_ground");
        RelativeLayout rightView = new RelativeLayout(this.getContext());
        params = new RelativeLayout.LayoutParams(rightGround.image.width, rightGround.image.height);
        params.addRule(ALIGN_PARENT_RIGHT);
        rightView.setLayoutParams(params);
        ResourceLoader.setPopupBackground(rightView, "/DataPicker/images/picker_right_ground.png", (Activity)this.getContext());
        rightView.setId(this.nextViewId);
        ++this.nextViewId;
        column.addView(rightView);
        RelativeLayout centerView = new RelativeLayout(this.getContext());
        // The strip's width is bounded by the RIGHT_OF and LEFT_OF rules; its height follows the
        // right cap.
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(-1, rightGround.image.height);
        centerParams.addRule(RelativeLayout.RIGHT_OF, leftView.getId());
        centerParams.addRule(RelativeLayout.LEFT_OF, rightView.getId());
        centerView.setLayoutParams(centerParams);
        ResourceLoader.setPopupBackground(centerView, "/DataPicker/images/picker_center_ground.png", (Activity)this.getContext());
        centerView.setId(this.nextViewId);
        ++this.nextViewId;
        column.addView(centerView);
        return column;
    }

    /**
     * The order matters: the columns are built first, then the date is seeded, then populateLists
     * runs, then the wheels are made. Each wheel is built from the lists and a starting index
     * found in them.
     */
    private void initViews() {
        this.zones = ResourceLoader.getScreenResources(((BasePopupActivity)this.getContext()), ActivityID.iDataPicker);
        RelativeLayout dayColumn = this.createPickerColumn(this.zones.get("picker_day_zone").image);
        RelativeLayout monthColumn = this.createPickerColumn(this.zones.get("picker_month_zone").image);
        RelativeLayout yearColumn = this.createPickerColumn(this.zones.get("picker_year_zone").image);
        PlayerState playerState = PlayerState.getInstance();
        Calendar calendar = Calendar.getInstance();
        // PlayerState's deadline, when set, is the starting date. Otherwise calendar.set(1990, 5,
        // 15) is used, and its month argument is 0-based.
        if(playerState.getDeadline() != null) {
            calendar.setTime(playerState.getDeadline());
        }
        else {
            calendar.set(1990, 5, 15);
        }
        this.dayOfMonth = calendar.get(5);
        this.month = calendar.get(2);
        this.year = calendar.get(1);
        this.populateLists();
        // The starting index is the day's position in dayValues, which is the day minus 1. The
        // last argument lets the wheel call setDay, setMonth or setYear back.
        this.dayWheel = new ScrollWheel(this.getContext(), this.dayLabels, this.dayValues.indexOf(Integer.valueOf(calendar.get(5))), 5, this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.setMargins(0, 5, 0, 5);
        this.dayWheel.setLayoutParams(params);
        dayColumn.addView(this.dayWheel);
        // Month values are 0 to 11 in order, so the month's index equals its value.
        this.monthWheel = new ScrollWheel(this.getContext(), this.monthLabels, this.monthValues.indexOf(Integer.valueOf(calendar.get(2))), 2, this);
        params = new RelativeLayout.LayoutParams(-1, -1);
        params.setMargins(0, 5, 0, 5);
        this.monthWheel.setLayoutParams(params);
        monthColumn.addView(this.monthWheel);
        // indexOf returns -1 when the starting year is outside the listed range. The stored year is
        // then moved to the nearest listed year, so the wheel and the stored year agree.
        int yearIndex = this.yearValues.indexOf(Integer.valueOf(calendar.get(1)));
        // Example: the default year 1990 is listed at index 1990 - 1930 = 60 and is kept. A year
        // past the list's end, such as the current year, falls back to the last index.
        if (yearIndex < 0) {
            yearIndex = this.year < this.yearValues.get(0).intValue() ? 0 : this.yearValues.size() - 1;
            this.year = this.yearValues.get(yearIndex).intValue();
            // dayWheel already exists here, so refreshDays can re-clamp the day for the adjusted
            // year and update that wheel.
            this.refreshDays();
        }
        this.yearWheel = new ScrollWheel(this.getContext(), this.yearLabels, yearIndex, 1, this);
        params = new RelativeLayout.LayoutParams(-1, -1);
        params.setMargins(0, 5, 0, 5);
        this.yearWheel.setLayoutParams(params);
        yearColumn.addView(this.yearWheel);
    }
}
