/*
 * A TextView that stores a day, month and year, shows them as text and turns them back into a
 * Date.
 */
package com.app.ui.avatar;

import android.content.Context;
import android.widget.TextView;

import com.app.main.sLog;
import com.app.ui.TextFormatter;

import java.util.Calendar;
import java.util.Date;

public class DateTextView extends TextView
{
	private int year = 0;
	private int month;
	private int day;

	public DateTextView(Context context)
	{
		super(context);
	}

	public void setDate(int day, int month, int year)
	{
		this.day=day;
		this.month=month;
		this.year=year;

		this.setText("" + this.day + " " + TextFormatter.getMonthName(this.getContext(), this.month, false) + " " + this.year);
	}
	public Date getDate()
	{
		Date d=new Date();

		Calendar c=Calendar.getInstance();
		// A year of 0, the field's initial value, marks that no date was set and gives the
		// earliest time a long can hold.
		if(year==0){
			c.setTimeInMillis(Long.MIN_VALUE);
		}
		else {
			// Calendar reads months from zero, and the hours, minutes and seconds of the current
			// moment are kept.
			c.set(this.year, this.month, this.day);
		}

		d.setTime(c.getTimeInMillis());

		sLog.log("Mylog"," time="+c.getTimeInMillis()+" d="+d.getTime());

		return d;
	}

}
