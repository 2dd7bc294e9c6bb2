/*
 * Shows a level-up banner: an icon, the level number, and a progress bar that fills in small steps
 * until it is swapped for a new-level label. The constructor derives the starting progress and
 * stopping threshold from amount, sizes everything from the display height, and builds the views.
 * While the view is attached, a java.util.Timer runs a TickTask every 50 ms on its own thread.
 * Each tick posts the shared ProgressUpdater to the UI thread, which advances progress by one and,
 * at the stopping conditions, calls cancelTimer. Detaching cancels the timer and timerPending
 * restarts it on the next attach, keeping the progress reached so far.
 */
package com.app.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceLoader;
import com.app.ui.TextFormatter;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.R;

import java.util.Timer;

public class LevelNotification extends RelativeLayout {
    private float scale = 40;
    private int textWidth;
    /**
     * These fields are package-private because ProgressUpdater reads and changes them on every
     * step.
     */
    int level;
    private int remainder;
    int threshold;
    int progress = 0;
    int maxProgress = 100;
    ProgressBar progressBar;
    TextView levelText;
    TextView levelLabel;
    private Timer timer;
    /**
     * Volatile so a write is visible to whichever thread reads the flag next.
     */
    private volatile boolean timerRunning;
    /**
     * True at start so the first attach starts the timer. onDetachedFromWindow sets it again only
     * if the timer was still running, so a finished animation is not restarted.
     */
    private boolean timerPending = true;
    /**
     * A single updater instance is reused for every post from the timer thread.
     */
    private Runnable updater = new ProgressUpdater(this);

    public LevelNotification(Context context, int amount) {
        super(context);

        // amount is split into a level and a remainder that picks the starting fill: 1 starts at
        // 0, 2 at 33 and 0 at 66. For example, 7 gives level 2 starting at 0, and 9 gives level 3
        // starting at 66.
        level = amount / 3;
        remainder = amount % 3;

        if (remainder != 0) {
            progress = ((remainder - 1) * 33);
        } else {
            progress = 66;

        }

        // Starts at 0 and 33 give thresholds 34 and 67, below 80, where ProgressUpdater stops the
        // bar partly full. A start of 66 gives 100, so the bar runs past full and the label swap
        // happens.
        threshold = progress + 34;

        WindowManager wn = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = wn.getDefaultDisplay();
        int height = d.getHeight();

        int standardHeight = 480;
        // Integer scale as in the achievement banner; a 480 px display gives 22.
        scale = (22 * height) / (standardHeight);
        sLog.log("lvl h=" + scale);

        buildLayout();
        // The animation starts when the view is attached, and is paused while it is detached.
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting here rather than in the constructor keeps the timer from running before the
        // view is shown.
        if (timerPending) {
            timerPending = false;
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a running timer is cancelled and marked pending. The progress field keeps its
        // value, so the next attach resumes from the same step with a new Timer.
        if (timerRunning) {
            cancelTimer();
            timerPending = true;
        }
        super.onDetachedFromWindow();
    }

    public void setProgressValue(int p) {
        progressBar.setProgress(p);
    }

    final void cancelTimer() {
        // The flag is cleared before cancelling, and any exception from cancel is reported instead
        // of thrown.
        timerRunning = false;
        try {
            timer.cancel();

        } catch (Exception e) {
            MyApp.reportException(e);
        }

    }

    private void startTimer() {
        timer = new Timer();
        timerRunning = true;
        // No initial delay and a 50 ms period give about 20 steps a second. Going from 66 past 105
        // takes 40 steps, roughly 2 seconds.
        timer.schedule(new TickTask(this), 0, 50);

    }

    final void scheduleUpdate() {
        // This is called from the timer thread, so post hands the view updates to the UI thread.
        post(updater);
    }

    private void buildLayout() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ((int) scale) * 2);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, (int) scale / 4, 0, 0);
        setLayoutParams(lp);

        GradientDrawable backgroundDrawable = (GradientDrawable) this.getContext().getResources().getDrawable(R.drawable.notificationground);
        backgroundDrawable.setCornerRadii(new float[]{scale, scale, scale, scale, scale, scale, scale, scale});

        ResourceLoader.applyBackground(this, backgroundDrawable);

        int id = 1;

        RelativeLayout.LayoutParams lpIcon = null;

        Bounds ikonka = ResourceLoader.loadPopup((Activity) getContext(), "/Notifications/images/notice_level_icon.png");
        int ikona = (int) (scale - (ikonka.width / 2));

        ImageView iconLevel = new ImageView(getContext());
        lpIcon = new RelativeLayout.LayoutParams(ikonka.width, ikonka.height);
        lpIcon.setMargins(ikona, 0, ikona, 0);
        lpIcon.addRule(RelativeLayout.CENTER_VERTICAL);
        iconLevel.setLayoutParams(lpIcon);
        iconLevel.setScaleType(ScaleType.FIT_XY);
        iconLevel.setImageBitmap(ResourceLoader.loadPopupBitmap((Activity) getContext(), "/Notifications/images/notice_level_icon.png"));
        iconLevel.setId(id);
        id++;

        addView(iconLevel);

        levelText = new TextView(getContext());

        // The width is fixed to that of "9999" at the number's text size, so numbers up to four
        // digits fit and the row does not shift when the number changes.
        RelativeLayout.LayoutParams lpLevel = new RelativeLayout.LayoutParams((int) (TextFormatter.measureTextWidth("9999", PokerTextSize.pxFromSp(getContext(), 28), getContext())), LayoutParams.WRAP_CONTENT);
        lpLevel.addRule(RelativeLayout.CENTER_VERTICAL);
        lpLevel.addRule(RelativeLayout.RIGHT_OF, iconLevel.getId());
        lpLevel.setMargins(ikona, 0, ikona, 0);
        levelText.setLayoutParams(lpLevel);
        levelText.setSingleLine();
        levelText.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
        levelText.setTextSize(PokerTextSize.pxFromSp(getContext(), 28));
        levelText.setTextColor(0xffe6e6be);

        // With remainder 0, the previous level is shown first and ProgressUpdater writes the new
        // level once the bar overflows. Amount 9 shows 2, then 3.
        if (remainder == 0) {
            levelText.setText(" " + String.valueOf(level - 1) + " ");
        } else {
            levelText.setText(" " + String.valueOf(level) + " ");
        }

        levelText.setId(id);
        id++;

        levelText.setGravity(Gravity.CENTER);

        addView(levelText);

        // The container and the progress bar both sit to the right of the number with the same
        // margins, so they occupy the same spot; only one of them is visible at a time.
        RelativeLayout container = new RelativeLayout(getContext());

        RelativeLayout.LayoutParams lpMessage = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpMessage.addRule(RelativeLayout.CENTER_VERTICAL);
        lpMessage.addRule(RelativeLayout.RIGHT_OF, levelText.getId());
        lpMessage.setMargins(ikona, 0, ikona * 3, 0);

        container.setLayoutParams(lpMessage);

        container.setId(id);
        id++;

        addView(container);

        levelLabel = new TextView(getContext());

        RelativeLayout.LayoutParams labelParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParam.addRule(RelativeLayout.CENTER_VERTICAL);
        levelLabel.setLayoutParams(labelParam);
        levelLabel.setSingleLine();
        levelLabel.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
        levelLabel.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
        levelLabel.setTextColor(Color.WHITE);

        levelLabel.setText(getResources().getString(R.string.newlevel) + "   ");

        levelLabel.setId(id);
        id++;

        container.addView(levelLabel);

        // Hidden until the progress animation finishes
        levelLabel.setVisibility(View.INVISIBLE);

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float fpixels = metrics.density;

        // The label's measured width, scaled by display density plus 20, becomes the bar width so
        // the bar and the label take up about the same room.
        textWidth = (int) (TextFormatter.measureTextWidth(levelLabel.getText().toString(), PokerTextSize.pxFromSp(getContext(), 24) * fpixels, getContext()) + 20);

        progressBar = new android.widget.ProgressBar(this.getContext(), null, android.R.attr.progressBarStyleHorizontal);

        // The bar's height is fixed at 30 px whatever the display size.
        android.widget.RelativeLayout.LayoutParams lpProgress = new RelativeLayout.LayoutParams(textWidth, 30);

        lpProgress.setMargins(ikona, 0, ikona * 3, 0);
        lpProgress.addRule(RelativeLayout.RIGHT_OF, levelText.getId());
        lpProgress.addRule(RelativeLayout.CENTER_VERTICAL);

        progressBar.setLayoutParams(lpProgress);
        // The maximum of 100 matches maxProgress, which ProgressUpdater compares against.
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.levelprogress));

        addView(progressBar);

    }

}
