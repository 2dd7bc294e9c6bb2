/*
 * Shows the daily bonus: a panel with rows for the base bonus, a VIP bonus and, when days are
 * counted, a day bonus, plus a take button showing their sum. The constructor copies three numbers
 * from the packet and records the current time as the last bonus. createRootLayout then builds the
 * views, adds the total to PlayerState's bankroll and refreshes the lobby's user info. Taps on the
 * backdrop or on the take button close the popups, and taps on the panel itself are swallowed.
 */
package com.app.popup;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.TextFormatter;
import com.app.ui.sTextOutline;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.R;
import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.ratings.PacketDailyBonus;

import java.util.Hashtable;

public class BonusPopup extends PopupBase {

    /**
     * Drawn in the base row and counted twice in the total when the VIP row applies; taken from
     * the packet's getBonusId.
     */
    private int bonusAmount = 0;
    /**
     * Decides whether the days row is drawn: only a value above zero shows it.
     */
    private int bonusDays = 0;
    /**
     * Shown in the days row and always included in the total, whether or not that row is drawn.
     */
    private int bonusExtra = 0;

    public BonusPopup(PacketDailyBonus bonus) {
        super();
        bonusAmount = bonus.getBonusId();
        bonusDays = bonus.getDay();
        bonusExtra = bonus.getCoins();
        // The last-bonus time is saved as soon as the popup object is constructed, before any
        // layout is built or shown.
        UserSettings settings = new UserSettings(AppContextHolder.getContext());
        settings.setLastBonus(System.currentTimeMillis());
    }

    @Override
    public void onOpen(BasePopupActivity activity) {
        // no extra handling
    }

    @Override
    public void onClose() {
        // no extra handling
    }

    @Override
    public ProcessResult processPacket(PacketInput pack) {
        return null;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    /**
     * Maps day counts 1 to 7 to their own string resources; any other value uses the default
     * branch, so for example 12 gives "12 " followed by the daysmore text. The caller passes only
     * positive values, so in practice the default covers 8 and up.
     */
    private String getDaysText(int days, BasePopupActivity activity) {
        String mValue = "";
        switch (days) {
            case 1:
                mValue = activity.getResources().getString(R.string.days1);
                break;
            case 2:
                mValue = activity.getResources().getString(R.string.days2);
                break;
            case 3:
                mValue = activity.getResources().getString(R.string.days3);
                break;
            case 4:
                mValue = activity.getResources().getString(R.string.days4);
                break;
            case 5:
                mValue = activity.getResources().getString(R.string.days5);
                break;
            case 6:
                mValue = activity.getResources().getString(R.string.days6);
                break;
            case 7:
                mValue = activity.getResources().getString(R.string.days7);
                break;
            default:
                // The number and the resource text are joined with a single space.
                mValue = days + " " + activity.getResources().getString(R.string.daysmore);
        }

        return mValue;
    }

    /**
     * Named screen zones for the bonus layout, loaded at the start of createRootLayout and read
     * for every row position.
     */
    private Hashtable<String, ResourceItem> zones;

    @Override
    protected RelativeLayout createRootLayout(BasePopupActivity activity) {
        // базовый layout поп-апа
        RelativeLayout root = createBaseLayout(activity);
        // поп-ап можно закрыть по нажатию на фон
        setClosable(true);
        // A tap on the dimmed backdrop closes the popups; the panel added below gets a do-nothing
        // listener so taps inside it don't count as backdrop taps.
        root.setOnClickListener(new BonusPopupCloseListener(this));

        // создаём основной layout
        sLog.log("MyLog", "create popup bonus...");

        // Every later zones.get(...).image lookup depends on this table containing the named keys.
        zones = ResourceLoader.getScreenResources(activity, ActivityID.iBonus);

        Drawable ground = ResourceLoader.loadPopupDrawable(activity, "/Bonus/images/bonus_ground.png");


        // The cast requires a BitmapDrawable; only its pixel size is used here, to size the panel.
        Bitmap backgroundBitmap = ((BitmapDrawable)ground).getBitmap();

        RelativeLayout bonusLayout = new RelativeLayout(activity);
        // The panel is exactly the size of the background image and is centred in the root.
        RelativeLayout.LayoutParams bonusLayoutParam = new RelativeLayout.LayoutParams(backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        bonusLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        bonusLayout.setLayoutParams(bonusLayoutParam);


        // The same image whose size was just measured is set as the panel background.
        ResourceLoader.setPopupBackground(bonusLayout, "/Bonus/images/bonus_ground.png", activity);

        root.addView(bonusLayout);

        // блокируем клики по подложке, чтобы не срабатывало закрытие поп-апа
        bonusLayout.setOnClickListener(new BonusPopupNoOpListener(this));

        // ---------------
        // основной бонус
        // ---------------

        Bounds bonusSummaTextZone = zones.get("bonus_summ_text_zone").image;
        // Each row is split into a label taking the left 70% of its zone and an amount taking the
        // right 30%.
        String text = activity.getResources().getString(R.string.yourbonus);

        // Example: a zone 333 wide gives a label width of (int)233.1 = 233 and an amount width of
        // (int)99.9 = 99, starting at x + 233, so truncation can leave one pixel unused.
        new OutlinedText(
                bonusLayout,
                activity,
                text,
                new Bounds(
                        bonusSummaTextZone.x,
                        bonusSummaTextZone.y,
                        (int)(bonusSummaTextZone.width * 0.7f),
                        bonusSummaTextZone.height
                ),
                PokerTextSize.TextSize.dp28,
                sTextOutline.StrokeType.type_8,
                Color.parseColor("#D4FCC9"),
                Color.BLACK,
                FontCache.getCalibriBold(activity),
                Gravity.CENTER_VERTICAL,
                false
        );

        // The "$" prefix is added before the chip spannable is built, so it is part of the text
        // that buildChipSpannableByScale receives.
        String sBonus = "$" + TextFormatter.formatAmount(bonusAmount);
        SpannableString nominalText = TextFormatter.buildChipSpannableByScale(
                activity,
                sBonus,
                PokerTextSize.getTextSizePx(PokerTextSize.TextSize.dp28),
                false
        );
        // The final flag is true for every amount drawn from a spannable and false for every plain
        // label.
        new OutlinedText(
                bonusLayout,
                activity,
                nominalText,
                new Bounds(
                        bonusSummaTextZone.x + (int) (bonusSummaTextZone.width * 0.7f),
                        bonusSummaTextZone.y,
                        (int) (bonusSummaTextZone.width * 0.3f),
                        bonusSummaTextZone.height
                ),
                PokerTextSize.TextSize.dp28,
                sTextOutline.StrokeType.type_8,
                Color.parseColor("#D3DC41"),
                Color.BLACK,
                FontCache.getCalibriBold(activity),
                Gravity.CENTER_VERTICAL,
                true
        );

        // -------------
        // бонус за VIP
        // -------------

        Bounds vipSummaTextZone = zones.get("bonus_vip_summ_text_zone").image;
        // The VIP row is always drawn, even when its amount is zero.
        text = activity.getResources().getString(R.string.bonuxvip);

        new OutlinedText(
                bonusLayout,
                activity,
                text,
                new Bounds(
                        vipSummaTextZone.x,
                        vipSummaTextZone.y,
                        (int) (vipSummaTextZone.width * 0.7f),
                        vipSummaTextZone.height
                ),
                PokerTextSize.TextSize.dp28,
                sTextOutline.StrokeType.type_8,
                Color.parseColor("#D4FCC9"),
                Color.BLACK,
                FontCache.getCalibriBold(activity),
                Gravity.CENTER_VERTICAL,
                false
        );

        // Kept in a local because the same instance later receives the bankroll credit.
        PlayerState mPlayerData = PlayerState.getInstance();
        // The VIP bonus equals the base bonus when hasMaxRaise is true and is 0 otherwise; for
        // example a base of 500 shows $500 or $0.
        int vipBonus = mPlayerData.hasMaxRaise() ? bonusAmount : 0;
        sBonus = "$" + TextFormatter.formatAmount(vipBonus);
        nominalText = TextFormatter.buildChipSpannableByScale(
                activity,
                sBonus,
                PokerTextSize.getTextSizePx(PokerTextSize.TextSize.dp28),
                false
        );
        new OutlinedText(
                bonusLayout,
                activity,
                nominalText,
                new Bounds(
                        vipSummaTextZone.x + (int) (vipSummaTextZone.width * 0.7f),
                        vipSummaTextZone.y,
                        (int) (vipSummaTextZone.width * 0.3f),
                        vipSummaTextZone.height
                ),
                PokerTextSize.TextSize.dp28,
                sTextOutline.StrokeType.type_8,
                Color.parseColor("#D3DC41"),
                Color.BLACK,
                FontCache.getCalibriBold(activity),
                Gravity.CENTER_VERTICAL,
                true
        );

        // ---------------------
        // бонус за дни
        // ---------------------

        if (bonusDays > 0) {
            // This zone is read only inside the branch, so the "bonus_day_summ_text_zone" key is
            // needed only when bonusDays is positive.
            Bounds daysSummaTextZone = zones.get("bonus_day_summ_text_zone").image;
            text = getDaysText(bonusDays, activity);
            new OutlinedText(
                    bonusLayout,
                    activity,
                    text,
                    new Bounds(
                            daysSummaTextZone.x,
                            daysSummaTextZone.y,
                            (int) (daysSummaTextZone.width * 0.7f),
                            daysSummaTextZone.height
                    ),
                    PokerTextSize.TextSize.dp28,
                    sTextOutline.StrokeType.type_8,
                    Color.parseColor("#D4FCC9"),
                    Color.BLACK,
                    FontCache.getCalibriBold(activity),
                    Gravity.CENTER_VERTICAL,
                    false
            );

            // The days row shows bonusExtra, not a value derived from bonusDays.
            sBonus = "$" + TextFormatter.formatAmount(bonusExtra);
            nominalText = TextFormatter.buildChipSpannableByScale(
                    activity,
                    sBonus,
                    PokerTextSize.getTextSizePx(PokerTextSize.TextSize.dp28),
                    false
            );
            new OutlinedText(
                    bonusLayout,
                    activity,
                    nominalText,
                    new Bounds(
                            daysSummaTextZone.x + (int) (daysSummaTextZone.width * 0.7f),
                            daysSummaTextZone.y,
                            (int) (daysSummaTextZone.width * 0.3f),
                            daysSummaTextZone.height
                    ),
                    PokerTextSize.TextSize.dp28,
                    sTextOutline.StrokeType.type_8,
                    Color.parseColor("#D3DC41"),
                    Color.BLACK,
                    FontCache.getCalibriBold(activity),
                    Gravity.CENTER_VERTICAL,
                    true
            );
        }

        // зона кнопки "забрать"
        Bounds buttonZone = zones.get("bonus_button_zone").image;
        // кнопка "забрать" – layout с фоном, который ловит клик
        RelativeLayout buttonLayout = new RelativeLayout(activity);
        // The button uses absolute zone coordinates as its left and top margins inside the panel,
        // not layout rules.
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
                buttonZone.width,
                buttonZone.height
        );
        // Only the left and top margins are set, which places the button's top-left corner at the
        // zone's x and y.
        buttonLayoutParams.setMargins(buttonZone.x, buttonZone.y, 0, 0);
        buttonLayout.setLayoutParams(buttonLayoutParams);

        // A negative state attribute means "not pressed", so the normal image shows at rest and
        // the _prs image shows while the button is held down.
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{-android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable(activity, "/Bonus/images/bonus_button.png"));
        bg.addState(new int[]{android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable(activity, "/Bonus/images/bonus_button_prs.png"));
        // The layout itself is the tappable button; the texts drawn over it are added to the
        // panel, not to this layout.
        ResourceLoader.applyBackground(buttonLayout, bg);

        bonusLayout.addView(buttonLayout);

        // клик по кнопке "забрать" – закрываем поп-ап
        buttonLayout.setOnClickListener(new BonusPopupTakeListener(this));

        // надпись "забрать"
        text = activity.getResources().getString(R.string.take);
        // The label covers 10% to 55% of the button width and the amount covers 55% to 95%; with a
        // width of 300, the label starts at x + 30 and is 135 wide, and the amount starts at x +
        // 165 and is 120 wide.
        new OutlinedText(
                bonusLayout,
                activity,
                text,
                new Bounds(
                        buttonZone.x + (int) (buttonZone.width * 0.1f),
                        buttonZone.y,
                        (int) (buttonZone.width * 0.45f),
                        buttonZone.height
                ),
                PokerTextSize.TextSize.dp36,
                sTextOutline.StrokeType.type_8,
                Color.WHITE,
                Color.BLACK,
                FontCache.getCalibriBold(activity),
                Gravity.CENTER_VERTICAL,
                false
        );

        // сумма на кнопке "забрать"
        sBonus = "$" + TextFormatter.formatAmount(bonusExtra + vipBonus + bonusAmount);
        // The total is bonusExtra + vipBonus + bonusAmount; for example extra 200 and base 500
        // give $1,200 with the VIP bonus or $700 without it.
        nominalText = TextFormatter.buildChipSpannableByScale(
                activity,
                sBonus,
                PokerTextSize.getTextSizePx(PokerTextSize.TextSize.dp28),
                false
        );
        // The text size passed here is dp36, while the spannable above was scaled for dp28.
        new OutlinedText(
                bonusLayout,
                activity,
                nominalText,
                new Bounds(
                        buttonZone.x + (int) (buttonZone.width * 0.55f),
                        buttonZone.y,
                        (int) (buttonZone.width * 0.4f),
                        buttonZone.height
                ),
                PokerTextSize.TextSize.dp36,
                sTextOutline.StrokeType.type_8,
                Color.parseColor("#D3DC41"),
                Color.BLACK,
                FontCache.getCalibriBold(activity),
                Gravity.CENTER_VERTICAL,
                true
        );

        // добавляем бонус на банкролл
        mPlayerData.addToBankroll(bonusExtra + vipBonus + bonusAmount);
        // The credit happens while the layout is built, not when take is tapped, and every call of
        // createRootLayout adds it again.
        if (activity.getClass() == LobbyActivity.class)
            ((LobbyActivity) activity).refreshUserInfo();

        // The root holds the backdrop listener, with the panel centred inside it.
        return root;
    }

    @Override
    protected ButtonClickResult processButtonClick(int buttonId, BasePopupActivity activity) {
        return null;
    }
}
