/*
 * Builds a fixed-size tournament results panel from a win-info packet. The background image sets
 * the panel's size, three header captions go in their zones, and up to nine place rows follow.
 * Each row with both a name and a prize shows the place id, the name and the formatted prize. The
 * first row matching the current player's nickname and prize is drawn in the highlight colour.
 */
package com.app.ui.scroller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.app.main.FontCache;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.sTextOutline;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;

import simple_client.models.PlayerState;
import simple_client.paket.model.game.PacketTournamentWinInfoInput;

public class TournamentResultsView extends RelativeLayout {

    /**
     * Colours are ARGB: headerColor marks captions and ordinary prize values, and highlightColor
     * marks the player's own row.
     */
    private int headerColor = 0xfffef9c3;

    private int textColor = 0xFFFFFFFF;

    private int highlightColor = 0xff9ed800;

    private Hashtable<String, ResourceItem> zones;

    private PacketTournamentWinInfoInput results;

    public TournamentResultsView(Context context, PacketTournamentWinInfoInput results) {
        super(context);
        this.results = results;

        buildLayout();
    }

    /**
     * Every cell goes through here, and a null text is shown as three dashes.
     */
    private void addZoneText(Bounds zone, CharSequence text, int color) {
        if (text == null) {
            text = "---";
        }

        new OutlinedText(this,
                (Activity) (getContext()),
                text,
                zone,
                PokerTextSize.TextSize.dp18,
                sTextOutline.StrokeType.type_8,
                color,
                0xff000000,
                FontCache.getCalibriBold(((Activity) getContext())),
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
                false);
    }

    private void buildLayout() {
        zones = ResourceLoader.getScreenResources((Activity) getContext(), ActivityID.iTournamentResults);

        // The panel's layout size is the background bitmap's size, so the loaded drawable must be
        // a BitmapDrawable for this cast.
        Bitmap back = ((BitmapDrawable) (ResourceLoader.loadPopupDrawable((Activity) getContext(), "/SitnGoResults/images/tournir_result_ground.png"))).getBitmap();
        this.setLayoutParams(new RelativeLayout.LayoutParams(back.getWidth(), back.getHeight()));

        //BUILD BACKGROUND
        ResourceLoader.setPopupBackground(this, "/SitnGoResults/images/tournir_result_ground.png", (Activity) getContext());

        //HEADERS
        addZoneText(zones.get("tournir_result_header_number_zone").image, getContext().getString(R.string.placeupper), headerColor);
        addZoneText(zones.get("tournir_result_header_name_zone").image, getContext().getString(R.string.name), headerColor);
        addZoneText(zones.get("tournir_result_header_money_zone").image, getContext().getString(R.string.prize), headerColor);

        //VALUES
        boolean first = true;
        // Places 1 through 9 are scanned, and each i builds keys such as
        // tournir_result_string_3_name_zone, so a zone set must exist for every place that has
        // data.
        for (byte i = 1; i < 10; i++) {
            // A place is drawn only when both its name and its prize are present; otherwise its
            // zones stay empty.
            if (results.getWinnerName(i) != null && results.getWinnerPrize(i) != null) {
                // The name match ignores case, and the prize must equal the packet's own prize;
                // first limits highlighting to one row even if several rows match.
                if (results.getWinnerName(i).equalsIgnoreCase(PlayerState.getInstance().getNickname()) && results.getPrize() == results.getWinnerPrize(i).longValue() && first) {
                    first = false;
                    if (results.getWinnerPrize(i) != null) {
                        //COLOR place
                        addZoneText(zones.get("tournir_result_string_" + i + "_number_zone").image, String.valueOf(results.getWinnerId(i)), highlightColor);

                        //COLOR name
                        addZoneText(zones.get("tournir_result_string_" + i + "_name_zone").image, results.getWinnerName(i), highlightColor);


                        //COLOR price
                        addZoneText(zones.get("tournir_result_string_" + i + "_money_zone").image, TextFormatter.buildChipSpannableByDrawable(AppContextHolder.getContext(), "$ " + TextFormatter.formatAmount(results.getWinnerPrize(i)), false, false), highlightColor);
                    }
                } else {
                    if (results.getWinnerPrize(i) != null) {
                        addZoneText(zones.get("tournir_result_string_" + i + "_number_zone").image, String.valueOf(results.getWinnerId(i)), textColor);

                        addZoneText(zones.get("tournir_result_string_" + i + "_name_zone").image, results.getWinnerName(i), textColor);

                        // In ordinary rows the prize uses the header colour, while the name and
                        // place use white.
                        addZoneText(zones.get("tournir_result_string_" + i + "_money_zone").image, TextFormatter.buildChipSpannableByDrawable(AppContextHolder.getContext(), "$ " + TextFormatter.formatAmount(results.getWinnerPrize(i)), false, false), headerColor);
                    }
                }
            }
        }
    }
}
