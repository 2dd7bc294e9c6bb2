/*
 * Lays out one chip package tile in the shop: the chip picture, a buy button showing the price
 * with a small coin icon, a name label and a description label. Each part is placed by margins
 * taken from the iShop screen resources. The constructor builds the whole tile once through
 * buildUI. After that the only behaviour is onBuyPressed, reached through ShopChipClickListener on
 * the buy button, which passes the package's id and purchase type to ShopPopup.tryToBuy.
 */
package com.app.ui.shop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.popup.ShopPopup;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.sTextOutline.StrokeType;

import java.util.Hashtable;

public class ShopChipView extends RelativeLayout
{
    /**
     * Named resource zones for the shop screen. buildUI reads shop_chips_image_zone,
     * shop_chips_buy_button_zone, pokercoin_small, shop_chips_name_ground and
     * shop_chips_bonus_zone; a missing key makes get return null and the following image access
     * throws NullPointerException.
     */
    private Hashtable<String, ResourceItem> zones;
    private ShopItemData                    chipData;
    /**
     * Source of ids for children that a sibling positions against; the price gets 1 and the coin
     * gets 2, so the two differ within this tile.
     */
    private int                             nextViewId = 1;
    private ShopBuyZones              parentPopup;

    public ShopChipView(ShopBuyZones parent, ShopItemData data, BasePopupActivity activity, Drawable smallCoin, Drawable buyBtn,
            Drawable buyBtnPrs)
    {
        super(parent.getContext());
        this.parentPopup = parent;
        this.chipData = data;
        buildUI(smallCoin, buyBtn, buyBtnPrs);
    }

    /**
     * Always returns true. The purchase runs through the activity held by AppContextHolder, which
     * must be a BasePopupActivity for the cast to succeed.
     */
    final boolean onBuyPressed()
    {
        parentPopup.getParentPopup();
        ShopPopup.tryToBuy(chipData.getId(), chipData.getPurchaseType(), (BasePopupActivity) AppContextHolder.getContext());
        return true;
    }

    private void buildUI(Drawable smallCoin, Drawable buyBtn, Drawable buyBtnPrs)
    {
        // The cast to Activity requires this view to have an Activity context, which comes from
        // the parent's context in the constructor.
        zones = ResourceLoader.getScreenResources((Activity) getContext(), ActivityID.iShop);
        Bounds bounds = zones.get("shop_chips_image_zone").image;
        ImageView image = new ImageView(getContext());
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
        // Left and top margins place each child at its zone's x and y inside this RelativeLayout,
        // so the zones act as absolute coordinates.
        imgParams.setMargins(bounds.x, bounds.y, 0, 0);
        image.setLayoutParams(imgParams);
        image.setImageBitmap(chipData.getImage());
        // CENTER draws the bitmap unscaled in the middle of the zone, so a bitmap larger than the
        // zone is cropped at its edges.
        image.setScaleType(ImageView.ScaleType.CENTER);
        this.addView(image);
        bounds = zones.get("shop_chips_buy_button_zone").image;
        RelativeLayout buyBtnLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
        btnParams.setMargins(bounds.x, bounds.y, 0, 0);
        buyBtnLayout.setLayoutParams(btnParams);
        this.addView(buyBtnLayout);
        // The listener sits on the whole button area, so a click anywhere on it, not just on the
        // price text, starts a purchase.
        buyBtnLayout.setOnClickListener(new ShopChipClickListener(this));
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches. The unpressed set is added
        // first, so a pressed button skips it and gets the pressed image.
        background.addState(new int[] { -android.R.attr.state_pressed }, buyBtn);
        background.addState(new int[] { android.R.attr.state_pressed }, buyBtnPrs);
        ResourceLoader.applyBackground(buyBtnLayout, background);
        RelativeLayout buyLayout = new RelativeLayout(getContext());
        // Wrap-content holder centred in the button, so the price and coin together stay centred
        // whatever the width of the price.
        RelativeLayout.LayoutParams buyParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        buyLayout.setLayoutParams(buyParams);
        buyBtnLayout.addView(buyLayout);
        TextView price = new TextView(getContext());
        RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        priceParams.addRule(RelativeLayout.CENTER_VERTICAL);
        price.setLayoutParams(priceParams);
        price.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
        price.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
        price.setTextColor(0xFFffffff);
        // The trailing space separates the number from the coin icon placed to its right.
        price.setText(chipData.getPrice() + " ");
        price.setGravity(Gravity.CENTER);
        // The price must have its id before the coin's RIGHT_OF rule refers to it.
        price.setId(nextViewId++);
        buyLayout.addView(price);
        ResourceItem resource = zones.get("pokercoin_small");
        ImageView coinImg = new ImageView(getContext());
        // The coin takes its size from the pokercoin_small zone but draws the smallCoin drawable
        // supplied by the caller.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(resource.image.width, resource.image.height);
        params.addRule(RelativeLayout.RIGHT_OF, price.getId());
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        coinImg.setLayoutParams(params);
        coinImg.setId(nextViewId++);
        ResourceLoader.applyBackground(coinImg, smallCoin);
        buyLayout.addView(coinImg);
        resource = zones.get("shop_chips_name_ground");
        bounds = resource.image;
        RelativeLayout nameLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
        nameParams.setMargins(bounds.x, bounds.y, 0, 0);
        nameLayout.setLayoutParams(nameParams);
        // The name background is loaded from the zone's url, unlike the button and coin images,
        // which come from the caller.
        ResourceLoader.setPopupBackground(nameLayout, resource.url, (Activity) getContext());
        this.addView(nameLayout);
        // Names containing "$" are rendered as a spannable with inline chip images
        if (chipData.getName().contains("$"))
        {
            // OutlinedText is given this view and the zone bounds. No reference to it is kept
            // here, so this class cannot change the label afterwards.
            new OutlinedText(this, getContext(),
                    TextFormatter.buildChipSpannableByScale(getContext(), chipData.getName(), PokerTextSize.getTextSizePx(TextSize.dp22), false),
                    bounds, TextSize.dp22, StrokeType.type_4, 0xFFcfdd2e,
                    0xFF000000, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
        }
        else
        {
            new OutlinedText(this, getContext(), chipData.getName(), bounds, TextSize.dp22, StrokeType.type_4, 0xFFcfdd2e,
                    0xFF000000, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
        }
        // The description uses the same spannable-or-plain choice as the name, at the smaller dp18
        // size and with a different fill colour.
        bounds = zones.get("shop_chips_bonus_zone").image;

        if (chipData.getDescription().contains("$"))
        {
            new OutlinedText(this, getContext(),
                    TextFormatter.buildChipSpannableByScale(getContext(), chipData.getDescription(), PokerTextSize.getTextSizePx(TextSize.dp18),
                            false),
                    bounds, TextSize.dp18, StrokeType.type_4, 0xFFffffff, 0xFF000000,
                    FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
        }
        else
        {
            new OutlinedText(this, getContext(), chipData.getDescription(), bounds, TextSize.dp18, StrokeType.type_4,
                    0xFFffffff, 0xFF000000, FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER, false);
        }
    }
}
