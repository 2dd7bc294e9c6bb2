/*
 * Places one ShopTableItem per deck in fixed zones of the shop screen and colours each tile's
 * button by ownership. A deck not in the owned id list is red, an owned deck is blue, and an owned
 * deck that matches the one stored in UserSettings is green. BuildSettings.hasChipFlag decides
 * whether the stored deck id or the alternate deck id counts as current, and selectDeck saves a
 * new choice to that same field. items and chipList are kept index-aligned, so each method finds a
 * deck's tile by its position.
 */
package com.app.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.app.main.BuildSettings;
import com.app.main.sLog;
import com.app.popup.ShopPopup;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.shop.ShopTableItem.ButtonColor;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.GameTable;

import java.util.ArrayList;
import java.util.Hashtable;

public class ShopTableView extends RelativeLayout
{
    /**
     * One tile per entry in chipList, in the same order. updateButtonColours, selectDeck and
     * highlightDeck index it with chipList positions, so the two lists must keep the same size.
     */
    private ArrayList<ShopTableItem>        items = new ArrayList<ShopTableItem>();
    /**
     * Ids of owned decks; null is treated as owning none.
     */
    private ArrayList<Integer>              selectedIds;
    private ArrayList<ShopItemData>         chipList;
    private ShopPopup                 parentPopup;
    private Hashtable<String, ResourceItem> zones;

    public ShopTableView(Context c, ArrayList<ShopItemData> chips, ShopPopup party, ArrayList<Integer> owned, BasePopupActivity activity,
            Drawable coin, Drawable buyRedBtn, Drawable buyRedBtnPrs, Drawable buyBlueBtn,
            Drawable buyBlueBtnPrs, Drawable buyGreenBtn, Drawable buyGreenBtnPrs)
    {
        super(c);
        this.chipList = chips;
        this.parentPopup = party;
        this.selectedIds = owned;
        buildItems(activity, coin, buyRedBtn, buyRedBtnPrs, buyBlueBtn, buyBlueBtnPrs, buyGreenBtn, buyGreenBtnPrs);
    }

    /**
     * Recomputes every tile's colour with the same rules as buildItems. For example, owned [3, 7]
     * with stored deck 7 makes deck 7 green, deck 3 blue and every other deck red.
     */
    public void updateButtonColours(ArrayList<Integer> owned)
    {
        this.selectedIds = owned;
        for (int kx = 0; kx < chipList.size(); kx++)
        {
            if (owned != null)
            {
                if (owned.contains(chipList.get(kx).getId()))
                {
                    boolean isCurrent = false;
                    // With the chip flag the alternate deck id is compared, otherwise the regular
                    // deck id.
                    if (BuildSettings.hasChipFlag(getContext()))
                    {
                        isCurrent = new UserSettings(getContext()).getDeckIdAlt() == chipList.get(kx).getId();
                    }
                    else
                    {
                        isCurrent = new UserSettings(getContext()).getDeckId() == chipList.get(kx).getId();
                    }
                    if (isCurrent)
                    {
                        items.get(kx).setButColour(ButtonColor.GREEN);
                    }
                    else
                    {
                        items.get(kx).setButColour(ButtonColor.BLUE);
                    }
                }
                else
                {
                    items.get(kx).setButColour(ButtonColor.RED);
                }
            }
            else
            {
                items.get(kx).setButColour(ButtonColor.RED);
            }
        }
    }

    /**
     * Every tile except the one for id is reset to blue, and the tile for id is left as it is. The
     * id is then saved as the current deck in the field chosen by the chip flag.
     */
    public void selectDeck(int id)
    {
        for (int kx = 0; kx < chipList.size(); kx++)
        {
            if (chipList.get(kx).getId() != id)
            {
                items.get(kx).resetToBlue();
            }
        }
        if (BuildSettings.hasChipFlag(getContext()))
        {
            new UserSettings(getContext()).setDeckIdAlt(id);
        }
        else
        {
            new UserSettings(getContext()).setDeckId(id);
        }
        sLog.log("deckchange", "d class=" + AppContextHolder.getContext().getClass());
        // An exact class comparison, so an instance of a GameTable subclass does not get the
        // alert.
        if (AppContextHolder.getContext().getClass() == GameTable.class)
        {
            ((GameTable) AppContextHolder.getContext()).showDeckChangedAlert();
        }
    }

    /**
     * Triggers the button action of each tile whose deck id equals deckId; if none matches,
     * nothing happens.
     */
    public void highlightDeck(int deckId)
    {
        for (int kx = 0; kx < chipList.size(); kx++)
        {
            if (chipList.get(kx).getId() == deckId)
            {
                items.get(kx).onButtonClick();
            }
        }
    }

    public ShopPopup getParentPopup()
    {
        return parentPopup;
    }

    private void buildItems(BasePopupActivity activity, Drawable coin, Drawable buyRedBtn, Drawable buyRedBtnPrs,
            Drawable buyBlueBtn, Drawable buyBlueBtnPrs, Drawable buyGreenBtn, Drawable buyGreenBtnPrs)
    {
        zones = ResourceLoader.getScreenResources((Activity) getContext(), ActivityID.iShop);
        ShopTableItem item;
        for (int kx = 0; kx < chipList.size(); kx++)
        {
            ResourceItem resource;
            // Positions 0 to 4 use zones 1 to 5, and position 5 and every later one use zone 6, so
            // with eight decks the last three tiles share one position.
            switch (kx)
            {
            case 0:
                resource = zones.get("pokershop_6x_buy_zone_1");
                break;
            case 1:
                resource = zones.get("pokershop_6x_buy_zone_2");
                break;
            case 2:
                resource = zones.get("pokershop_6x_buy_zone_3");
                break;
            case 3:
                resource = zones.get("pokershop_6x_buy_zone_4");
                break;
            case 4:
                resource = zones.get("pokershop_6x_buy_zone_5");
                break;
            default:
                resource = zones.get("pokershop_6x_buy_zone_6");
                break;
            }
            Bounds bounds = resource.image;
            // These colour rules match updateButtonColours, so each tile starts in the state a
            // later update would give it.
            if (selectedIds != null)
            {
                if (selectedIds.contains(chipList.get(kx).getId()))
                {
                    boolean isCurrent = false;
                    if (BuildSettings.hasChipFlag(getContext()))
                    {
                        isCurrent = new UserSettings(getContext()).getDeckIdAlt() == chipList.get(kx).getId();
                    }
                    else
                    {
                        isCurrent = new UserSettings(getContext()).getDeckId() == chipList.get(kx).getId();
                    }
                    if (isCurrent)
                    {
                        item = new ShopTableItem(this, chipList.get(kx), ButtonColor.GREEN, activity, coin, buyRedBtn, buyRedBtnPrs,
                                buyBlueBtn, buyBlueBtnPrs, buyGreenBtn, buyGreenBtnPrs);
                    }
                    else
                    {
                        item = new ShopTableItem(this, chipList.get(kx), ButtonColor.BLUE, activity, coin, buyRedBtn, buyRedBtnPrs, buyBlueBtn,
                                buyBlueBtnPrs, buyGreenBtn, buyGreenBtnPrs);
                    }
                }
                else
                {
                    item = new ShopTableItem(this, chipList.get(kx), ButtonColor.RED, activity, coin, buyRedBtn, buyRedBtnPrs, buyBlueBtn,
                            buyBlueBtnPrs, buyGreenBtn, buyGreenBtnPrs);
                }
            }
            else
            {
                item = new ShopTableItem(this, chipList.get(kx), ButtonColor.RED, activity, coin, buyRedBtn, buyRedBtnPrs, buyBlueBtn, buyBlueBtnPrs,
                        buyGreenBtn, buyGreenBtnPrs);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
            // Margins place the tile at its zone's x and y within this layout.
            params.setMargins(bounds.x, bounds.y, 0, 0);
            item.setLayoutParams(params);
            this.addView(item);
            items.add(item);
        }
    }
}
