/*
 * Shows a loading indicator: a ground image, a rotor image that spins without end, and four suit
 * images stacked at the rotor's centre. Each suit set scales horizontally from 0 to full width in
 * 400 ms and back to 0 over the next 400 ms. When the set ends, onAnimationEnd posts a
 * LoaderEndTask, which runs nextSuit on the UI thread. nextSuit hides all four suits, then shows
 * and animates the next index, wrapping from 3 to 0. The rotor bitmap, suit drawables and latest
 * suit set are static, so they load once and are shared by all instances. removeViews stops the
 * animations and takes all six views out of the layout.
 */
package com.app.animation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.ui.ImageViewFactory;
import com.app.ui.LayoutHelper;
import com.app.ui.VisibilityUtil;
import com.zenvevel.newPoker.MyApp;

public class LoaderAnimation implements Animation.AnimationListener {

	/**
	 * Loaded on the first setUp with that instance's activity; index 0 is heart, 1 diamond, 2 club
	 * and 3 spade.
	 */
	private static Drawable[] suitDrawables;
	Activity activity;
	/**
	 * Replaced by each createSuitAnimation call, so it holds only the latest set.
	 */
	private static AnimationSet suitAnimationSet;
	/**
	 * Loaded lazily by loadRotor; its size also sets the bounds of the ground, the rotor and the
	 * suit area.
	 */
	private static Bitmap rotorBitmap;
	private RelativeLayout layout;
	private ImageView rotorView;
	private ImageView groundView;
	private ImageView[] suitViews;
	/**
	 * These hold the suit image's full width and height in pixels; their halves are used as scale
	 * pivots.
	 */
	private float suitCenterX = 0, suitCenterY = 0;
	/**
	 * Index of the suit currently shown, from 0 to 3.
	 */
	private int suitIndex = 0;

	public LoaderAnimation(Activity p_Activity, RelativeLayout p_Layout) {
		// Places the loader at layout position 0,0.
		setUp(p_Activity, p_Layout, 0, 0);
	}

	/**
	 * Loads the rotor if needed, so callers can size their layout before constructing a loader;
	 * getRotorHeight works the same way.
	 */
	public static int getRotorWidth(Activity p_Activity) {
		loadRotor(p_Activity);
		return rotorBitmap.getWidth();
	}
	public static int getRotorHeight(Activity p_Activity) {
		loadRotor(p_Activity);
		return rotorBitmap.getHeight();
	}
	
	private static void loadRotor(Activity p_Activity) {
		if (rotorBitmap == null) {
			String fileName = "/Loader/images/load_animation_rotor.png";
			rotorBitmap = ResourceLoader.loadPopupBitmap(p_Activity, fileName);
		}
	}
	
	private void setUp(Activity p_Activity, RelativeLayout p_Layout, int p_X, int p_Y) {

		this.activity = p_Activity;
		this.layout = p_Layout;

		// loadSuitDrawables reads the activity field, so it must run after the assignment above.
		if (suitDrawables == null) {
			loadSuitDrawables();
		}
		loadRotor(p_Activity);
		Bitmap rotorBitmap = LoaderAnimation.rotorBitmap;

		float rotorWidth = rotorBitmap.getWidth();
		float rotorHeight = rotorBitmap.getHeight();

		// One box sized to the rotor is shared by the ground and rotor views, so the ground sits
		// exactly under the rotor.
		Bounds bounds = new Bounds(p_X, p_Y, (int) rotorWidth, (int) rotorHeight);

		String groundFileName = "/Loader/images/load_animation_ground.png";
		Drawable groundImage = ResourceLoader.loadPopupDrawable(p_Activity, groundFileName);
		groundView = ImageViewFactory.createImageView(p_Activity, bounds, groundImage);

		// The ground is added before the rotor, so the rotor draws on top of it.
		p_Layout.addView(groundView);

		rotorView = new ImageView(p_Activity);
		RelativeLayout.LayoutParams layoutParams = LayoutHelper.toLayoutParams(bounds);
		rotorView.setLayoutParams(layoutParams);
		rotorView.setImageBitmap(rotorBitmap);

		p_Layout.addView(rotorView);

		// Pivots at half the width and height turn the rotor about its centre. 2000 ms per turn
		// with a LinearInterpolator gives a constant speed, and INFINITE repeats until
		// clearAnimation in removeViews.
		RotateAnimation rotor = AnimationFactory.createRotateAnimation(0, 360, rotorWidth / 2f, rotorHeight / 2f, 2000, 0,
				true);
		rotor.setRepeatCount(Animation.INFINITE);
		rotor.setInterpolator(new LinearInterpolator());
		rotorView.startAnimation(rotor);
		
		layoutSuits(bounds);
	}

	private void layoutSuits(Bounds p_Bounds) {
		
		
		Bitmap s = ResourceLoader.loadPopupBitmap(activity, "/Loader/images/load_animation_spade.png");
		suitCenterX = s.getWidth();
		suitCenterY = s.getHeight();
		// Centres the suit box in the rotor box; for example, a 100x100 rotor at 0,0 with a 40x40
		// suit gives suit bounds 30,30,40,40.
		Bounds suitBounds = new Bounds(p_Bounds.x + (p_Bounds.width - (int) suitCenterX) / 2, p_Bounds.y
				+ (p_Bounds.height - (int) suitCenterY) / 2, (int) suitCenterX, (int) suitCenterY);
		suitViews = new ImageView[4];
		for (int i = 0; i < 4; i++) {
			ImageView suit = new ImageView(activity);
			RelativeLayout.LayoutParams l = LayoutHelper.toLayoutParams(suitBounds);
			suit.setLayoutParams(l);
			suit.setImageDrawable(suitDrawables[i]);

			layout.addView(suit);

			suitViews[i] = suit;
			// All four suits start hidden; nextSuit makes one visible at a time.
			suitViews[i].setVisibility(VisibilityUtil.toVisibility(false));
		}
		// The first set starts on index 0, and its end triggers nextSuit.
		suitViews[0].startAnimation(createSuitAnimation());
	}

	/**
	 * Each call builds a new set: scaleIn goes from 0 to 1 in X over 400 ms, then scaleOut goes
	 * from 1 to 0 starting at 400 ms, both about the suit centre with Y fixed at 1. The whole set
	 * lasts 800 ms and reports its end to this listener.
	 */
	private AnimationSet createSuitAnimation() {

		if( suitAnimationSet!= null ) {
		}
		suitAnimationSet = new AnimationSet(true);
		ScaleAnimation scaleIn = AnimationFactory.createScaleAnimation(0, 1f, 1f, 1f, suitCenterX / 2, suitCenterY / 2, 400, 0, false);
		ScaleAnimation scaleOut = AnimationFactory.createScaleAnimation(1f, 0, 1f, 1f, suitCenterX / 2, suitCenterY / 2, 400, 400, false);
		// Overrides the false passed to the factory, so each child keeps its end scale within the
		// set.
		scaleIn.setFillAfter(true);
		scaleOut.setFillAfter(true);
		suitAnimationSet.addAnimation(scaleIn);
		suitAnimationSet.addAnimation(scaleOut);
		suitAnimationSet.setAnimationListener(this);
		return suitAnimationSet;
	}

	/**
	 * Any exception during teardown is caught and passed to MyApp.reportException instead of being
	 * thrown.
	 */
	public void removeViews() {
		try {
			rotorView.clearAnimation();
			for (int i=0;i<4;i++) {
				suitViews[i].clearAnimation();
				layout.removeView(suitViews[i]);
			}
			layout.removeView(groundView);
			layout.removeView(rotorView);
		} catch (Exception e) {
			MyApp.reportException(e);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posting runs nextSuit after the animation callback returns, through LoaderEndTask and
		// then activity.runOnUiThread.
		Runnable task = new LoaderEndTask(this);
		layout.post(task);
	}

	final void nextSuit() {
		for( int i=0;i<4;i++ ){
			suitViews[i].setVisibility(VisibilityUtil.toVisibility(false));
		}
		// Wraps after index 3 back to 0, so the suits cycle 0, 1, 2, 3, 0 and so on.
		if (suitIndex >= 3) {
			suitIndex = 0;
		} else {
			suitIndex++;
		}
		suitViews[suitIndex].setVisibility(VisibilityUtil.toVisibility(true));
		suitViews[suitIndex].startAnimation(createSuitAnimation());
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	private void loadSuitDrawables() {
		suitDrawables = new Drawable[4];
		String fileName = "/Loader/images/load_animation_heart.png";
		suitDrawables[0] = ResourceLoader.loadPopupDrawable(activity, fileName);
		fileName = "/Loader/images/load_animation_diamond.png";
		suitDrawables[1] = ResourceLoader.loadPopupDrawable(activity, fileName);
		fileName = "/Loader/images/load_animation_club.png";
		suitDrawables[2] = ResourceLoader.loadPopupDrawable(activity, fileName);
		fileName = "/Loader/images/load_animation_spade.png";
		suitDrawables[3] = ResourceLoader.loadPopupDrawable(activity, fileName);
	}
}
