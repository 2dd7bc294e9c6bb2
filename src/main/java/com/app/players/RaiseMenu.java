/*
 * Builds a hidden raise panel over a parent layout and turns a slider position into a bet amount.
 * The constructor puts the images and an outlined label inside a scroll view that cannot be
 * scrolled by hand, so updateLabel moves the content with scrollTo. setRaiseRange stores the
 * limits that show and computeRaise read. bindButtons wires the open button to show, the touch
 * zone to a SliderTouchListener and the info image to the confirming listener. Those listeners
 * share the visible and dismissed flags.
 */
package com.app.players;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.ui.ImageViewFactory;
import com.app.ui.LayoutHelper;
import com.app.ui.LockableScrollView;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.TouchImageButton;
import com.app.ui.VisibilityUtil;
import com.app.ui.sTextOutline;

import java.util.Hashtable;

import simple_client.models.PlayerAction;

public class RaiseMenu
{
  /**
   * Exponent of the curve in computeRaise; with 2, small movements near the bottom of the slider
   * change the raise slowly.
   */
  private final double raiseFactor = 2;
  private final int allInPercent = 94;

  long raiseMax = 100;
  long raiseMin;
  long selectedRaise = 0;

  int frameTop;
  int frameBottom;
  int buttonOffset;
  private int extraOffset;
  /**
   * Starts at 1 so the division in computeRaise works before setRaiseRange supplies the table
   * value; it must never be zero.
   */
  private long bigBlind       = 1;
  private boolean straddle;

  RelativeLayout root;
  private Bounds layoutRect;
  private ImageView zoneView;
  private TouchImageButton buttonSet;
  private RelativeLayout contentLayout;
  private ImageView infoView;
  private OutlinedText statusText;
  private LockableScrollView scroller;

  /**
   * visible stops show from resetting the selection while the panel is open; dismissed blocks
   * RaiseConfirmListener after dismiss until the next show.
   */
  boolean visible       = false;
  boolean dismissed     = false;

  public RaiseMenu(Activity activity, Context context, Hashtable<String, ResourceItem> res, RelativeLayout root)
  {
    this.root = LayoutHelper.createLayoutAt(context, new Bounds());


    ImageViewFactory.addImageTo(this.root, activity, context, res.get("rize_ground"));

    ResourceItem infoRes = res.get("rize_info");
    ResourceItem buttonRes = res.get("rize_button");
    Bounds infoRect = Bounds.offset(infoRes.image, 0, 0);
    Bounds buttonRect = Bounds.offset(buttonRes.image, 0, 0);

    ResourceItem barZone = res.get("rize_zone");
    Bounds barRect = Bounds.offset(barZone.image, 0, 0);

    int buttonTop = buttonRect.y;
    layoutRect = new  Bounds();

    this.contentLayout = LayoutHelper.createLayoutAt(context, layoutRect);

    // Centres an image of the info's height on the button: button top minus info top, plus half
    // the height difference. The knob image and the label reuse this shift.
    int deltaY = buttonRect.y - infoRes.image.y + (buttonRect.height - infoRes.image.height) / 2;
    Bounds bAdj = Bounds.copy(infoRes.image);
    bAdj.y += deltaY;

    this.infoView = ImageViewFactory.createImageView(context, bAdj, ResourceLoader.loadPopupDrawable(activity, infoRes.url));
    this.contentLayout.addView(this.infoView);
    this.contentLayout.addView(ImageViewFactory.createImageView(context, buttonRect, ResourceLoader.loadPopupDrawable(activity, buttonRes.url)));

    ResourceItem sliderBtn = res.get("rize_btn");
    bAdj = Bounds.copy(sliderBtn.image);
    bAdj.y += deltaY;

    this.contentLayout.addView(ImageViewFactory.createImageView(context, bAdj, ResourceLoader.loadPopupDrawable(activity, sliderBtn.url)));
    Bounds labelRect = Bounds.copy(infoRect);
    labelRect.width -= res.get("rize_btn").image.width;
    labelRect.y += deltaY;
    this.statusText = new OutlinedText(this.contentLayout, context, "", labelRect, PokerTextSize.TextSize.dp28, sTextOutline.StrokeType.type_8, -256, -16777216, FontCache.getCalibri(activity), 17, false);

    this.frameTop = 0;
    // The slider's travel is the bar height minus the button height, with frameTop at 0.
    this.frameBottom = (0 + (barRect.height - buttonRect.height));
    this.buttonOffset = (-buttonRect.height / 2);

    sLog.log("frame_top == " + this.frameTop);
    sLog.log("frame_bottom == " + this.frameBottom);

    this.scroller = new LockableScrollView(context);
    // Hand scrolling and touch are switched off; the content only moves through scrollTo in
    // updateLabel.
    this.scroller.setScrollingEnabled(false);
    this.scroller.setLayoutParams(LayoutHelper.toLayoutParams(new Bounds()));
    this.scroller.setBackgroundColor(0);
    this.scroller.setVerticalFadingEdgeEnabled(false);
    this.scroller.setVerticalScrollBarEnabled(false);
    this.scroller.setSmoothScrollingEnabled(false);
    this.scroller.setOnClickListener(null);
    this.scroller.setOnTouchListener(null);

    LinearLayout innerLayout = LayoutHelper.createLinearLayout(context, new Bounds(), false);
    innerLayout.addView(this.contentLayout);
    innerLayout.addView(LayoutHelper.createLayoutAt(context, new Bounds()));
    this.scroller.addView(innerLayout);

    this.root.addView(this.scroller);
    this.root.setVisibility(VisibilityUtil.toVisibility(false));

    root.addView(this.root);

    // from equals frameBottom, so the content sits at scroll 0 and shows a zero amount.
    updateLabel(this.frameBottom, 0L, 0.0D, activity, false);

    this.zoneView = ImageViewFactory.createImageView(context, res.get("rize_zone").image, null);
    // Added after the scroller, so it lies above it and receives the slider touches that bindTouch
    // wires.
    this.root.addView(this.zoneView);
  }

  public void detach()
  {
    // show, dismiss and the confirm listener all dereference root, so none of them may run after
    // detach.
    ViewGroup viewParent = (ViewGroup) this.root.getParent();
    viewParent.removeView(this.root);
    this.root = null;
  }

  public void show(boolean playSounds)
  {
    // Ignored while already open, so a second tap on the raise button keeps the current selection.
    if (!this.visible) {
      this.visible = true;
      this.root.setVisibility(VisibilityUtil.toVisibility(true));
      // Each opening starts from the minimum set by the last setRaiseRange call.
      this.selectedRaise = this.raiseMin;
      updateLabel(this.frameBottom, this.selectedRaise, 0.0D, this.root.getContext(), playSounds);
      this.dismissed = false;
    }
  }

  public void bindButtons(TouchImageButton buttons, final boolean playSounds) {
    this.buttonSet = buttons;
    if (this.buttonSet != null) {
      // When the button is expanded, the click goes to its overlay view instead of its image; with
      // null buttons, only the zone and the info image are wired.
      ImageView imageView = this.buttonSet.isExpanded() ? this.buttonSet.getOverlayView() : this.buttonSet.getImageView();
      imageView.setOnClickListener(new RaiseClickListener(this, playSounds));
    }
    bindTouch(this.zoneView, playSounds);

    this.infoView.setOnClickListener(new RaiseConfirmListener(this));
  }

  /**
   * Only stores the values; they take effect at the next show and in each computeRaise call.
   */
  public void setRaiseRange(long raiseMin, long raiseMax, long bigBlind, boolean straddle) {
    sLog.log("raiseMenu", "min=" + raiseMin + " max=" + raiseMax + " bb=" + bigBlind + " sbf=" + straddle);
    this.raiseMin = raiseMin;
    this.raiseMax = raiseMax;
    this.bigBlind = bigBlind;
    this.straddle = straddle;
  }

  public void dismiss() {
    this.dismissed = true;
    this.visible = false;
    this.root.setVisibility(VisibilityUtil.toVisibility(false));
  }

  final void updateLabel(int from, long RaiseAmount, double raiseFactor, Context context, boolean PokerVoiceActing) {
    // The offset is frameBottom minus from: from equal to frameBottom gives 0, and from 0 shifts
    // the content by the full travel.
    this.scroller.scrollTo(0, this.frameBottom - from);
    // Here raiseFactor is on a 0 to 100 scale, unlike the field; above 94 the all-in text replaces
    // the amount.
    if (raiseFactor > 94.0) {
      this.statusText.setText2(PlayerAction.all_in.getText(context));
    } else {
      this.statusText.setText2(TextFormatter.formatShortAmountOption(RaiseAmount, PokerVoiceActing));
    }
  }

  // Maps a slider fraction to a raise amount, rounded to the big blind and never below the minimum raise.
  final long computeRaise(double percent, int position, int extent) {
    long raiseMinFix = this.raiseMin;
    long result;

    // percent is a slider fraction, so anything above 0.94 snaps to raiseMax; negative values
    // throw an Error.
    if (percent * 100.0 > 94.0) {
      result = this.raiseMax;
    } else {
      if ((percent < 0.0) || (percent > 100.0)) {
        throw new Error("percent=" + percent);
      }
      long k = this.raiseMax - raiseMinFix;
      // Quadratic curve: with min 200, max 10000 and percent 0.5, the result is 200 + 9800 * 0.25
      // = 2650.
      long raw = raiseMinFix + (long)(k * Math.pow(percent, this.raiseFactor));

      sLog.log("getRiseDynamic ", "raise_min_fix=" + raiseMinFix
              + " percent_from=" + 0.0
              + " percent_fix=" + percent
              + " percent=" + percent
              + " result=" + raw
              + " delta=" + k
              + " tableBigBlind=" + this.bigBlind);

      // div keeps about three leading digits. 2650 has four, so div is 10. Three digits also give
      // 10. Two digits give 10 only when raw exceeds raiseMin plus eight big blinds and raiseMax
      // does not have two digits.
      int div = 1;
      int digitCount = String.valueOf(raw).length();

      if ((digitCount == 2) && (String.valueOf(this.raiseMax).length() != 2)
              && (raw > this.raiseMin + this.bigBlind * 4 * 2L)) {
        div = 10;
      }

      if (digitCount == 3) {
        div = 10;
      }

      if (digitCount > 3) {
        int trade = digitCount - 3;
        div = (int) Math.pow(10, trade);
      }

      // Truncates to div, then down to a multiple of bigBlind: 2650 / 10 * 10 stays 2650, and with
      // bigBlind 100 it becomes 2600.
      long rounded = raw / div * div / this.bigBlind * this.bigBlind;
      if (this.straddle) {
        // With straddle, half a big blind is added after rounding, for example 50 for a big blind
        // of 100.
        rounded += this.bigBlind / 2L;
      }

      sLog.log("getRiseDynamic ", "result=" + rounded
              + " tableBigBlind=" + this.bigBlind
              + " raise_min=" + this.raiseMin);

      // roundRaise then cuts 2600 to 2000; any result below raiseMin is set back to raiseMin.
      long coarse = roundRaise(rounded);
      result = coarse < this.raiseMin ? this.raiseMin : coarse;
    }
    return result;
  }

  private void bindTouch(ImageView view, final boolean playSounds) {
    SliderTouchListener handler = new SliderTouchListener(this, view, playSounds);
    view.setOnTouchListener(handler);
  }

  // Truncates to whole thousands, millions or billions depending on magnitude.
  private long roundRaise(long raiseMin) {
    // Uses the decimal digit count: 1234567 has seven digits and becomes 1000000, while three
    // digits or fewer come back unchanged.
    long rounded = raiseMin;
    String result = String.valueOf(rounded);
    int len = result.length();
    if (len > 9)
      rounded = rounded / 1000000000l * 1000000000l;
    else if (len > 6)
      rounded = rounded / 1000000l * 1000000l;
    else if (len > 3) {
      rounded = rounded / 1000l * 1000l;
    }
    return rounded;
  }
}
