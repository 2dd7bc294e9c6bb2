/*
 * Builds a pill-shaped banner, centred horizontally, that announces an achievement. The banner
 * holds an icon, a line with the achievement message, a present label, and the reward amount
 * formatted as chips. The constructor derives a size unit from the display height before
 * buildLayout runs, because every size in the layout depends on it. The children are chained left
 * to right with RIGHT_OF rules, so each view needs the id of the view before it.
 */
package com.app.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceLoader;
import com.app.ui.TextFormatter;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.R;

public class AchievementNotification extends RelativeLayout {
    /**
     * Base size unit in pixels: the banner height is twice it, the corner radius equals it, and
     * the top margin is a quarter of it. The constructor replaces the initial 40.
     */
    private float scale = 40;
    private long amount;
    private String message;

    public AchievementNotification(Context context, String message, long amount) {
        super(context);

        // The stored message gets a trailing period and space, and buildLayout appends this field,
        // not the raw argument, after the heading text.
        this.message = message + ". ";
        this.amount = amount;

        WindowManager wn = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = wn.getDefaultDisplay();
        int height = d.getHeight();

        int standardHeight = 480;

        // Integer arithmetic truncates before the result becomes a float. A 720 px display gives
        // 33; an 800 px display gives 17600/480 = 36, which makes a 72 px banner with radius 36
        // and a 9 px top margin.
        scale = (22 * height) / (standardHeight);
        sLog.log("achievwment h=" + scale);

        buildLayout();
    }

    private void buildLayout() {
        // Only the height is fixed; the width wraps the chained children.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ((int) scale) * 2);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, (int) scale / 4, 0, 0);
        setLayoutParams(lp);

        GradientDrawable backgroundDrawable = (GradientDrawable) this.getContext().getResources().getDrawable(R.drawable.notificationground);
        // Eight radii give x and y for all four corners. Each equals half the 2·scale banner
        // height, so both ends become semicircles.
        backgroundDrawable.setCornerRadii(new float[]{scale, scale, scale, scale, scale, scale, scale, scale});

        ResourceLoader.applyBackground(this, backgroundDrawable);

        // Ids start at 1 and increase once per chained child so that each RIGHT_OF rule points at
        // its left neighbour. The amount view gets no id because nothing is placed to its right.
        int id = 1;

        // The bounds are loaded only for the icon's size; the bitmap is loaded separately from the
        // same path and stretched to those bounds by FIT_XY.
        Bounds ikonka = ResourceLoader.loadPopup((Activity) getContext(), "/Notifications/images/notice_achievement_icon.png");
        // Used as both left and right margin, this puts the icon's centre exactly scale pixels
        // from the banner's left edge. With scale 36 and an icon width of 40, the margin is 16 and
        // the centre sits at 16+20 = 36.
        int ikona = (int) (scale - (ikonka.width / 2));

        android.widget.RelativeLayout.LayoutParams lpIcon = null;

        ImageView iconAchievement = new ImageView(getContext());
        lpIcon = new RelativeLayout.LayoutParams(ikonka.width, ikonka.height);
        lpIcon.setMargins(ikona, 0, ikona, 0);
        lpIcon.addRule(RelativeLayout.CENTER_VERTICAL);
        iconAchievement.setLayoutParams(lpIcon);
        iconAchievement.setScaleType(ScaleType.FIT_XY);
        iconAchievement.setImageBitmap(ResourceLoader.loadPopupBitmap((Activity) getContext(), "/Notifications/images/notice_achievement_icon.png"));

        iconAchievement.setId(id);
        id++;

        addView(iconAchievement);

        TextView congratztexttView = new TextView(getContext());

        RelativeLayout.LayoutParams lpCongratz = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpCongratz.addRule(RelativeLayout.CENTER_VERTICAL);
        lpCongratz.addRule(RelativeLayout.RIGHT_OF, iconAchievement.getId());

        congratztexttView.setLayoutParams(lpCongratz);
        congratztexttView.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
        // All three text views use the same 24-unit size conversion through PokerTextSize, so the
        // chained texts line up at one size.
        congratztexttView.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
        congratztexttView.setTextColor(Color.WHITE);
        congratztexttView.setText(getResources().getString(R.string.newachievement) + " " + message);
        congratztexttView.setId(id);
        id++;

        addView(congratztexttView);

        TextView textView = new TextView(getContext());

        RelativeLayout.LayoutParams lpMessage = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpMessage.addRule(RelativeLayout.CENTER_VERTICAL);
        lpMessage.addRule(RelativeLayout.RIGHT_OF, congratztexttView.getId());

        textView.setLayoutParams(lpMessage);
        textView.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
        textView.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
        textView.setTextColor(Color.WHITE);
        // The leading spaces widen the gap after the message, since this view has no margin of its
        // own.
        textView.setText("     " + getResources().getString(R.string.present));
        textView.setId(id);
        id++;

        addView(textView);

        TextView amountTextView = new TextView(getContext());

        RelativeLayout.LayoutParams layoutParamsAmount = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsAmount.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParamsAmount.addRule(RelativeLayout.RIGHT_OF, textView.getId());
        layoutParamsAmount.setMargins(0, 0, 0, 0);
        amountTextView.setLayoutParams(layoutParamsAmount);
        // A single line keeps the amount from wrapping when the row runs out of width.
        amountTextView.setSingleLine();
        amountTextView.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
        amountTextView.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));

        amountTextView.setTextColor(0xff88ff88);

        // The amount is wrapped in a dollar sign and padding spaces, then turned into a spannable
        // by TextFormatter at the same text size as its neighbours.
        amountTextView.setText(TextFormatter.buildChipSpannableByScale(getContext(), " $" + amount + "   ", PokerTextSize.pxFromSp(getContext(), 24), false));

        addView(amountTextView);

    }

}
