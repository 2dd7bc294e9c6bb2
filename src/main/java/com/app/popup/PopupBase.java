/*
 * Builds the view trees for modal popups and a player menu, and defines what each concrete popup
 * must supply for button clicks, incoming packets, opening and closing. createRootLayout is
 * abstract; the two protected builders here, buildPopup and createPlayerMenu, fill the shared
 * fields rootLayout, contentLayout, activeLayout and elements, and getRootLayout caches whatever
 * createRootLayout returns so the tree is built once. buildPopup stacks a full-screen backdrop, a
 * nine-piece framed panel centred on it, an inner area for subclass content, an optional exit
 * button and an optional title. ButtonClickResult and ProcessResult carry what a click or packet
 * did back to the caller.
 */
package com.app.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.app.main.FontCache;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.sTextOutline.StrokeType;

import simple_client.paket.model.base.PacketInput;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Each builder call overwrites the layout fields, so one instance holds only the most recently
 * built tree.
 */
public abstract class PopupBase {
    /**
     * Full-screen backdrop. buildPopup assigns it before anything else because both frame builders
     * add their panel to it; createPlayerMenu leaves it alone and relies on getRootLayout storing
     * its return value.
     */
    private RelativeLayout rootLayout;
    /**
     * Set by setClosable, to the exitButton argument by buildPopup, and to true by
     * createPlayerMenu.
     */
    private boolean closable;
    /**
     * Chooses the bitmap-scaling frame builder over the drawable-stretching one in buildPopup; the
     * constructor starts it false and nothing here changes it.
     */
    private boolean useAltLayout;
    /**
     * Framed panel centred in rootLayout; the title and exit button are added to it directly.
     */
    private RelativeLayout contentLayout;
    /**
     * Area meant for a subclass's own views: an inner child of contentLayout in buildPopup, and
     * contentLayout itself in createPlayerMenu.
     */
    private RelativeLayout activeLayout;
    /**
     * Named geometry for the current screen from ResourceLoader.getScreenResources; it must be
     * loaded before createAltContentLayout runs, because that method reads popup_content_overlay
     * from it.
     */
    private Hashtable<String, ResourceItem> elements;

    public PopupBase() {
        closable = false;
        useAltLayout = false;
    }

    /**
     * Receives the index that clickButton forwards; the result says whether the click was handled
     * and whether the popup should close or freeze.
     */
    protected abstract PopupBase.ButtonClickResult processButtonClick(int buttonIndex, BasePopupActivity popup);

    /**
     * Lets a popup react to a server packet; the returned ProcessResult can also carry a screen id
     * and an updated flag.
     */
    public abstract PopupBase.ProcessResult processPacket(PacketInput packet);

    public abstract void onOpen(BasePopupActivity popup);

    /**
     * Should return the popup's backdrop layout; getRootLayout and getContentLayout call it
     * lazily, and it is expected to set contentLayout as a side effect, as buildPopup and
     * createPlayerMenu do.
     */
    protected abstract RelativeLayout createRootLayout(BasePopupActivity popup);

    public abstract void onClose();

    public abstract boolean isVisible();

    /**
     * Public entry point that passes straight through to the subclass handler, so callers never
     * reach processButtonClick directly.
     */
    public PopupBase.ButtonClickResult clickButton(int buttonIndex, BasePopupActivity popup) {
        return this.processButtonClick(buttonIndex, popup);
    }

    /**
     * Builds the tree on first request only; later calls return the cached layout even when passed
     * a different popup activity.
     */
    public RelativeLayout getRootLayout(BasePopupActivity popup) {
        if (this.rootLayout == null) {
            this.rootLayout = this.createRootLayout(popup);
        }

        return this.rootLayout;
    }

    /**
     * When no panel exists yet, createRootLayout is called only for its side effect of filling
     * contentLayout; its return value is not kept by this method.
     */
    public RelativeLayout getContentLayout(BasePopupActivity popup) {
        if (this.contentLayout == null) {
            this.createRootLayout(popup);
        }

        return this.contentLayout;
    }

    /**
     * Falls back to the backdrop when no builder has set an inner area, so callers get a layout
     * whenever a root exists, and null before any build.
     */
    public RelativeLayout getActiveLayout() {
        return this.activeLayout != null ? this.activeLayout : this.rootLayout;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public boolean isClosable() {
        return this.closable;
    }

    /**
     * Creates the backdrop that fills the parent and blocks interaction with the screen behind the
     * popup.
     */
    protected RelativeLayout createBaseLayout(Activity activity) {
        RelativeLayout layout = new RelativeLayout(activity);
        // Both dimensions are MATCH_PARENT.
        RelativeLayout.LayoutParams lpFull = new RelativeLayout.LayoutParams(-1, -1);
        layout.setLayoutParams(lpFull);
        // ARGB background colour of the whole backdrop.
        layout.setBackgroundColor(-2013265920);
        // Any click listener makes the view clickable, so taps on the backdrop are consumed here
        // instead of reaching views beneath; buildPopup replaces this listener when an exit button
        // is requested.
        layout.setOnClickListener(new PopupNoOpClickListener(this));
        return layout;
    }

    /**
     * Overload without separator views; the caller's textLabels list receives the title label if a
     * header is given.
     */
    protected RelativeLayout createPopup(Activity activity, int baseWidth, int baseHeight, boolean buttonFrame, boolean exitButton, String header, ArrayList<OutlinedText> textLabels) {
        return this.buildPopup(activity, baseWidth, baseHeight, buttonFrame, exitButton, header, textLabels, (ArrayList)null);
    }

    /**
     * Overload with neither a label list nor separator views.
     */
    protected RelativeLayout createPopup(Activity activity, int baseWidth, int baseHeight, boolean buttonFrame, boolean exitButton, String header) {
        return this.buildPopup(activity, baseWidth, baseHeight, buttonFrame, exitButton, header, (ArrayList)null, (ArrayList)null);
    }

    /**
     * Builds the nine-piece frame by resizing bitmaps to exact pixel sizes: corners keep their
     * natural size, edge strips are stretched along one axis and the centre along both. Here
     * baseWidth and baseHeight are the outer popup size, and the frame border width is subtracted
     * from both sides; for example baseWidth 600 with a border of 20 gives 560-pixel centre
     * strips.
     */
    private RelativeLayout createAltContentLayout(Activity activity, int baseWidth, int baseHeight, boolean buttonFrame, ArrayList<ImageView> separatorViews) {
        Bounds frame = this.elements.get("popup_content_overlay").image;
        Bitmap topLeftBitmap = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_top_left.png");
        Bitmap topCenterBitmap = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_top_center.png");
        // Top centre is widened to the inner width and keeps its own height.
        topCenterBitmap = Bitmap.createScaledBitmap(topCenterBitmap, baseWidth - frame.width * 2, topCenterBitmap.getHeight(), false);
        Bitmap topRightBitmap = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_top_right.png");
        Bitmap middleLeftBitmap = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_middle_left.png");
        // Side strips keep their width and are stretched only vertically to the inner height.
        int topWidth = middleLeftBitmap.getWidth();
        middleLeftBitmap = Bitmap.createScaledBitmap(middleLeftBitmap, topWidth, baseHeight - frame.width * 2, false);
        Bitmap centerBitmap = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_center.png");
        centerBitmap = Bitmap.createScaledBitmap(centerBitmap, baseWidth - frame.width * 2, baseHeight - frame.width * 2, false);
        Bitmap middleRightBitmap = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_middle_right.png");
        int centerWidth = middleRightBitmap.getWidth();
        middleRightBitmap = Bitmap.createScaledBitmap(middleRightBitmap, centerWidth, baseHeight - frame.width * 2, false);
        Bitmap bottomLeftBitmap;
        Bitmap bottomCenterBitmap;
        Bitmap bottomRightBitmap;
        // A button frame swaps in bottom art with space for buttons; the centre piece is widened
        // the same way in both branches.
        if (buttonFrame) {
            bottomLeftBitmap = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_bottom_w_button_left.png");
            bottomCenterBitmap = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_bottom_w_button_centre.png");
            int bottomCenterHeight = bottomCenterBitmap.getHeight();
            bottomCenterBitmap = Bitmap.createScaledBitmap(bottomCenterBitmap, baseWidth - frame.width * 2, bottomCenterHeight, false);
            bottomRightBitmap = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_bottom_w_button_right.png");
        } else {
            bottomLeftBitmap = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_bottom_left.png");
            bottomCenterBitmap = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_bottom_centre.png");
            int bottomCenterHeight = bottomCenterBitmap.getHeight();
            bottomCenterBitmap = Bitmap.createScaledBitmap(bottomCenterBitmap, baseWidth - frame.width * 2, bottomCenterHeight, false);
            bottomRightBitmap = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_bottom_right.png");
        }

        RelativeLayout layout = new RelativeLayout(activity);
        // Panel size is the sum of one row's widths and one column's heights, so it fits the nine
        // pieces exactly.
        int totalWidth = topLeftBitmap.getWidth() + topCenterBitmap.getWidth() + topRightBitmap.getWidth();
        int totalHeight = topLeftBitmap.getHeight() + middleLeftBitmap.getHeight() + bottomLeftBitmap.getHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(totalWidth, totalHeight);
        // Rule 13 is CENTER_IN_PARENT, centring the panel on the backdrop.
        layoutParams.addRule(13);
        layout.setLayoutParams(layoutParams);
        this.rootLayout.addView(layout);
        ImageView topLeft = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        topLeft.setLayoutParams(layoutParams);
        topLeft.setImageBitmap(topLeftBitmap);
        // Ids 1 to 9 only need to be unique inside this panel; RelativeLayout rules use them to
        // place each piece.
        topLeft.setId(1);
        layout.addView(topLeft);
        ImageView topCenter = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 1 is RIGHT_OF, chaining the top row left to right.
        layoutParams.addRule(1, topLeft.getId());
        topCenter.setLayoutParams(layoutParams);
        topCenter.setImageBitmap(topCenterBitmap);
        topCenter.setId(2);
        layout.addView(topCenter);
        ImageView topRight = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(1, topCenter.getId());
        topRight.setLayoutParams(layoutParams);
        topRight.setImageBitmap(topRightBitmap);
        topRight.setId(3);
        layout.addView(topRight);
        ImageView middleLeft = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 3 is BELOW; the middle row hangs under the top-left corner, so all top pieces are
        // expected to share its height.
        layoutParams.addRule(3, topLeft.getId());
        middleLeft.setLayoutParams(layoutParams);
        middleLeft.setImageBitmap(middleLeftBitmap);
        middleLeft.setId(4);
        layout.addView(middleLeft);
        ImageView center = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(3, topLeft.getId());
        layoutParams.addRule(1, middleLeft.getId());
        center.setLayoutParams(layoutParams);
        center.setImageBitmap(centerBitmap);
        center.setId(5);
        layout.addView(center);
        ImageView middleRight = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(3, topLeft.getId());
        layoutParams.addRule(1, center.getId());
        middleRight.setLayoutParams(layoutParams);
        middleRight.setImageBitmap(middleRightBitmap);
        middleRight.setId(6);
        layout.addView(middleRight);
        // The middle row is handed to the caller's list when one is given, in left, centre, right
        // order.
        if (separatorViews != null) {
            separatorViews.add(middleLeft);
            separatorViews.add(center);
            separatorViews.add(middleRight);
        }

        ImageView bottomLeft = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // The bottom row is placed below middleLeft, whose stretched height spans the whole middle
        // row.
        layoutParams.addRule(3, middleLeft.getId());
        bottomLeft.setLayoutParams(layoutParams);
        bottomLeft.setImageBitmap(bottomLeftBitmap);
        bottomLeft.setId(7);
        layout.addView(bottomLeft);
        ImageView bottomCenter = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(3, middleLeft.getId());
        layoutParams.addRule(1, bottomLeft.getId());
        bottomCenter.setLayoutParams(layoutParams);
        bottomCenter.setImageBitmap(bottomCenterBitmap);
        bottomCenter.setId(8);
        layout.addView(bottomCenter);
        ImageView bottomRight = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(3, middleLeft.getId());
        layoutParams.addRule(1, bottomCenter.getId());
        bottomRight.setLayoutParams(layoutParams);
        bottomRight.setImageBitmap(bottomRightBitmap);
        bottomRight.setId(9);
        layout.addView(bottomRight);
        return layout;
    }

    /**
     * Builds the same nine-piece frame without resizing bitmaps: every ImageView uses FIT_XY, so
     * each drawable stretches to whatever size its layout params give. Here baseWidth and
     * baseHeight are the inner content size; for example an inner width of 560 with 40-pixel
     * corners gives a 640-pixel panel.
     */
    private RelativeLayout createDrawableContentLayout(Activity activity, int baseWidth, int baseHeight, boolean buttonFrame, ArrayList<ImageView> separatorViews) {
        // Corner bitmaps are loaded only to read their sizes for the panel's total width.
        int totalWidth = baseWidth + ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_top_left.png").getWidth() + ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_top_right.png").getWidth();
        // Height adds the top corner height and the height of the chosen bottom-left piece to the
        // inner height.
        int totalHeight = baseHeight + ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_top_left.png").getHeight();
        if (buttonFrame) {
            totalHeight = totalHeight + ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_bottom_w_button_left.png").getHeight();
        } else {
            totalHeight = totalHeight + ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_bottom_left.png").getHeight();
        }

        RelativeLayout layout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams lpFull = new RelativeLayout.LayoutParams(totalWidth, totalHeight);
        lpFull.addRule(13);
        layout.setLayoutParams(lpFull);
        this.rootLayout.addView(layout);
        ImageView topLeft = new ImageView(activity);
        topLeft.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        Drawable drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_ground_top_left.png");
        topLeft.setImageDrawable(drawable);
        topLeft.setScaleType(ScaleType.FIT_XY);
        topLeft.setId(1);
        layout.addView(topLeft);
        ImageView topCenter = new ImageView(activity);
        // The top centre is forced to the inner width while its height follows the drawable.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(baseWidth, -2);
        layoutParams.addRule(1, topLeft.getId());
        topCenter.setLayoutParams(layoutParams);
        drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_ground_top_center.png");
        topCenter.setImageDrawable(drawable);
        topCenter.setScaleType(ScaleType.FIT_XY);
        topCenter.setId(2);
        layout.addView(topCenter);
        ImageView topRight = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(1, topCenter.getId());
        topRight.setLayoutParams(layoutParams);
        drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_ground_top_right.png");
        topRight.setImageDrawable(drawable);
        topRight.setScaleType(ScaleType.FIT_XY);
        topRight.setId(3);
        layout.addView(topRight);
        ImageView middleLeft = new ImageView(activity);
        // Side strips take their natural width but are forced to the inner height.
        layoutParams = new RelativeLayout.LayoutParams(-2, baseHeight);
        layoutParams.addRule(3, topLeft.getId());
        middleLeft.setLayoutParams(layoutParams);
        drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_ground_middle_left.png");
        middleLeft.setImageDrawable(drawable);
        middleLeft.setScaleType(ScaleType.FIT_XY);
        middleLeft.setId(4);
        layout.addView(middleLeft);
        ImageView center = new ImageView(activity);
        // The centre piece is forced to the full inner size in both directions.
        layoutParams = new RelativeLayout.LayoutParams(baseWidth, baseHeight);
        layoutParams.addRule(3, topLeft.getId());
        layoutParams.addRule(1, middleLeft.getId());
        center.setLayoutParams(layoutParams);
        drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_ground_center.png");
        center.setImageDrawable(drawable);
        center.setScaleType(ScaleType.FIT_XY);
        center.setId(5);
        layout.addView(center);
        ImageView middleRight = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, baseHeight);
        layoutParams.addRule(3, topLeft.getId());
        layoutParams.addRule(1, center.getId());
        middleRight.setLayoutParams(layoutParams);
        drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_ground_middle_right.png");
        middleRight.setImageDrawable(drawable);
        middleRight.setScaleType(ScaleType.FIT_XY);
        middleRight.setId(6);
        layout.addView(middleRight);
        if (separatorViews != null) {
            separatorViews.add(middleLeft);
            separatorViews.add(center);
            separatorViews.add(middleRight);
        }

        // Bottom pieces are added without images first; the button-frame choice below fills them
        // before the method returns.
        ImageView bottomLeft = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(3, middleLeft.getId());
        bottomLeft.setLayoutParams(layoutParams);
        bottomLeft.setScaleType(ScaleType.FIT_XY);
        bottomLeft.setId(7);
        layout.addView(bottomLeft);
        ImageView bottomCenter = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(baseWidth, -2);
        layoutParams.addRule(3, middleLeft.getId());
        layoutParams.addRule(1, bottomLeft.getId());
        bottomCenter.setLayoutParams(layoutParams);
        bottomCenter.setScaleType(ScaleType.FIT_XY);
        bottomCenter.setId(8);
        layout.addView(bottomCenter);
        ImageView bottomRight = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(3, middleLeft.getId());
        layoutParams.addRule(1, bottomCenter.getId());
        bottomRight.setLayoutParams(layoutParams);
        bottomRight.setScaleType(ScaleType.FIT_XY);
        bottomRight.setId(9);
        layout.addView(bottomRight);
        // Same art choice as the bitmap builder: bottom pieces with button space only when
        // buttonFrame is set.
        if (buttonFrame) {
            drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_ground_bottom_w_button_left.png");
            bottomLeft.setImageDrawable(drawable);
            drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_ground_bottom_w_button_centre.png");
            bottomCenter.setImageDrawable(drawable);
            drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_ground_bottom_w_button_right.png");
            bottomRight.setImageDrawable(drawable);
        } else {
            drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_ground_bottom_left.png");
            bottomLeft.setImageDrawable(drawable);
            drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_ground_bottom_centre.png");
            bottomCenter.setImageDrawable(drawable);
            drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_ground_bottom_right.png");
            bottomRight.setImageDrawable(drawable);
        }

        return layout;
    }

    /**
     * Order matters: rootLayout is created before the frame builders, which add to it, and
     * elements is loaded before the frame border is looked up. Both frame builders append the
     * middle row to separatorViews when it is not null.
     */
    protected RelativeLayout buildPopup(Activity activity, int baseWidth, int baseHeight, boolean buttonFrame, boolean exitButton, String header, ArrayList<OutlinedText> textLabels, ArrayList<ImageView> separatorViews) {
        this.rootLayout = this.createBaseLayout(activity);
        this.closable = exitButton;
        this.elements = ResourceLoader.getScreenResources(activity, ActivityID.iUPopup);
        // The width of this resource's bounds is used as the frame border thickness on every side.
        Bounds frame = this.elements.get("popup_content_overlay").image;
        // Inner size is the outer size minus one border per side, e.g. 600 - 2 × 20 = 560.
        int contentWidth = baseWidth - frame.width * 2;
        int contentHeight = baseHeight - frame.width * 2;
        // The top-left corner's size marks where the inner area begins inside the panel; the same
        // bitmap is loaded twice to read width and height.
        int offsetX = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_top_left.png").getWidth();
        int offsetY = ResourceLoader.loadPopupBitmap(activity, "/UniPopup/images/popup_ground_top_left.png").getHeight();
        // The alternate builder takes the outer size, while the drawable builder takes the inner
        // size computed above.
        if (this.useAltLayout) {
            this.contentLayout = this.createAltContentLayout(activity, baseWidth, baseHeight, buttonFrame, separatorViews);
        } else {
            this.contentLayout = this.createDrawableContentLayout(activity, contentWidth, contentHeight, buttonFrame, separatorViews);
        }

        // The inner area has the outer size but is shifted left and up by one border, so it
        // overlaps the frame edges; with a 40-pixel corner and a 20-pixel border it starts at 20
        // and, 600 wide, ends at 620 in a 640-pixel panel.
        this.activeLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(baseWidth, baseHeight);
        layoutParams.setMargins(offsetX - frame.width, offsetY - frame.width, 0, 0);
        this.activeLayout.setLayoutParams(layoutParams);
        this.contentLayout.addView(this.activeLayout);
        if (exitButton) {
            Drawable drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_exit_button.png");
            Bitmap exitBitmap = ((BitmapDrawable)drawable).getBitmap();
            // Aligns the button's right edge with the inner area's right edge; with offsetX 40,
            // inner width 560 and a 50-pixel button, exitX is 550, and the top margin stays 0.
            int exitX = offsetX + contentWidth - exitBitmap.getWidth();
            StateListDrawable btnDrawable = new StateListDrawable();
            // The value 16842919 is android.R.attr.state_pressed; the negated entry matches when
            // not pressed, giving separate idle and pressed images.
            btnDrawable.addState(new int[]{-16842919}, ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_exit_button.png"));
            btnDrawable.addState(new int[]{16842919}, ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_exit_button_prs.png"));
            Button closeButton = new Button(activity);
            RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(exitBitmap.getWidth(), exitBitmap.getHeight());
            btnLayoutParams.setMargins(exitX, 0, 0, 0);
            closeButton.setLayoutParams(btnLayoutParams);
            ResourceLoader.applyBackground(closeButton, btnDrawable);
            closeButton.setOnClickListener(new PopupCloseClickListener(this));
            // Replaces the backdrop listener set in createBaseLayout, and gives the panel its own
            // listener so a tap on the panel is consumed there rather than passing to the
            // backdrop.
            this.rootLayout.setOnClickListener(new PopupDismissClickListener(this));
            this.contentLayout.setOnClickListener(new PopupIgnoreClickListener2(this));
            this.contentLayout.addView(closeButton);
            exitBitmap.recycle();
        }

        if (header != null) {
            Bounds headerFrame = this.elements.get("popup_ground_top_center").image;
            ResourceItem margins = this.elements.get("popup_content_zone_margin");
            Bounds headerBounds = new Bounds();
            // The friends popup leaves room for the exit button next to its title
            if (this.getClass() == PopupFriends.class) {
                Drawable drawable = ResourceLoader.loadPopupDrawable(activity, "/UniPopup/images/popup_exit_button.png");
                int screenWidth = ((BitmapDrawable)drawable).getBitmap().getWidth();
                headerBounds.width = contentWidth - screenWidth;
            } else {
                headerBounds.width = contentWidth;
            }

            // Title height is 43/61 of the top corner height with integer division; an offsetY of
            // 90 gives 3870 / 61 = 63.
            headerBounds.height = offsetY * 43 / 61;
            // The title takes its x from the header frame resource and sits at y 0 of the panel,
            // over the top frame row rather than inside the inner area.
            headerBounds.x = headerFrame.x;
            headerBounds.y = 0;
            // The label is created with contentLayout as its parent, so it belongs to the panel
            // and not to activeLayout.
            OutlinedText titleLabel = new OutlinedText(this.contentLayout, activity, header, headerBounds, TextSize.dp32, StrokeType.type_4, -1057077, -16777216, FontCache.getCalibriBold(activity), 17, false);
            // The title is reported only when the caller passed a list to collect labels.
            if (textLabels != null) {
                textLabels.add(titleLabel);
            }
        }

        return this.rootLayout;
    }

    /**
     * Builds a three-piece vertical menu whose height grows with entryCount; it returns its
     * backdrop without storing it in rootLayout, which getRootLayout does when this is reached
     * through createRootLayout.
     */
    protected RelativeLayout createPlayerMenu(Activity activity, int entryCount) {
        RelativeLayout layout = this.createBaseLayout(activity);
        this.closable = true;
        // Loads player-menu geometry into the same elements field that buildPopup uses, replacing
        // any earlier popup resources.
        this.elements = ResourceLoader.getScreenResources(activity, ActivityID.iPlayer);
        Bounds buttonZone = this.elements.get("player_menu_button_zone").image;
        ResourceItem buttonSpacing = this.elements.get("player_menu_button_merge");
        Drawable drawable = ResourceLoader.loadPopupDrawable(activity, "/PlayerMenu/images/player_menu_ground_top.png");
        Bitmap topBitmap = ((BitmapDrawable)drawable).getBitmap();
        drawable = ResourceLoader.loadPopupDrawable(activity, "/PlayerMenu/images/player_menu_ground_center.png");
        Bitmap centerBitmap = ((BitmapDrawable)drawable).getBitmap();
        drawable = ResourceLoader.loadPopupDrawable(activity, "/PlayerMenu/images/player_menu_ground_bottom.png");
        Bitmap bottomBitmap = ((BitmapDrawable)drawable).getBitmap();
        // Height holds entryCount button zones with one spacing between neighbours, minus the
        // overlaps at top and bottom; for top and bottom of 40, three zones of 60, spacing 10 and
        // overlaps of 5 each: 40 + 40 + 3 × 70 - 10 - 5 - 5 = 270.
        int contentHeight = topBitmap.getHeight() + bottomBitmap.getHeight() + entryCount * (buttonZone.height + buttonSpacing.image.height) - buttonSpacing.image.height - this.elements.get("player_menu_button_top_overlay").image.height - this.elements.get("player_menu_button_bottom_overlay").image.height;
        // The centre piece fills what remains between top and bottom, 270 - 80 = 190 in the
        // example; a result of zero or less makes createScaledBitmap throw
        // IllegalArgumentException, so a very small entryCount fails here.
        Bitmap scaledCenterBitmap = Bitmap.createScaledBitmap(centerBitmap, centerBitmap.getWidth(), contentHeight - topBitmap.getHeight() - bottomBitmap.getHeight(), false);
        this.contentLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(topBitmap.getWidth(), contentHeight);
        layoutParams.addRule(13);
        this.contentLayout.setLayoutParams(layoutParams);
        layout.addView(this.contentLayout);
        // The menu has no separate inner area, so subclass content goes straight onto the panel.
        this.activeLayout = this.contentLayout;
        ImageView topImage = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        topImage.setLayoutParams(layoutParams);
        topImage.setImageBitmap(topBitmap);
        topImage.setId(1);
        this.contentLayout.addView(topImage);
        ImageView centerImage = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(3, topImage.getId());
        centerImage.setLayoutParams(layoutParams);
        centerImage.setImageBitmap(scaledCenterBitmap);
        centerImage.setId(2);
        this.contentLayout.addView(centerImage);
        ImageView bottomImage = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(3, centerImage.getId());
        bottomImage.setLayoutParams(layoutParams);
        bottomImage.setImageBitmap(bottomBitmap);
        bottomImage.setId(3);
        this.contentLayout.addView(bottomImage);
        StateListDrawable buttonDrawable = new StateListDrawable();
        // Same pressed and unpressed state pair as the popup exit button, using the small menu
        // button art.
        buttonDrawable.addState(new int[]{-16842919}, ResourceLoader.loadPopupDrawable(activity, "/PlayerMenu/images/player_menu_exit_btn_small.png"));
        buttonDrawable.addState(new int[]{16842919}, ResourceLoader.loadPopupDrawable(activity, "/PlayerMenu/images/player_menu_exit_btn_small_prs.png"));
        Bounds buttonBounds = this.elements.get("player_menu_exit_btn_small").image;
        Button closeButton = new Button(activity);
        // Size and position come straight from the named resource bounds, relative to the panel's
        // top-left corner.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(buttonBounds.width, buttonBounds.height);
        btnParams.setMargins(buttonBounds.x, buttonBounds.y, 0, 0);
        closeButton.setLayoutParams(btnParams);
        ResourceLoader.applyBackground(closeButton, buttonDrawable);
        closeButton.setOnClickListener(new PopupOkClickListener(this));
        // Listeners on the backdrop and on the panel keep taps on the panel from reaching the
        // backdrop's handler.
        layout.setOnClickListener(new PopupCancelClickListener(this));
        this.contentLayout.setOnClickListener(new PopupEmptyClickListener(this));
        this.contentLayout.addView(closeButton);
        return layout;
    }

    /**
     * The two constants are separate instances with both flags false; since the fields are public
     * and mutable, setting a flag on a constant changes it for every user.
     */
    public static class ButtonClickResult {
        public static final ButtonClickResult WAS_PROCESSED = new ButtonClickResult();
        public static final ButtonClickResult WAS_NOT_PROCESSED = new ButtonClickResult();
        public boolean closePopup;
        public boolean freeze;
    }

    /**
     * Same pattern as ButtonClickResult, with a screen id and an updated flag added for packet
     * handling; the constants start with screenId 0 and all flags false.
     */
    public static class ProcessResult {
        public static final ProcessResult WAS_PROCESSED = new ProcessResult();
        public static final ProcessResult WAS_NOT_PROCESSED = new ProcessResult();
        public int screenId;
        public boolean closePopup;
        public boolean freeze;
        public boolean updated;
    }
}
