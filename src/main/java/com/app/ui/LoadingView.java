/*
 * Full-screen loading screen: a centered progress bar with a percentage label above it, a title
 * and a spinning loader above that, and below it a tip that prev and next buttons page through.
 * Text sizes scale with a factor taken from screen height and density. Progress runs in two stages
 * set by setState: stage 1 fills the first 5%, and any other stage maps loaded/total onto the
 * remaining 95%. Callers therefore set the stage and total before reporting loaded amounts.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.animation.LoaderAnimation;
import com.app.loader.LocalDataStore;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.zenvevel.newPoker.R;

public class LoadingView extends RelativeLayout 
{
	private RelativeLayout progressTrack, progressFill;
	private TextView progressText, adviceText, titleText;
	/**
	 * total is the size of the current stage; barWidth is the progress track width, 10 px narrower
	 * than the 80% wide frame.
	 */
	private int total, barWidth;
	private int width, height;
	private int stage = 1;
	private String[] adviceList;
	private int adviceIndex;
	/**
	 * Next id for child views that others are positioned against; buildViews hands out 1 to 4.
	 */
	private int nextId;
	private float textScale;
	private float progressFraction;
	private String loadingLabel;
	private String progressString;

	public LoadingView(Context context, int width, int height) 
	{
		super(context);
		nextId = 1;
		adviceIndex = 0;
		stage = 1;
		textScale = 1;
		progressFraction = 0;
		progressString = "";

		this.width = width;
		this.height = height;
		
		// Example: a 1000 px wide screen gives an 800 px frame and a 790 px track.
		this.barWidth = (int) (width * 0.8 - 10);
		
		// Must be computed before buildViews, which multiplies every text size by it.
		textScale = getK();
		buildViews();
		
		adviceList = this.getResources().getStringArray(R.array.advicelist);
		// Random start in 0..length-2, so the last tip is never the first one shown; a one-tip
		// list starts at 0.
		adviceIndex = (int) (Math.random() * (adviceList.length - 1));
		
		// A step of 0 keeps the index and only shows that tip.
		setAdvice(0);
	}
	
	public void setAdvice(int inc)
	{
		// Any positive or negative step moves by exactly one, whatever its size.
		if (inc > 0) adviceIndex ++;
		if (inc < 0) adviceIndex --;
		
		// Wraps both ways: stepping back from 0 goes to the last tip, and stepping forward past
		// the last goes to 0.
		if (adviceIndex < 0) adviceIndex = adviceList.length-1;
		if (adviceIndex > (adviceList.length-1)) adviceIndex = 0;
		
		adviceText.setText(adviceList[adviceIndex]);
	}
	
	public void setTotalSize(int total)
	{
		// Because loaded is 0, this redraws the previous text and fraction unchanged.
		this.total = total;
		setLoadedSize(0);
	}
	
	public void setLoadedSize(int loaded)
	{
		// The first stage fills the first 5% of the bar, the second stage the remaining 95%
		if (total != 0 && loaded != 0)
			if (stage == 1)
			{
				// Example with total 200 and loaded 100: stage 1 gives 2% (2.5 truncated) and
				// fraction 0.025; any other stage gives 52% and fraction 0.525.
				progressString = loadingLabel+" "+((int)(loaded/(float)total*5))+"%";
				progressFraction = loaded/(float)total*0.05f;
			}
			else
			{
				progressString = loadingLabel+" "+((int)(loaded/(float)total*95+5))+"%";
				progressFraction = 0.05f+loaded/(float)total*0.95f;
			}
		
		progressText.setText(progressString);
		// The fill is at least 30 px wide even at zero progress; with a 790 px track and fraction
		// 0.525 it is 30 + 760 × 0.525 = 429 px.
		LayoutParams lp = new LayoutParams((int) (30+(float)(barWidth-30) * progressFraction),30);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		progressFill.setLayoutParams(lp);
	}
	
	public void setTitle(String text)
	{
		titleText.setText(text);
	}
	
	public void setState(int stage)
	{
		this.stage = stage;
		// The label is set only here, so before the first setState the percentage shows with an
		// empty label.
		loadingLabel = this.getResources().getString(R.string.loadgraphics);
	}
	
	/**
	 * Text scale factor: screen height over twice the density, with density floored at 240 dpi.
	 * For 1920 px at 480 dpi it is 2.0; for 800 px at 160 dpi the floor gives 800 / 480 ≈ 1.67.
	 */
	private float getK()
	{
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
	
	    Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    
	    float dpi = (float)dm.densityDpi;
	    if (dpi < 240) dpi = 240;
	    float height = display.getHeight();
	    sLog.log("load text K="+(height/(2*dpi))+" h="+height+" dpi="+dpi);
	    return height/(2*dpi);
	}
	
	private void buildViews()
	{
		setBackgroundResource(R.drawable.bluegrad);

		//Progress bar
		RelativeLayout progressMask = new RelativeLayout(getContext());
		// The frame is 80% of the width and 40 px tall; the 30 px track centered over it leaves a
		// 5 px border on every side.
		LayoutParams lp = new LayoutParams((int) (width * 0.8),40);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressMask.setLayoutParams(lp);
		progressMask.setBackgroundResource(R.drawable.stroke);
		progressMask.setId(nextId);
		nextId++;
		addView(progressMask);
		
		// The track holds the fill, so the fill's ALIGN_PARENT_LEFT makes it grow from the track's
		// left edge.
		progressTrack = new RelativeLayout(getContext());
		lp = new LayoutParams(barWidth,30);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressTrack.setLayoutParams(lp);
		addView(progressTrack);
		
		progressFill = new RelativeLayout(getContext());
		lp = new LayoutParams(barWidth,30);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		progressFill.setLayoutParams(lp);
		progressFill.setBackgroundResource(R.drawable.progressbar);
		progressTrack.addView(progressFill);
		
		RelativeLayout adviceLayout = new RelativeLayout(getContext());
		lp = new LayoutParams(-1,-1);
		// The tips area takes the rest of the screen below the frame.
		lp.addRule(RelativeLayout.BELOW, progressMask.getId());
		adviceLayout.setLayoutParams(lp);
		addView(adviceLayout);
		
		adviceText = new TextView(getContext());
		lp = new LayoutParams((int) (width*0.6),LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		adviceText.setLayoutParams(lp);
		adviceText.setTextColor(0xffffffff);
		adviceText.setTextSize(18*this.textScale);
		adviceText.setText("");
		adviceText.setTypeface(FontCache.getCalibri((Activity)this.getContext()));
		adviceText.setGravity(Gravity.CENTER);
		adviceText.setId(nextId);
		nextId++;
		adviceLayout.addView(adviceText);
		
		Button buttonPrev = new Button(getContext());
		lp = new LayoutParams(width/10,LayoutParams.WRAP_CONTENT);
		// Positioned against adviceText's id, which must be set before these rules are added.
		lp.addRule(RelativeLayout.LEFT_OF, adviceText.getId());
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		buttonPrev.setLayoutParams(lp);
		buttonPrev.setTextColor(0xffffffff);
		buttonPrev.setTextSize(40*this.textScale);
		buttonPrev.setText("<");
		buttonPrev.setTypeface(FontCache.getCalibriBold((Activity)this.getContext()),Typeface.BOLD);
		
	    buttonPrev.setBackgroundColor(0x00FFFFFF);
		buttonPrev.setGravity(Gravity.CENTER);
		adviceLayout.addView(buttonPrev);
		buttonPrev.setOnClickListener(new PrevAdviceListener(this));
		
		Button buttonNext = new Button(getContext());
		lp = new LayoutParams(width/10,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.RIGHT_OF, adviceText.getId());
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		buttonNext.setLayoutParams(lp);
		buttonNext.setTextColor(0xffffffff);
		buttonNext.setTextSize(40*this.textScale);
		buttonNext.setText(">");
		buttonNext.setTypeface(FontCache.getCalibriBold((Activity)this.getContext()),Typeface.BOLD);
		buttonNext.setBackgroundColor(0x00FFFFFF);
		buttonNext.setGravity(Gravity.CENTER);
		adviceLayout.addView(buttonNext);
		buttonNext.setOnClickListener(new NextAdviceListener(this));
		
		
		// Empty until setState supplies the label text.
		loadingLabel = "";
		progressText = new TextView(getContext());
		lp = new LayoutParams(width,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE, progressMask.getId());
		progressText.setLayoutParams(lp);
		progressText.setTextColor(0xffffffff);
		progressText.setTextSize(18*this.textScale);
		progressText.setText(loadingLabel);
		progressText.setTypeface(FontCache.getCalibri((Activity)this.getContext()));
		progressText.setGravity(Gravity.CENTER);
		progressText.setId(nextId);
		nextId++;
		addView(progressText);
		
		LocalDataStore lds = new LocalDataStore(getContext());
		titleText = new TextView(getContext());
		lp = new LayoutParams(width,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE, progressText.getId());
		lp.setMargins(0, 5, 0, 5);
		titleText.setLayoutParams(lp);
		titleText.setTextColor(0xffffffff);
		titleText.setTextSize(36*this.textScale);
		// The first-start flag is cleared as soon as it is read, so the first-start title appears
		// on one loading screen only; later ones show the update title.
		if (lds.isFirstStart())
		{
			lds.setFirstStart(false);
			titleText.setText(R.string.firststart);
		}
		else
			titleText.setText(R.string.gameupdate); 
		titleText.setTypeface(FontCache.getCalibriBold((Activity)this.getContext()));
		titleText.setGravity(Gravity.CENTER);
		titleText.setId(nextId);
		nextId++;
		addView(titleText);
		
		// Rotor area sized by LoaderAnimation and placed above the title; the LoaderAnimation
		// created below fills it.
		RelativeLayout rotorLayout = new RelativeLayout(getContext());
		lp = new LayoutParams(LoaderAnimation.getRotorWidth((Activity)this.getContext()),LoaderAnimation.getRotorHeight((Activity)this.getContext()));
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.addRule(RelativeLayout.ABOVE,titleText.getId());
		rotorLayout.setLayoutParams(lp);
		addView(rotorLayout);
		
		new LoaderAnimation((Activity)this.getContext(),rotorLayout);
	}
}
