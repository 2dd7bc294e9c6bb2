/*
 * Builds the scrollable table picker: column headers, a list of table rows and an add-table
 * button, stacked inside a ScrollView, plus a centred container that holds a loading spinner in
 * place of the list. Positions and sizes come from the zones map keyed by resource name, and every
 * key looked up must be present or .image throws. The TableSelectPopup controller fills the list
 * with setTables and empties it with clearTables, and it supplies game settings to the button's
 * AddTableClickListener. Both list calls also toggle the wait state, so the spinner and the list
 * are shown one at a time.
 */
package com.app.ui.scroller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.app.animation.LoaderAnimation;
import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.popup.TableSelectPopup;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.sTextOutline;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class TableSelectView extends RelativeLayout {
    /**
     * Package-visible so AddTableClickListener can read the selected game type, table size and
     * speed from it.
     */
    final TableSelectPopup controller;

    private RelativeLayout waitContainer;
    private ScrollView scrollView;
    private LinearLayout listLayout;
    private LoaderAnimation spinner;

    private OutlinedText createButtonLabel;
    private Hashtable<String, ResourceItem> zones;

    public TableSelectView(Context context, Hashtable<String, ResourceItem> zones, TableSelectPopup controller, Drawable normal, Drawable pressed) {
        super(context);
        this.controller = controller;
        this.zones = zones;
        buildLayout(normal, pressed);
    }

    /**
     * Hides the spinner first, then replaces every row with the given views in list order; an
     * empty list leaves the scroll view visible but blank.
     */
    public void setTables(ArrayList<TableInfoView> tables) {
        setWait(false);
        sLog.logTagged("MyLog", "reset");
        listLayout.removeAllViews();
        for (int i = 0; i < tables.size(); i++) {
            listLayout.addView(tables.get(i));
        }

    }

    /**
     * Empties the list and shows the spinner until the next setTables call.
     */
    public void clearTables() {
        sLog.logTagged("MyLog", "remove");
        listLayout.removeAllViews();
        setWait(true);
    }

    public void setWait(boolean b) {
        if (b) {
            scrollView.setVisibility(View.GONE);
            // A spinner is created only when the container is empty, so repeated wait calls do not
            // stack several spinners.
            if (waitContainer.getChildCount() < 1) {
                spinner = new LoaderAnimation((Activity) getContext(), waitContainer);
            }
        } else {
            scrollView.setVisibility(View.VISIBLE);
            if (spinner != null)
                spinner.removeViews();
            // Clearing the container lets the next wait call create a fresh spinner, since
            // creation checks for an empty container.
            waitContainer.removeAllViews();
        }

    }

    private void buildLayout(Drawable normal, Drawable pressed) {
        final int pre = 10;
        // The header, list and inner stack all use this zone's image width; the scroll view is
        // pre, ten pixels, wider.
        int width = zones.get("table_select_headers_and_buttons_zone").image.width;

        waitContainer = new RelativeLayout(getContext());
        // Sized to the loader's rotor and centred in this view, independent of the scroll view's
        // size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LoaderAnimation.getRotorWidth((Activity) getContext()), LoaderAnimation.getRotorHeight((Activity) getContext()));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        waitContainer.setLayoutParams(params);
        this.addView(waitContainer);

        //ADD MAIN SCROLL VIEW
        scrollView = new ScrollView(getContext());
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(width + pre, RelativeLayout.LayoutParams.WRAP_CONTENT);
        scrollParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        scrollView.setLayoutParams(scrollParams);
        this.addView(scrollView);

        //ADD ROTOR LAYOUT
        LinearLayout rotorLayout = new LinearLayout(scrollView.getContext());
        rotorLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
        rotorLayout.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single child, so header, list and button all go into this vertical
        // layout in that order.
        scrollView.addView(rotorLayout);

        //HEADER TITLE
        //header dimensions
        Bounds bounds = zones.get("table_select_rate_header_zone").image;
        // The header height adds the rate zone's top offset twice, giving equal space above and
        // below it; a 30-pixel zone at y 6 gives a 42-pixel header.
        int heightOfHeader = bounds.height + 2 * bounds.y;
        RelativeLayout headerLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams headerRelParams = new RelativeLayout.LayoutParams(width, heightOfHeader);

        headerRelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerLayout.setLayoutParams(headerRelParams);
        headerLayout.setId(1);
        rotorLayout.addView(headerLayout);

        //rate
        {
            // All five header captions share a grey fill with a black outline and differ only in
            // zone and string resource.
            new OutlinedText(headerLayout,
                    getContext(),
                    getContext().getString(R.string.rate),
                    bounds,
                    PokerTextSize.TextSize.dp24,
                    sTextOutline.StrokeType.type_0,
                    0xff888888,
                    0xff000000,
                    FontCache.getCalibriBold(((Activity) getContext())),
                    Gravity.CENTER,
                    false);
        }

        //stack
        {
            bounds = zones.get("table_select_stack_header_zone").image;
            new OutlinedText(headerLayout,
                    getContext(),
                    getContext().getString(R.string.stack),
                    bounds,
                    PokerTextSize.TextSize.dp24,
                    sTextOutline.StrokeType.type_0,
                    0xff888888,
                    0xff000000,
                    FontCache.getCalibriBold(((Activity) getContext())),
                    Gravity.CENTER,
                    false);
        }

        //players
        {
            bounds = zones.get("table_select_player_header_zone").image;
            new OutlinedText(headerLayout,
                    getContext(),
                    getContext().getString(R.string.players),
                    bounds,
                    PokerTextSize.TextSize.dp24,
                    sTextOutline.StrokeType.type_0,
                    0xff888888,
                    0xff000000,
                    FontCache.getCalibriBold(((Activity) getContext())),
                    Gravity.CENTER,
                    false);
        }

        //bank
        {
            bounds = zones.get("table_select_bank_header_zone").image;
            new OutlinedText(headerLayout,
                    getContext(),
                    getContext().getString(R.string.bank),
                    bounds,
                    PokerTextSize.TextSize.dp24,
                    sTextOutline.StrokeType.type_0,
                    0xff888888,
                    0xff000000,
                    FontCache.getCalibriBold(((Activity) getContext())),
                    Gravity.CENTER,
                    false);
        }

        //speed
        {
            bounds = zones.get("table_select_speed_header_zone").image;
            new OutlinedText(headerLayout,
                    getContext(),
                    getContext().getString(R.string.speed),
                    bounds,
                    PokerTextSize.TextSize.dp24,
                    sTextOutline.StrokeType.type_0,
                    0xff888888,
                    0xff000000,
                    FontCache.getCalibriBold(((Activity) getContext())),
                    Gravity.CENTER,
                    false);
        }

        //ADD TABLE LIST LAYOUT (LINEAR VERTICAL)
        listLayout = new LinearLayout(scrollView.getContext());
        listLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
        listLayout.setOrientation(LinearLayout.VERTICAL);
        // The list sits between the header and the button, so the button scrolls into view after
        // the last table row.
        rotorLayout.addView(listLayout);

        //ADD BUTTON
        bounds = zones.get("table_select_button").image;
        RelativeLayout buttonLayout = new RelativeLayout(getContext());
        // The button is sized from its own zone, not the shared width, and gets the same
        // three-pixel vertical margins as table rows.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(bounds.width, bounds.height);
        buttonParams.setMargins(0, 3, 0, 3);
        buttonLayout.setLayoutParams(buttonParams);

        //SET BACKGROUND FOR BUTTON
        StateListDrawable bck = new StateListDrawable();
        bck.addState(new int[]{-android.R.attr.state_pressed}, normal);
        bck.addState(new int[]{android.R.attr.state_pressed}, pressed);
        ResourceLoader.applyBackground(buttonLayout, bck);

        buttonLayout.setId(2);

        rotorLayout.addView(buttonLayout);


        // When hasChipFlag returns true, the button is set to GONE, so it takes no space below the
        // list and cannot be tapped.
        if (BuildSettings.hasChipFlag(getContext())) {
            buttonLayout.setVisibility(GONE);
        }

        //PLUS FOR BUTTON
        ResourceItem ri = zones.get("table_select_button_plus_icon");
        Bounds signBounds = ri.image;

        ImageView sign = new ImageView(getContext());
        RelativeLayout.LayoutParams signParams = new RelativeLayout.LayoutParams(signBounds.width, signBounds.height);
        // Only the left and top margins are set, placing the plus icon at its zone's offset inside
        // the button.
        signParams.setMargins(signBounds.x, signBounds.y, 0, 0);
        sign.setLayoutParams(signParams);
        ResourceLoader.setPopupBackground(sign, ri.url, (Activity) getContext());

        buttonLayout.addView(sign);

        //BUTTON LABEL
        bounds = zones.get("table_select_big_text_zone").image;
        // setCreateButtonText writes into this field, so that method must not run before this
        // assignment.
        createButtonLabel = new OutlinedText(buttonLayout,
                getContext(),
                "",
                bounds,
                PokerTextSize.TextSize.dp24,
                sTextOutline.StrokeType.type_0,
                0xff000000,
                0xff000000,
                FontCache.getCalibriBold(((Activity) getContext())),
                Gravity.CENTER,
                false);

        buttonLayout.setOnClickListener(new AddTableClickListener(this));
        // Sets the initial label to the add-table string with nothing appended.
        setCreateButtonText("");
    }

    /**
     * Appends text directly after the localized add-table string, with no separator added.
     */
    public void setCreateButtonText(String text) {
        createButtonLabel.setText2(getContext().getString(R.string.addtable) + text);
    }


}
