/*
 * Builds the shootout tournament lobby panel: three columns, one per stage (two rounds and a
 * finale), each with a header, the prize for every paying place, the entry terms and a start
 * button. Positions come from named zones in the iTableShootOut screen resources, and row heights
 * are a quarter of the first winners zone. The constructor turns the incoming stage number into a
 * zero-based `tour`, builds every view once in `initViews`, and then attaches click listeners.
 * `setTour` can be called again later: it rebuilds the second and third start buttons for the new
 * stage, toggles the "complete" overlays, and re-attaches listeners because the button objects are
 * replaced.
 */
package com.app.ui.scroller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.popup.ShootoutPopup;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.sTextOutline;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;

/**
 * A RelativeLayout whose children are placed by absolute margins taken from zone bounds, not by
 * relative rules.
 */
public class ShootoutView extends RelativeLayout
{
	/**
	 * Overlay showing the "complete" string over the first start-button zone; `setTour` shows it
	 * once the first stage has been played.
	 */
	private OutlinedText button1Text;
	/**
	 * Start button for the first stage, built by `createButton`; it is shown only while `tour` is
	 * 0 or falls to the default branch of `setTour`.
	 */
	private RelativeLayout tourLayout;
	/**
	 * Colour for the "N place:" labels and term captions; `textColor` is used for amounts and
	 * headers, and `prizeColor` only for the finale's first prize.
	 */
	private int highlightColor = Color.WHITE;
	private int textColor = 0xFFFEF9C3;
	private int prizeColor = 0xFFFDE800;
	/**
	 * The default is overwritten in the constructor; the value is shown in the first terms block
	 * as the buy-in.
	 */
	private int buyInAmount = 8000;
	/**
	 * Zero-based stage index after the constructor's decrement: 0 before any round, 1 during the
	 * first round, 2 during the second; any other value uses the default branch of `setTour`.
	 */
	private byte tour = 0;
	final ShootoutPopup tableInfo;
	/**
	 * Seat counts appended to the second and third start labels while those stages are not yet
	 * open, for example "Start 6".
	 */
	private int seatsTour2;
	private int seatsTour3;
	/**
	 * These two buttons are replaced by new instances on every `setTour` call, so any outside
	 * reference to an older instance goes stale.
	 */
	private RelativeLayout startButton2;
	private RelativeLayout startButton3;
	private OutlinedText button2Text;
	private OutlinedText button3Text;
	/**
	 * Maps zone names to resource items whose `image` bounds give x, y, width and height for each
	 * element; a missing name makes `get` return null and the following `.image` throws.
	 */
	private Hashtable<String, ResourceItem> zones;

	/**
	 * The order matters: fields must be set before `initViews`, which reads `tour`, the seat
	 * counts and `buyInAmount`. `setListeners` runs last so it sees the buttons that `initViews`
	 * created.
	 */
	public ShootoutView(final Context context, int buyInAmount,
			final ShootoutPopup tableInfo, byte tour, int amountPlayers2,
			int amountPlayers3)
	{
		super(context);
		this.buyInAmount = buyInAmount;
		this.tableInfo = tableInfo;
		sLog.log("shootout before tour=" + tour);
		// The caller passes a one-based stage and it is stored zero-based, so 1 becomes 0 ("before
		// start") and 3 becomes 2; a passed 0 becomes -1 and is handled by the default branch of
		// `setTour`.
		tour--;
		this.tour = tour;
		seatsTour2 = amountPlayers2;
		seatsTour3 = amountPlayers3;

		sLog.log("shootout tour=" + this.tour);
		// `initViews` already calls `setTour` and with it `setListeners`, so listeners are set
		// twice during construction; the second call only replaces them with equivalent ones.
		initViews();
		setListeners();
	}

	/**
	 * Measures the rendered pixel width of `text` with the dp24 size and the bold Calibri face,
	 * the same font used for the prize rows, so labels and amounts can be placed side by side.
	 */
	private int textWidth(String text)
	{
		Paint p = new Paint();
		p.setTextSize(PokerTextSize.getTextSizePx(TextSize.dp24));
		p.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		// The float width is truncated, so the result can be up to one pixel narrower than the
		// drawn text.
		return (int) p.measureText(text);
	}

	/**
	 * Builds a tappable button at the given bounds: a container with a pressed and unpressed
	 * background, and inside it a centred row of a label and a coin icon. The caller must add the
	 * returned view to a parent and attach a click listener.
	 */
	private RelativeLayout createButton(Bounds barOut, String text)
	{
		RelativeLayout container = new RelativeLayout(getContext());

		// Fixed size from the zone, with its position set through left and top margins because the
		// parent is a RelativeLayout with no other placement rules.
		LayoutParams params = new LayoutParams(barOut.width, barOut.height);
		params.setMargins(barOut.x, barOut.y, 0, 0);
		container.setLayoutParams(params);

		// The state list chooses the `_prs` image while the button is pressed and the normal image
		// otherwise; the unpressed state is written as the negated pressed attribute.
		StateListDrawable selector = new StateListDrawable();

		selector.addState(new int[] { -android.R.attr.state_pressed },
				ResourceLoader.loadPopupDrawable((Activity) getContext(),
						"/TableShootout/images/shootout_play_button.png"));
		selector.addState(new int[] { android.R.attr.state_pressed },
				ResourceLoader.loadPopupDrawable((Activity) getContext(),
						"/TableShootout/images/shootout_play_button_prs.png"));

		ResourceLoader.applyBackground(container, selector);

		// This wrap-content inner layout is centred in the container, so the label and the icon
		// stay centred as a pair whatever the text length.
		RelativeLayout playbuttonHor = new RelativeLayout(getContext());
		LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		playbuttonHor.setLayoutParams(params2);
		container.addView(playbuttonHor);

		TextView textView = new TextView(getContext());
		LayoutParams textViewParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
		textView.setLayoutParams(textViewParam);
		textView.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		textView.setTextSize(PokerTextSize.pxFromSp(getContext(), 28));
		textView.setTextColor(textColor);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		// The ids only need to be unique among this inner layout's children, since RelativeLayout
		// resolves RIGHT_OF against its own children; reusing 1 and 2 in every button is therefore
		// harmless.
		textView.setId(1);

		playbuttonHor.addView(textView);

		ImageView chip = new ImageView(getContext());
		LayoutParams cp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Places the coin icon immediately right of the label and vertically centred with it.
		cp.addRule(RelativeLayout.RIGHT_OF, textView.getId());
		cp.addRule(RelativeLayout.CENTER_VERTICAL);
		chip.setLayoutParams(cp);
		chip.setId(2);
		ResourceLoader.setPopupBackground(chip,
				"/Shop/images/pokercoin_small.png", (Activity) getContext());
		playbuttonHor.addView(chip);

		// A bare "Start" hides the coin icon and keeps the 28sp size. Any other text, such as
		// "Start 6", shows the icon, drops to 24sp and gains a trailing space so the icon does not
		// touch the number.
		if (text.equalsIgnoreCase(getContext().getString(R.string.start)))
		{
			chip.setVisibility(View.GONE);
		} else
		{
			chip.setVisibility(View.VISIBLE);
			textView.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
			textView.setText(textView.getText() + " ");
		}

		return container;
	}

	/**
	 * Fixed prize table looked up by stage (1, 2 or 3 for the finale) and finishing place. Stages
	 * 1 and 2 pay three places and the finale pays five. For example `getPrizeAmount(3, 4)`
	 * returns 200000.
	 */
	public long getPrizeAmount(int tourNum, int place)
	{
		switch (tourNum)
		{

		case 1:
		{// tour 1
			switch (place)
			{
			case 1:
				return 8000;
			case 2:
				return 4000;
			case 3:
				return 2000;
			}
			break;
		}
		case 2:
		{// tour 2
			switch (place)
			{
			case 1:
				return 60000;
			case 2:
				return 40000;
			case 3:
				return 20000;
			}
			break;
		}

		case 3:
		{// finale 5 places
			switch (place)
			{
			case 1:
				return 2000000;
			case 2:
				return 800000;
			case 3:
				return 400000;
			case 4:
				return 200000;
			case 5:
				return 100000;
			}
			break;
		}
		// An unknown stage returns 0 here; an unknown place in a known stage breaks out of its
		// inner switch and reaches the final `return 0`, so `getPrizeAmount(1, 4)` is 0.
		default:
			return 0;
		}
		return 0;
	}

	/**
	 * Moves the panel to a new stage. It reloads the zones, rebuilds the second and third start
	 * buttons with labels suited to the stage, and shows or hides the first-stage button and the
	 * "complete" overlays. It must run after `initViews` has created `tourLayout`, `button1Text`
	 * and `button2Text`, or it throws on null.
	 */
	public void setTour(final byte tour)
	{
		this.tour = tour;

		// Zones are fetched again here so the positions are available even when `setTour` is
		// called long after construction.
		zones = ResourceLoader.getScreenResources((Activity) getContext(),
				ActivityID.iTableShootOut);

		sLog.log("shootout tour=" + this.tour);
		// Stage 0: the first button is active and both later stages show their seat counts. Stage
		// 1: the second button becomes a plain "Start" and the first shows "complete". Stage 2:
		// the second button is hidden and the third becomes a plain "Start".
		switch (tour)
		{
		// `removeView` drops the previous instance before a new one is added at the same zone;
		// without it, stacked copies would build up on every call.
		case 0:// Before start
			tourLayout.setVisibility(View.VISIBLE);

			{
				// Start second
				removeView(startButton2);
				Bounds barOut2 = zones.get("shootout_start_button2_zone").image;
				startButton2 = createButton(barOut2,
						getContext().getString(R.string.start) + " "
								+ seatsTour2);
				addView(startButton2);
				startButton2.setVisibility(View.VISIBLE);
			}

			{
				// Start third
				removeView(startButton3);
				Bounds barOut3 = zones.get("shootout_start_button3_zone").image;
				startButton3 = createButton(barOut3,
						getContext().getString(R.string.start) + " "
								+ seatsTour3);
				addView(startButton3);
			}
			// Neither stage is finished yet, so both "complete" overlays are hidden.
			button1Text.setVisible(false);
			button2Text.setVisible(false);

			// When the chip flag is set, the later stages cannot be started from this state, so
			// both later buttons are removed from layout with GONE rather than merely made
			// invisible.
			if (BuildSettings.hasChipFlag(getContext()))
			{
				startButton2.setVisibility(View.GONE);
				startButton3.setVisibility(View.GONE);
			}

			break;
		// The first stage is under way, so its start button is hidden and the "complete" overlay
		// in the same zone is shown instead.
		case 1:// At first tour
			tourLayout.setVisibility(View.INVISIBLE);

			// Enable second start
			{
				// This changes the visibility of the old instance, which is then removed, so it
				// has no lasting effect; the new button created below is visible by default.
				startButton2.setVisibility(View.VISIBLE);
				removeView(startButton2);
				Bounds barOut2 = zones.get("shootout_start_button2_zone").image;
				startButton2 = createButton(barOut2,
						getContext().getString(R.string.start));
				addView(startButton2);
			}

			{
				removeView(startButton3);
				Bounds barOut3 = zones.get("shootout_start_button3_zone").image;
				startButton3 = createButton(barOut3,
						getContext().getString(R.string.start) + " "
								+ seatsTour3);
				addView(startButton3);
			}

			// Only the first stage's overlay is shown; the second stage's overlay stays hidden
			// because that stage is now open for play.
			button1Text.setVisible(true);
			button2Text.setVisible(false);

			// Only the third stage is hidden under the chip flag here; the now-open second stage
			// stays visible.
			if (BuildSettings.hasChipFlag(getContext()))
			{
				startButton3.setVisibility(View.GONE);
			}

			break;
		// The chip flag is not checked in this branch, so the third button stays visible
		// regardless of its value.
		case 2:// At the second tour
			// Disable second start
			tourLayout.setVisibility(View.INVISIBLE);
			// INVISIBLE keeps the button's space in layout, so the "complete" overlay drawn in the
			// same zone is not shifted.
			startButton2.setVisibility(View.INVISIBLE);

			// Enable third start
			{
				removeView(startButton3);
				Bounds barOut3 = zones.get("shootout_start_button3_zone").image;
				startButton3 = createButton(barOut3,
						getContext().getString(R.string.start));
				addView(startButton3);
			}

			// Both earlier stages are shown as complete.
			button1Text.setVisible(true);
			button2Text.setVisible(true);

			break;

		// Same steps as case 0, reached for a stored `tour` of -1 or above 2, so a caller that
		// passed 0 to the constructor still gets the "before start" layout.
		default:// Before start
			tourLayout.setVisibility(View.VISIBLE);
			// Start second
			removeView(startButton2);
			Bounds barOut2 = zones.get("shootout_start_button2_zone").image;
			startButton2 = createButton(barOut2,
					getContext().getString(R.string.start) + " " + seatsTour2);
			addView(startButton2);
			startButton2.setVisibility(View.VISIBLE);

			// Start third
			removeView(startButton3);
			Bounds barOut3 = zones.get("shootout_start_button3_zone").image;
			startButton3 = createButton(barOut3,
					getContext().getString(R.string.start) + " " + seatsTour3);
			addView(startButton3);
			button1Text.setVisible(false);
			button2Text.setVisible(false);

			// Matches case 0: with the chip flag set, only the first-stage button remains.
			if (BuildSettings.hasChipFlag(getContext()))
			{
				startButton2.setVisibility(View.GONE);
				startButton3.setVisibility(View.GONE);
			}
			break;
		}
		// The buttons are new objects, so listeners must be attached again; without this call the
		// rebuilt buttons would not respond to taps.
		setListeners();
	}

	/**
	 * Returns the left inset that centres the widest string of a column within `zoneWidth`, so
	 * that every row of the column shares one left edge. One space width is subtracted from each
	 * measured string. Example: zone 400 px with the widest string at 300 px gives (400-300)/2 =
	 * 50; a 450 px string gives -25, which is clamped to 0.
	 */
	private int centerOffset(int zoneWidth, float textSize, String[] toMeasure)
	{
		int maxSize = 0;
		for (int i = 0; i < toMeasure.length; i++)
		{
			int size = textWidth(toMeasure[i]) - textWidth(" ");
			if (size > maxSize)
			{
				maxSize = size;
			}
		}
		int offset = (zoneWidth - maxSize) / 2;
		sLog.log("shootout", "m=" + offset + " zw=" + zoneWidth + " sw=" + maxSize);
		return (offset > 0) ? offset : 0;
	}

	/**
	 * Builds every child view once: the background, the three start buttons and their overlays,
	 * the headers, the prize rows and the terms blocks. Everything is positioned from named zones.
	 * Prize rows are one `space` tall and stacked downward from each zone's top.
	 */
	private void initViews()
	{
		zones = ResourceLoader.getScreenResources((Activity) getContext(),
				ActivityID.iTableShootOut);

		Drawable backGroundDrawable = ResourceLoader.loadPopupDrawable(
				(Activity) getContext(),
				"/TableShootout/images/sng_tableselect_ground.png");
		// The view's own size is set to the background bitmap's pixel size; this requires
		// `loadPopupDrawable` to return a BitmapDrawable, or the cast throws.
		Bitmap backgroundBitmap = ((BitmapDrawable) backGroundDrawable)
				.getBitmap();
		int width = backgroundBitmap.getWidth();
		int height = backgroundBitmap.getHeight();
		setLayoutParams(new LayoutParams(width, height));
		ResourceLoader.setPopupBackground(this,
				"/TableShootout/images/sng_tableselect_ground.png",
				(Activity) getContext());

		

		// The "complete" overlay and the first-stage button share this zone, so only one of them
		// is shown at a time by `setTour`.
		Bounds barOut1 = zones.get("shootout_start_button1_zone").image;
		button1Text = new OutlinedText(this, (Activity) getContext(),
				getContext().getString(R.string.complete), barOut1,
				TextSize.dp36, sTextOutline.StrokeType.type_8, textColor,
				Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
				Gravity.CENTER, false);

		tourLayout = createButton(barOut1,
				getContext().getString(R.string.start));
		addView(tourLayout);
		Bounds barOut2 = zones.get("shootout_start_button2_zone").image;
		button2Text = new OutlinedText(this, (Activity) getContext(),
				getContext().getString(R.string.complete), barOut2,
				TextSize.dp36, sTextOutline.StrokeType.type_8, textColor,
				Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
				Gravity.CENTER, false);

		// These initial labels are replaced by `setTour(tour)` below, which rebuilds both later
		// buttons; they mainly ensure `removeView` there has an existing instance to remove.
		if (tour == 1)
		{
			startButton2 = createButton(barOut2,
					getContext().getString(R.string.start));
		} else
		{
			startButton2 = createButton(barOut2,
					getContext().getString(R.string.start) + " " + seatsTour2);
		}
		addView(startButton2);

		Bounds barOut3 = zones.get("shootout_start_button3_zone").image;
		button3Text = new OutlinedText(this, (Activity) getContext(),
				getContext().getString(R.string.complete), barOut3,
				TextSize.dp36, sTextOutline.StrokeType.type_8, textColor,
				Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
				Gravity.CENTER, false);
		button3Text.setVisible(false);
		if (tour == 2)
		{
			startButton3 = createButton(barOut3,
					getContext().getString(R.string.start));
		} else
		{
			startButton3 = createButton(barOut3,
					getContext().getString(R.string.start) + " " + seatsTour3);
		}
		addView(startButton3);
		// Runs before the headers and prize rows are created, so visibility and button state are
		// settled first; the later OutlinedText objects do not depend on it.
		setTour(tour);

		// Header1
		{
			Bounds header1Out = zones.get("shootout_start_header1_zone").image;

		

			new OutlinedText(this,
					(Activity) getContext(),
					"1 " + getContext().getString(R.string.tour),
					header1Out,
					TextSize.dp28,
					sTextOutline.StrokeType.type_8,
					textColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER, false);

		}

		// Header2
		{
			Bounds header2out = zones.get("shootout_start_header2_zone").image;

			

			new OutlinedText(this,
					(Activity) getContext(),
					"2 " + getContext().getString(R.string.tour),
					header2out,
					TextSize.dp28,
					sTextOutline.StrokeType.type_8,
					textColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER, false);

		}

		// Header3
		{
			Bounds header3out = zones.get("shootout_start_header3_zone").image;

		
			new OutlinedText(this, (Activity) getContext(),
					getContext().getString(R.string.finale),
					header3out, TextSize.dp28,
					sTextOutline.StrokeType.type_8, textColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER, false);

		}

		// Winners 1
		Bounds winners1Out = zones.get("shootout_start_winners1_zone").image;

		
		// Row height shared by all prize and terms blocks; dividing by 4 fits the finale's four
		// lower places (2nd to 5th) into one winners zone. For a 160 px zone, rows start at
		// offsets 0, 40, 80 and 120.
		int space = winners1Out.height / 4;

		int mirsize = winners1Out.width;
		int fontSize = PokerTextSize.getTextSizePx(TextSize.dp24);
		int zw = winners1Out.width;
		// The strings cover the first-place row of the place-1 zone and the rows of the winners-1
		// zone, so one margin aligns the whole first column. The `fontSize` argument is not used
		// in `centerOffset`, which always measures at dp24.
		int marginW1 = centerOffset(
				zw,
				fontSize,
				new String[] {
						"1 " + getContext().getString(R.string.place)
								+ ": $ "
								+ TextFormatter
										.formatAmount(getPrizeAmount(1, 1)),
						getContext().getString(R.string.andpasstosecondtour),
						"2 " + getContext().getString(R.string.place) + ": $ "
								+ TextFormatter.formatAmount(getPrizeAmount(1, 2)),
						"3 " + getContext().getString(R.string.place) + ": $ "
								+ TextFormatter.formatAmount(getPrizeAmount(1, 3)), });

		// Winners 2
		Bounds winners2Out = zones.get("shootout_start_winners2_zone").image;

		// Same alignment rule for the second column: its first place, the "pass to finale" line
		// and places 2 and 3.
		int marginW2 = centerOffset(
				winners2Out.width,
				fontSize,
				new String[] {
						"1 " + getContext().getString(R.string.place) + ": $ "
								+ TextFormatter.formatAmount(getPrizeAmount(2, 1)),
						getContext().getString(R.string.andpasstofinale),
						"2 " + getContext().getString(R.string.place) + ": $ "
								+ TextFormatter.formatAmount(getPrizeAmount(2, 2)),
						"3 " + getContext().getString(R.string.place) + ": $ "
								+ TextFormatter.formatAmount(getPrizeAmount(2, 3)) });

		// Winners 3
		Bounds winners3out = zones.get("shootout_start_winners3_zone").image;

		// The finale's first place is drawn centred on its own and is left out here, so this
		// margin covers only places 2 to 5.
		int marginW3 = centerOffset(
				winners3out.width,
				fontSize,
				new String[] {
						"2 " + getContext().getString(R.string.place) + ": $ "
								+ TextFormatter.formatAmount(getPrizeAmount(3, 2)),
						"3 " + getContext().getString(R.string.place) + ": $ "
								+ TextFormatter.formatAmount(getPrizeAmount(3, 3)),
						"4 " + getContext().getString(R.string.place) + ": $ "
								+ TextFormatter.formatAmount(getPrizeAmount(3, 4)),
						"5 " + getContext().getString(R.string.place) + ": $ "
								+ TextFormatter.formatAmount(getPrizeAmount(3, 5)), });

		// Place 1
		{
			Bounds place = zones.get("shootout_start_1st_place1_zone").image;

		

			
			// Each prize row has two parts: a highlighted "N place: " label at the column margin,
			// and the amount just after it, offset by the label's measured width.
			new OutlinedText(this,
					(Activity) getContext(),
					"1 " + getContext().getString(R.string.place) + ": ",
					new Bounds(place.x + marginW1, place.y, place.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, highlightColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false);
			sLog.log("shootout", "sw=" + mirsize + " fw=" + place.width
					+ " m1=" + marginW1 + " m2=" + marginW2 + " m3="
					+ marginW3);

			SpannableString ps = TextFormatter.buildChipSpannableByDrawable(getContext(),
					"$ " +
							TextFormatter.formatAmount(getPrizeAmount(1, 1)),
							true,false);

			 // The amount's x is the zone x plus the label width plus the column margin, so it
			 // starts exactly where the label text ends, in the same dp24 bold font that
			 // `textWidth` measures.
			 new OutlinedText(this,
					(Activity) getContext(),
					ps,
					new Bounds(place.x + textWidth("1 "+ getContext().getString(R.string.place) + ": ") +marginW1, place.y, place.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, textColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false) ;


			
			// The second row of this zone holds the line about advancing to the second round, at
			// the same left margin.
			new OutlinedText(this,
					(Activity) getContext(),
					getContext().getString(R.string.andpasstosecondtour),
					new Bounds(place.x + marginW1, place.y + space,
							place.width, space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					textColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false);

		}

		// Place 2
		{
			Bounds place = zones.get("shootout_start_1st_place2_zone").image;

		

			
			new OutlinedText(this,
					(Activity) getContext(),
					"1 " + getContext().getString(R.string.place) + ": ",
					new Bounds(place.x + marginW2, place.y, place.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, highlightColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false);

			SpannableString ps = TextFormatter.buildChipSpannableByDrawable(getContext(),
					"$ " +
							TextFormatter.formatAmount(getPrizeAmount(2, 1)),
					true,false);

			 new OutlinedText(this,
					(Activity) getContext(),
					ps,
					new Bounds(place.x + textWidth("1 "+ getContext().getString(R.string.place) + ": ") +marginW2, place.y, place.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, textColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false) ;
			 

			
			new OutlinedText(this,
					(Activity) getContext(),
					getContext().getString(R.string.andpasstofinale),
					new Bounds(place.x + marginW2, place.y + space,
							place.width, space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					textColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false);

		}

		// Place 3
		{
			// The finale's first prize does not use the label-plus-amount row; it has a centred
			// label row and the amount in `prizeColor` at dp28, filling the rest of the zone's
			// height.
			final Bounds place = zones.get("shootout_start_1st_place3_zone").image;

		

			
			// The label is centred on the full zone width with no margin, unlike the other
			// columns.
			new OutlinedText(this,
					(Activity) getContext(),
					"1 "+ getContext().getString(R.string.place) + "",
					new Bounds(place.x, place.y, place.width, space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					highlightColor, Color.BLACK, FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER, false);        

			 SpannableString ps = TextFormatter .buildChipSpannableByDrawable(getContext(), "$ " +
					TextFormatter.formatAmount(getPrizeAmount(3, 1)),true,false);

			 // The height `place.height - space` gives the amount all the remaining vertical room
			 // below the label row.
			 new OutlinedText(this, (Activity) getContext(), ps ,new Bounds(place.x, place.y + space,place.width, place.height-space), TextSize.dp28, sTextOutline.StrokeType.type_8, prizeColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),Gravity.CENTER, false);
				


			 
		}

		// Winners 1
		{
			// The winners-1 zone holds 2nd place in row 0 and 3rd place in row 1, aligned with the
			// first place above by the shared `marginW1`.
			Bounds place = zones.get("shootout_start_winners1_zone").image;

		

			
			new OutlinedText(this,
					(Activity) getContext(),
					"2 " + getContext().getString(R.string.place) + ": ",
					new Bounds(place.x + marginW1, place.y, place.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, highlightColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false);

			SpannableString ps = TextFormatter.buildChipSpannableByDrawable(getContext(),
					"$ " +
							TextFormatter.formatAmount(getPrizeAmount(1, 2)),
					true,false);

			new OutlinedText(this,
					(Activity) getContext(),
					ps,
					new Bounds(place.x + textWidth("2 "+ getContext().getString(R.string.place) + ": ") +marginW1, place.y, place.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, textColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false);
			 

			
			new OutlinedText(this,
					(Activity) getContext(),
					"3 " + getContext().getString(R.string.place) + ": ",
					new Bounds(place.x + marginW1, place.y + space,
							place.width, space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					highlightColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER_VERTICAL, false);

			SpannableString ps2 = TextFormatter.buildChipSpannableByDrawable(getContext(),
					"$ " +
							TextFormatter.formatAmount(getPrizeAmount(1, 3)),
					true,false);
			

			new OutlinedText(this,
					(Activity) getContext(),
					ps2,
					new Bounds(place.x + textWidth("3 "+ getContext().getString(R.string.place) + ": ") +marginW1, place.y + space,
							place.width, space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					textColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER_VERTICAL, false);
		}

		// Winners 2
		{
			Bounds place = zones.get("shootout_start_winners2_zone").image;

		

			
			new OutlinedText(this,
					(Activity) getContext(),
					"2 " + getContext().getString(R.string.place) + ": ",
					new Bounds(place.x + marginW2, place.y, place.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, highlightColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER_VERTICAL, false);

			SpannableString ps3 = TextFormatter.buildChipSpannableByDrawable(getContext(),
					"$ " +
							TextFormatter.formatAmount(getPrizeAmount(2, 2)),
					true,false);

			 new OutlinedText(this,
					(Activity) getContext(),
					ps3,
					new Bounds(place.x + textWidth("2 "+ getContext().getString(R.string.place) + ": ") +marginW2, place.y, place.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, textColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER_VERTICAL, false);
			 

			
			new OutlinedText(this,
					(Activity) getContext(),
					"3 " + getContext().getString(R.string.place) + ": ",
					new Bounds(place.x + marginW2, place.y + space,
							place.width, space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					highlightColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER_VERTICAL, false);

			SpannableString ps4 = TextFormatter.buildChipSpannableByDrawable(getContext(),
					"$ " +
							TextFormatter.formatAmount(getPrizeAmount(2, 3)),
					true,false);
			
			new OutlinedText(this,
					(Activity) getContext(),
					ps4,
					new Bounds(place.x + textWidth("3 "+ getContext().getString(R.string.place) + ": ") +marginW2, place.y+space,place.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, textColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER_VERTICAL, false);
			 

		}

		// Winners 3
		{
			// Places 2 to 5 of the finale fill the four rows of this zone; this is why `space` is
			// a quarter of a winners zone's height.
			Bounds place = zones.get("shootout_start_winners3_zone").image;

			new OutlinedText(this,
					(Activity) getContext(),
					"2 " + getContext().getString(R.string.place) + ": ",
					new Bounds(place.x + marginW3, place.y, place.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, highlightColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false);

			SpannableString ps5 = TextFormatter.buildChipSpannableByDrawable(getContext(),
					"$ " +
							TextFormatter.formatAmount(getPrizeAmount(3, 2)),
					true,false);

			 new OutlinedText(this,
					(Activity) getContext(),
					ps5,
					new Bounds(place.x + textWidth("2 "+ getContext().getString(R.string.place) + ": ") +marginW3, place.y, place.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, textColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER_VERTICAL, false);
			 

			
			new OutlinedText(this,
					(Activity) getContext(),
					"3 " + getContext().getString(R.string.place) + ": ",
					new Bounds(place.x + marginW3, place.y + space,
							place.width, space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					highlightColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false);

			SpannableString ps6 = TextFormatter.buildChipSpannableByDrawable(getContext(),
					"$ " +
							TextFormatter.formatAmount(getPrizeAmount(3, 3)),
					true,false);
			
			new OutlinedText(this,
					(Activity) getContext(),
					ps6,
					new Bounds(place.x + textWidth("3 "+ getContext().getString(R.string.place) + ": ") +marginW3, place.y + space,
							place.width, space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					textColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false);

			 // Rows 2 and 3 are at `space * 2` and `space * 3`; if the zone were shorter than `4 *
			 // space`, the 5th-place row would extend past its bottom.
			 new OutlinedText(this,
					(Activity) getContext(),
					"4 " + getContext().getString(R.string.place) + ": ",
					new Bounds(place.x + marginW3, place.y + space * 2,
							place.width, space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					highlightColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false) ;

			SpannableString ps7 = TextFormatter.buildChipSpannableByDrawable(getContext(),
					"$ " +
							TextFormatter.formatAmount(getPrizeAmount(3, 4)),
					true,false);
			
			new OutlinedText(this,
					(Activity) getContext(),
					ps7,
					new Bounds(place.x + textWidth("4 "+ getContext().getString(R.string.place) + ": ") +marginW3, place.y + space*2,
							place.width, space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					textColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),
					Gravity.CENTER_VERTICAL, false);

			 new OutlinedText(this,
					(Activity) getContext(),
					"5 " + getContext().getString(R.string.place) + ": ",
					new Bounds(place.x + marginW3, place.y + space * 3,
							place.width, space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					highlightColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER_VERTICAL, false) ;

			SpannableString ps8 = TextFormatter.buildChipSpannableByDrawable(getContext(),
					"$ " +
							TextFormatter.formatAmount(getPrizeAmount(3, 5)),
					true,false);
			
			new OutlinedText(this,
					(Activity) getContext(),
					ps8,
					new Bounds(place.x + textWidth("5 "+ getContext().getString(R.string.place) + ": ") +marginW3, place.y + space*3,
							place.width, space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					textColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER_VERTICAL, false);
		}

		// Terms 1 Container
		{
			// The first terms block is a caption row followed by a centred "buy-in: $ amount"
			// line, with the label and the value placed side by side inside a wrap-content layout.
			Bounds terms1Out = zones.get("shootout_start_terms1_zone").image;

		

			new OutlinedText(this, (Activity) getContext(),
					getContext().getString(R.string.termsofshootout) + ":",
					new Bounds(terms1Out.x, terms1Out.y, terms1Out.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, textColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER, false);

			// This container takes the zone's area below the caption row, so the buy-in line is
			// centred in the remaining height.
			RelativeLayout container = new RelativeLayout(getContext());
			LayoutParams containerParams = new LayoutParams(
					terms1Out.width, terms1Out.height - space);
			containerParams.setMargins(terms1Out.x, terms1Out.y + space, 0, 0);
			container.setLayoutParams(containerParams);
			addView(container);

			RelativeLayout playbuttonHor = new RelativeLayout(getContext());
			LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params3.addRule(RelativeLayout.CENTER_IN_PARENT);
			playbuttonHor.setLayoutParams(params3);
			container.addView(playbuttonHor);

			// Label
			int labelW = textWidth(getContext().getString(R.string.buyin)
					+ ": ");
			// The label box width is exactly the measured text width, so the value's box can start
			// at x = `labelW` inside the centred inner layout.
			new OutlinedText(playbuttonHor, (Activity) getContext(),
					getContext().getString(R.string.buyin) + ": ", new Bounds(
							0, 0, labelW, terms1Out.height - space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					highlightColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER_VERTICAL, false);

			// Value
			int valueW = textWidth("$ " + TextFormatter.formatAmount(buyInAmount)
					+ "   ");
			
			 // The value box width was measured from the amount plus three trailing spaces, while
			 // the spannable shown here is built from the amount without them, leaving extra width
			 // after the visible text.
			 SpannableString ps9 = TextFormatter.buildChipSpannableByDrawable(getContext(),
					"$ " +
							TextFormatter.formatAmount(buyInAmount),
					true,false);

			 new OutlinedText(playbuttonHor,
					(Activity) getContext(),
					ps9,
					new Bounds(labelW, 0, valueW, terms1Out.height - space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					textColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER_VERTICAL, false) ;
			


		}

		// Terms 2 Container
		{
			// The second and third terms blocks each have a caption row and one descriptive text
			// line below it, centred in the rest of the zone.
			Bounds terms2out = zones.get("shootout_start_terms2_zone").image;

		

			new OutlinedText(this, (Activity) getContext(),
					getContext().getString(R.string.termsofshootout) + ":",
					new Bounds(terms2out.x, terms2out.y, terms2out.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, textColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER, false);


			// The description takes the zone height minus the caption row, so text that wraps onto
			// several lines still stays within the zone.
			new OutlinedText(this,
					(Activity) getContext(),
					getContext().getString(R.string.winintour1),
					new Bounds(terms2out.x, terms2out.y + space, terms2out.width,
							terms2out.height - space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					highlightColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER, false);
		}

		// Terms 3 Container
		{
			Bounds terms3out = zones.get("shootout_start_terms3_zone").image;

		

			new OutlinedText(this, (Activity) getContext(),
					getContext().getString(R.string.termsofshootout) + ":",
					new Bounds(terms3out.x, terms3out.y, terms3out.width,
							space), TextSize.dp24,
					sTextOutline.StrokeType.type_8, textColor,
					Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER, false);

			new OutlinedText(this,
					(Activity) getContext(),
					getContext().getString(R.string.winintour2),
					new Bounds(terms3out.x, terms3out.y + space, terms3out.width,
							terms3out.height - space),
					TextSize.dp24, sTextOutline.StrokeType.type_8,
					highlightColor, Color.BLACK,FontCache.getCalibriBold((Activity) getContext()),

					Gravity.CENTER, false);
		}
	}

	/**
	 * Attaches one listener per start button, each given this view. Only the current button
	 * instances receive listeners, which is why `setTour` calls this again after rebuilding them.
	 */
	private void setListeners()
	{
		sLog.log("set listeners to shootout view");
		// The null checks allow this to run before a given button has been created.
		if (tourLayout != null)
		{
			tourLayout.setOnClickListener(new SelectOneListener(this));
		}
		if (startButton2 != null)
		{
			startButton2.setOnClickListener(new SelectTwoListener(this));
		}
		if (startButton3 != null)
		{
			startButton3.setOnClickListener(new SelectThreeListener(this));
		}
	}
}
