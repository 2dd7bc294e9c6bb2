/*
 * Builds display text: money amounts, chip images in place of "$", width-truncated labels and
 * relative dates. Amounts take one of two paths, picked by the chip flag and the reverse switch.
 * One is a decimal form that reads the value as hundredths. The other is a whole number, either
 * grouped by thousands or abbreviated with K, M or B. Separators follow the user's locale setting.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.main.Lang;
import com.app.main.sLog;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.R;

import java.util.Calendar;
import java.util.Date;

public class TextFormatter {

    /**
     * Chip images for the standard table; only element 0 is read.
     */
    private static String[] chipPaths = {
			"/GameTableNew/images/chip_gray.png",
			"/GameTableNew/images/chip_blue.png",
			"/GameTableNew/images/chip_green.png",
			"/GameTableNew/images/chip_red.png",
			"/GameTableNew/images/chip_black.png",
	};
	/**
	 * X9 table chip images; only element 0 is read, by buildChipSpannableByDrawable when
	 * standardTable is false.
	 */
	private static String[] x9ChipPaths = {
			"/GameTableX9/images/x9_chip_gray.png",
			"/GameTableX9/images/x9_chip_blue.png",
			"/GameTableX9/images/x9_chip_green.png",
			"/GameTableX9/images/x9_chip_red.png",
			"/GameTableX9/images/x9_chip_black.png",
	};
	
	/**
	 * Swaps the first "$" for a square chip image 75% of idelta wide, so idelta 40 gives a 30x30
	 * bitmap. This happens when the store is shown, or when reverse is set and the chip flag is
	 * on; otherwise the text comes back unchanged. On that branch, context must be an Activity and
	 * dstText must contain "$", because index -1 makes setSpan throw. idelta must also be at least
	 * 4/3 so that delta is not 0, which createScaledBitmap rejects.
	 */
	public static SpannableString buildChipSpannableByScale(final Context context, String dstText, float idelta, boolean reverse){
        SpannableString builder = null;
        if(BuildSettings.shouldShowStore(context) ||
        		(reverse && BuildSettings.hasChipFlag(context))) {
	        int index = dstText.indexOf("$");
			int delta = (int)(idelta * 0.75f);
			Bitmap bitmap = ((BitmapDrawable)ResourceLoader.loadPopupDrawable((Activity)context, chipPaths[0])).getBitmap();
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, delta, delta, false);
	        CenteredImageSpan span = new CenteredImageSpan(context, scaledBitmap);
	        builder = new SpannableString(dstText);
	        builder.setSpan(span, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else
        	builder = new SpannableString(dstText);
        return builder;
	}

	/**
	 * Same condition and "$" rule as buildChipSpannableByScale, but the chip keeps its intrinsic
	 * size and comes from the standard or X9 set according to standardTable.
	 */
	public static SpannableString buildChipSpannableByDrawable(final Context context, String dstText, boolean standardTable, boolean reverse){
		SpannableString builder = null;
        if(BuildSettings.shouldShowStore(context) ||
        		(reverse && BuildSettings.hasChipFlag(context))) {
	        int index = dstText.indexOf("$");
	        Drawable drawable;
	        if(standardTable){
		        drawable = ResourceLoader.loadPopupDrawable((Activity)context, chipPaths[0]);
	        } else{
	        	drawable = ResourceLoader.loadPopupDrawable((Activity)context, x9ChipPaths[0]);
	        }
			// An ImageSpan measures and draws using the drawable's bounds, which start empty, so
			// without this the chip would take no space.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
	        CenteredImageSpan span = new CenteredImageSpan(drawable);
	        builder = new SpannableString(dstText);
	        builder.setSpan(span, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else
        	builder = new SpannableString(dstText);
        return builder;
	}

	public static String formatAmount(long b){
		// call the overloaded function if "reverse" isn't specified
		return formatAmount(b, false);
	}

	/**
	 * The condition reduces to chip flag on and reverse false, in which case b is read as
	 * hundredths and shown with decimals. Otherwise it is a grouped whole number. With the flag
	 * on, 123456 gives "1,234.56" in English; with it off, "123,456" in English or "123 456"
	 * elsewhere.
	 */
	public static String formatAmount(long b, boolean reverse){
    	if(BuildSettings.hasChipFlag(AppContextHolder.getContext()) && (!reverse || !BuildSettings.hasChipFlag(AppContextHolder.getContext())))
			return formatDecimalAmount(b);
        else
        	return groupThousands(String.valueOf(b));
    }

	/**
	 * formatAmount(b, reverse) and formatShortAmount(b, reverse) under the names the table's
	 * counters and labels use.
	 */
	public static String formatAmountOption(long b, boolean reverse){
		return formatAmount(b, reverse);
	}

	public static String formatShortAmount(long b){
		// call the overloaded function if "reverse" isn't specified
		return formatShortAmount(b, false);
	}

    public static String formatShortAmountOption(long b, boolean reverse){
    	return formatShortAmount(b, reverse);
    }

    /**
     * Same choice as formatAmount, except that the whole-number case is abbreviated with K, M or B
     * instead of grouped.
     */
    public static String formatShortAmount(long b, boolean reverse){
    	// flag check + user reverse
    	if(BuildSettings.hasChipFlag(AppContextHolder.getContext()) && (!reverse || !BuildSettings.hasChipFlag(AppContextHolder.getContext())))
			return formatDecimalAmount(b);
        else
        	return abbreviateAmount(b);
    }
    
    /**
     * Uses the largest suffix whose digit count the number exceeds, so the seven digits of 1500000
     * give "1,5M". When the abbreviation would be longer than the plain digits, as "1,001" is for
     * 1001, the digits are returned as they are.
     */
    private static String abbreviateAmount(long b){
    	String s = String.valueOf(b);
    	if(s.length() > 9){
    		String nb = formatScaledDigits(s, 9);
            if(nb.length() > s.length())
            	return s;
            else
            	return nb + "B";
    	}
    	
    	if(s.length() > 6){
    		String nb = formatScaledDigits(s, 6);
            if(nb.length() > s.length())
            	return s;
            else
            	return nb + "M";
    	}
    	
    	if(s.length() > 3){
    		String nb = formatScaledDigits(s, 3);
            if(nb.length() > s.length())
            	return s;
            else
            	return nb + "K";
    	}
    	
    	return s;
    }
    
    /**
     * Puts the low len digits after a comma as a fraction without trailing zeros, and leaves out
     * the comma when all of them are zero. For "1500000" and 6, c = 5 and the result is "1," +
     * "5"; for "1000000", c = 6 and the result is "1". s must hold a non-zero digit or the loop
     * runs past index 0.
     */
    private static String formatScaledDigits(String s, int len){
    	int c = 0, i = s.length() - 1;
    	sLog.log("formatterCSP", "c=" + c + " i=" + i + " s=" + s);
    	while(s.charAt(i) == '0'){
    		sLog.log("formatterCSP", "char=" + s.charAt(i) + " i=" + i);
    		i--;
    		c++;
    	}
    	
    	String nb = "";
    	if(c < len){
    		nb = s.substring(0, s.length() - len) + ",";
    		nb += s.substring(nb.length() - 1, s.length() - c);
    	} else{
    		nb = s.substring(0, s.length() - len);
    	}
    	return nb;
    }
    
    /**
     * Inserts a separator every three digits from the right: a comma for English and a space
     * otherwise. A leading minus is handled by recursion, and strings shorter than four characters
     * return unchanged.
     */
    private static String groupThousands(String b){
    	if(b.startsWith("-"))
    		return "-" + groupThousands(b.substring(1));
    	String nb = b;
    	String sep = " ";
    	UserSettings us = new UserSettings(AppContextHolder.getContext());
		Lang l = us.getLocale();
		if(l == Lang.EN)
			sep = ",";
		if(b.length() >= 4){
			// off is the length of the leading group. "1234567" gives 7 - 6 = 1 and yields
			// "1,234,567"; "123456" gives 0, so no separator goes in front.
			int off = b.length() - (b.length() / 3) * 3;
			nb = b.substring(0, off);
			if(off > 0)
				nb += sep;
			for(int i = 0; i < b.length() / 3; i++){
				nb += b.substring(off, off + 3);
				if(i != (b.length() / 3) - 1){
					nb += sep;
				}
				off += 3;
			}
		}
    	return nb;
    }
    
    /**
     * Reads b as hundredths: pads it to at least three digits, takes the last two as decimals and
     * groups the rest. The decimal mark is "." in English and "," elsewhere, the reverse of the
     * grouping separator. 5 becomes "0.05", and 12300 becomes "123" because a zero fraction is
     * dropped.
     */
    private static String formatDecimalAmount(long b){
    	String b2 = String.valueOf(b);
    	String nb = "";
    	String sep = ",";
    	UserSettings us = new UserSettings(AppContextHolder.getContext());
		Lang l = us.getLocale();
		if(l == Lang.EN)
			sep = ".";
		sLog.log("fomatter", "b=" + b2 + " nb=" + nb + " l=" + l);
    	while(b2.length() < 3)
    		b2 = "0" + b2;
    	String decimals = sep + b2.substring(b2.length() - 2);
    	b2 = b2.substring(0, b2.length() - 2);
    	nb = groupThousands(b2);
    	if(!decimals.equalsIgnoreCase(sep + "00"))
    		nb += decimals;
    	sLog.log("fomatter", "b=" + b2 + " nb=" + nb + " l=" + l);
    	return nb;
    }
	
    /**
     * Posting defers the work until the view is laid out; before that getWidth() is 0, which
     * truncateTextToWidth treats as no limit.
     */
    public static void setTruncatedText(String s, TextView tv){
    	tv.post(
		    new TruncatedTextRunnable(tv, s)
		);
    }
    
    /**
     * A maxSize of 0 returns s as given, even null; otherwise null becomes "". If the Calibri bold
     * width of s at textSize reaches maxSize, s loses two characters per pass until it plus "..."
     * measures under maxSize or runs out, and then "..." is appended. context must be an Activity.
     */
    public static String truncateTextToWidth(String s, int maxSize, float textSize, Context context){
		sLog.log("cutthestring", "s=" + s + " ms=" + maxSize + " ts=" + textSize);
		if(maxSize != 0){
			if(null == s)
				return "";
			Paint p = new Paint();
			p.setTextSize(textSize);
			p.setTypeface(FontCache.getCalibriBold((Activity)context));
			int size = (int)p.measureText(s);
			sLog.log("cutthestring", "size=" + size + " / " + maxSize);
			if(size >= maxSize){
				float measured;
				do{
					try{
						// Once fewer than two characters remain this yields "", so the result is
						// just "..." when even that cannot fit.
						String newString = s.substring(0, Math.max(0, s.length() - 2));
						measured = p.measureText(newString + "...");
						s = newString;
					} catch(StringIndexOutOfBoundsException e){
						throw new Error("s=" + s + " maxSize=" + maxSize, e);
					}
				}while(measured >= maxSize && s.length() > 0);
				s += "...";
			}
		}
		return s;
	}
    
    /**
     * Width of the text plus one trailing space, in Calibri bold at textSize; context must be an
     * Activity.
     */
    public static float measureTextWidth(String text, float textSize, Context context){
    	Paint p = new Paint();
    	p.setTextSize(textSize);
		p.setTypeface(FontCache.getCalibriBold((Activity)context));
		return p.measureText(text + " ");
    }
    
    /**
     * Labels by elapsed time, not calendar date. Under 24 hours gets the today prefix and under 48
     * hours the yesterday prefix; under 7 days the weekday name follows, and older times show day,
     * short month and year instead. The " HH:mm" clock time always ends the text.
     */
    public static String formatDateTime(long time, Context context){
    	String timeStart = "";
    	
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTime(new Date(time));
    	
    	Calendar now = Calendar.getInstance();
    	if(now.getTimeInMillis() - time < 86400000L){
    		timeStart += context.getString(R.string.today) + " ";
    	} else if(now.getTimeInMillis() - time < 172800000L){
    		timeStart += context.getString(R.string.yesterday) + " ";
    	}
    	
    	if(now.getTimeInMillis() - time < 604800000L){
    		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
    		switch(calendar.get(Calendar.DAY_OF_WEEK)){
			case 1:
				timeStart += context.getString(R.string.ssunday);
				break;
			case 2:
				timeStart += context.getString(R.string.smonday);
				break;
			case 3:
				timeStart += context.getString(R.string.stuesday);
				break;
			case 4:
				timeStart += context.getString(R.string.swednesday);
				break;
			case 5:
				timeStart += context.getString(R.string.sthursday);
				break;
			case 6:
				timeStart += context.getString(R.string.sfriday);
				break;
			case 7:
				timeStart += context.getString(R.string.ssaturday);
				break;
    		}
    	} else{
    		timeStart = calendar.get(Calendar.DAY_OF_MONTH) + " " +
    				getMonthName(context, calendar.get(Calendar.MONTH), true) + " " +
    				calendar.get(Calendar.YEAR);
    	}
    	
    	String hourString = String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    	timeStart += " " + hourString;
    	
    	return timeStart;
    }
    
    /**
     * month is 0-based, as Calendar.MONTH gives it, and a value outside 0 to 11 returns "".
     */
    public static String getMonthName(Context context, int month, boolean shortVersion){
    	String monthName = "";
    	switch(month){
		case 0:
			monthName = shortVersion ? context.getString(R.string.jan) : context.getString(R.string.january);
			break;
		case 1:
			monthName = shortVersion ? context.getString(R.string.feb) : context.getString(R.string.february);
			break;
		case 2:
			monthName = shortVersion ? context.getString(R.string.mar) : context.getString(R.string.march);
			break;
		case 3:
			monthName = shortVersion ? context.getString(R.string.apr) : context.getString(R.string.april);
			break;
		case 4:
			monthName = shortVersion ? context.getString(R.string.mayshort) : context.getString(R.string.may);
			break;
		case 5:
			monthName = shortVersion ? context.getString(R.string.jun) : context.getString(R.string.june);
			break;
		case 6:
			monthName = shortVersion ? context.getString(R.string.jul) : context.getString(R.string.july);
			break;
		case 7:
			monthName = shortVersion ? context.getString(R.string.aug) : context.getString(R.string.august);
			break;
		case 8:
			monthName = shortVersion ? context.getString(R.string.sept) : context.getString(R.string.september);
			break;
		case 9:
			monthName = shortVersion ? context.getString(R.string.oct) : context.getString(R.string.october);
			break;
		case 10:
			monthName = shortVersion ? context.getString(R.string.nov) : context.getString(R.string.november);
			break;
		case 11:
			monthName = shortVersion ? context.getString(R.string.dec) : context.getString(R.string.december);
			break;
		}	
    	return monthName;
    }
}
