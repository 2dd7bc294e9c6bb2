/*
 * Stores and reads the user's game, display, notification, payment and tracking preferences as
 * individual keys in one private SharedPreferences file, opened by the same name in every method.
 * Each value has a getter that supplies a fixed default when the key is absent, and a setter that
 * writes one key and calls commit(), which writes synchronously, so a later read sees the new
 * value. Some getters do more than read: getChatColor and getFirstStart also write,
 * getBillingCountryId depends on the stored locale, and isRecacheNeeded compares against the
 * installed version code. A valid Context must be supplied before any call.
 */
package com.app.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.app.main.BuildSettings;
import com.app.main.Lang;
import com.app.main.sLog;

import simple_client.models.TableSize;
import simple_client.models.TableSpeed;

/**
 * Holds no cached values apart from the Context and the colour palette, so two instances built on
 * the same Context read and write the same stored data.
 */
public class UserSettings {

    /**
     * Every accessor dereferences this field. Only getLocale checks it for null; every other
     * method fails if it is null.
     */
    private Context context;
    /**
     * Holds 24 fully opaque colours, none of them pure white. A random pick in getChatColor
     * therefore can never equal the white value that marks "no colour chosen".
     */
    private int[] palette = new int[]{
        Color.argb(255, 255, 255, 51),
        Color.argb(255, 255, 204, 51),
        Color.argb(255, 255, 255, 102),
        Color.argb(255, 255, 102, 0),
        Color.argb(255, 255, 153, 153),
        Color.argb(255, 204, 102, 0),
        Color.argb(255, 153,  51,  51),
        Color.argb(255, 204, 204,  51),
        Color.argb(255, 153, 204, 0),
        Color.argb(255, 0, 255, 0),
        Color.argb(255, 102, 204,  102),
        Color.argb(255, 102, 204,  204),
        Color.argb(255, 0,   204, 153),
        Color.argb(255, 153, 255, 0),
        Color.argb(255, 204, 255, 0),
        Color.argb(255, 153, 153, 0),
        Color.argb(255, 153, 51, 255),
        Color.argb(255, 204, 153, 204),
        Color.argb(255, 255, 102, 204),
        Color.argb(255,  153, 51, 153),
        Color.argb(255, 204, 204, 255),
        Color.argb(255, 0, 204, 255),
        Color.argb(255,  51, 153, 102),
        Color.argb(255, 51, 153, 0)
    };

    /**
     * Keeps the Context as given. Preferences are opened on each call rather than here, so
     * construction does no I/O.
     */
    public UserSettings(Context context) {
        this.context = context;
    }

    /**
     * Returns the stored main deck id, or 1 when nothing has been saved.
     */
    public int getDeckId() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getInt("deck_id", 1);
    }

    /**
     * The same pattern holds for every setter in this class: open the file, put one key, then
     * commit. Each call replaces only its own key.
     */
    public void setDeckId(int deckId) {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("deck_id", deckId);
        editor.commit();
    }

    /**
     * Kept under its own key, separate from the main deck id, and also defaults to 1.
     */
    public int getDeckIdAlt() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getInt("deck_id_alt", 1);
    }

    public void setDeckIdAlt(int deckId) {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("deck_id_alt", deckId);
        editor.commit();
    }

    /**
     * Both talisman getters, the main one and the alternate one, default to 0 when nothing is
     * stored.
     */
    public int getTalismanId() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getInt("talisman_id", 0);
    }

    public void setTalismanId(int talismanId) {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("talisman_id", talismanId);
        editor.commit();
    }

    public int getTalismanIdAlt() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getInt("talisman_id_alt", 0);
    }

    public void setTalismanIdAlt(int talismanId) {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("talisman_id_alt", talismanId);
        editor.commit();
    }

    /**
     * Turns the stored language string back into a Lang value through Lang.get. An unset key falls
     * back to the English value before conversion.
     */
    public Lang getLocale() {

        // Stays null when no Context is available, so callers such as getBillingCountryId must
        // handle a null result.
        Lang result = null;

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
            // Only an absent key falls back to the English value. A stored string is passed
            // through as it is, and how Lang.get maps it is decided there.
            String localeStr = prefs.getString("locale", Lang.EN.getValue());
            result = Lang.get(localeStr);
            sLog.log("getLocalisation=" + localeStr + " " + result);
        }

        return result;
    }

    /**
     * Stores locale.getValue(), the same string form that getLocale reads back. A null locale
     * throws before anything is written.
     */
    public void setLocale(Lang locale) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        sLog.log("setLocalisation=" + locale.getValue());
        editor.putString("locale", locale.getValue());
        editor.commit();
    }

    /**
     * The sound, vibration, animation, notification, invite, photo and chat flags all default to
     * true, so a new install has every one enabled until a setter writes false.
     */
    public boolean getSound() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getBoolean("sound", true);
    }

    public void setSound(boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("sound", value);
        editor.commit();
    }

    public boolean getVibration() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getBoolean("vibration", true);
    }

    public void setVibration(boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("vibration", value);
        editor.commit();
    }

    public boolean getAnimation() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getBoolean("animation", true);
    }

    public void setAnimation(boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("animation", value);
        editor.commit();
    }

    public boolean getNotifications() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getBoolean("notifications", true);
    }

    public void setNotifications(boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("notifications", value);
        editor.commit();
    }

    public boolean getInvites() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getBoolean("invites", true);
    }

    public void setInvites(boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("invites", value);
        editor.commit();
    }

    public boolean getPhotos() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getBoolean("photos", true);
    }

    public void setPhotos(boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("photos", value);
        editor.commit();
    }

    public boolean getChat() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getBoolean("chat", true);
    }

    public void setChat(boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("chat", value);
        editor.commit();
    }

    /**
     * Reads the stored speed id, defaulting to the NORMAL id, and converts it back through
     * TableSpeed.get.
     */
    public TableSpeed getTableSpeed() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        // The stored value is an int, but it is cast to byte before lookup. Ids in the range -128
        // to 127 are returned as they were written; 300, for example, would become 44.
        return TableSpeed.get((byte) prefs.getInt("tspeed", TableSpeed.NORMAL.getId()));
    }

    public void setTableSpeed(TableSpeed tableSpeed) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tspeed", tableSpeed.getId());
        editor.commit();
    }

    /**
     * Defaults to the FIVE size when nothing is stored. The id takes the same int-to-byte cast as
     * the speed getters.
     */
    public TableSize getTableSize() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return TableSize.get((byte) prefs.getInt("tsize", TableSize.FIVE.getId()));
    }

    public void setTableSize(TableSize tableSize) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tsize", tableSize.getId());
        editor.commit();
    }

    /**
     * The stage speed uses a separate key from the table speed, though it shares the same
     * TableSpeed type and the same NORMAL default.
     */
    public TableSpeed getStageSpeed() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return TableSpeed.get((byte) prefs.getInt("stgspeed", TableSpeed.NORMAL.getId()));
    }

    public void setStageSpeed(TableSpeed tableSpeed) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("stgspeed", tableSpeed.getId());
        editor.commit();
    }

    /**
     * Unlike the table size, which defaults to FIVE, the stage size defaults to NINE.
     */
    public TableSize getStageSize() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return TableSize.get((byte) prefs.getInt("stgsize", TableSize.NINE.getId()));
    }

    public void setStageSize(TableSize tableSize) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("stgsize", tableSize.getId());
        editor.commit();
    }

    /**
     * The stored value is a packed ARGB int. Opaque white is both the default and a sentinel, so
     * the first read after install picks and saves a colour.
     */
    public int getChatColor() {

        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        int color = prefs.getInt("chatcolor", Color.argb(255, 255, 255, 255));

        // white means no color chosen yet: pick a random one from the palette and store it
        if (color == Color.argb(255, 255, 255, 255)) {
            // Math.random() lies in [0, 1), so multiplying by 24 and truncating gives an index
            // from 0 to 23. For example, 0.5 gives index 12.
            int ind = (int) (Math.random() * (palette.length));
            color = palette[ind];
            // Saving the pick makes it stick, so later reads return this colour instead of
            // choosing again. Writing white through setChatColor causes the next read to choose a
            // new random colour.
            setChatColor(color);
        }

        return color;
    }

    public void setChatColor(int color) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("chatcolor", color);
        editor.commit();
    }

    /**
     * Parses a semicolon-separated list of ints. For example, "3;7" gives [3, 7]. An entry that
     * fails to parse is stored as 0 and logged.
     */
    public int[] getNotificationsPosted() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        String str = prefs.getString("notificationsposted", "");
        // String.split drops trailing empty pieces, so "3;7;" also gives two entries. An unset
        // value, the empty string, splits into one empty piece, so the result is [0] rather than
        // an empty array.
        int[] ints = new int[str.split(";").length];
        for (int i = 0; i < str.split(";").length; i++) {
            try {
                // Integer.parseInt throws on empty, non-numeric or out-of-range text. The catch
                // below keeps the array the same length as the number of pieces.
                int in = Integer.parseInt(str.split(";")[i]);
                ints[i] = in;
            } catch (Exception e) {
                // Zero fills the slot, so each position in the result still lines up with its
                // position in the stored string.
                ints[i] = 0;
                sLog.logWithTag("notification", "notification str read err, str=" + str + "|" + ints.length);
            }
        }

        sLog.logWithTag("notification", "load posted notifs=" + str + "|");
        return ints;
    }

    /**
     * The laststart, lastpost, lastbonus and lastvote values are stored as longs and default to 0
     * when unset, so callers can treat 0 as "never happened".
     */
    public long getLastStart() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getLong("laststart", 0);
    }

    public void setLastStart(long value) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("laststart", value);
        editor.commit();
    }

    public long getLastPost() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getLong("lastpost", 0);
    }

    public void setLastPost(long value) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lastpost", value);
        editor.commit();
    }

    public long getLastBonus() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getLong("lastbonus", 0);
    }

    public void setLastBonus(long value) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lastbonus", value);
        editor.commit();
    }

    /**
     * Returns the stored integer as it is, defaulting to 0. No range is enforced here.
     */
    public int getHelpFont() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getInt("helpfont", 0);
    }

    public void setHelpFont(int value) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("helpfont", value);
        editor.commit();
    }

    // returns true only once: the flag is cleared on the first read
    public boolean getFirstStart() {
        // Because setFirstStart commits synchronously before this returns, a second call, even
        // from another instance, reads false.
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        boolean res = prefs.getBoolean("fstart", true);
        if (res)
            setFirstStart(false);
        return res;
    }

    public void setFirstStart(boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("fstart", value);
        editor.commit();
    }

    // the stored billing country applies only to the Russian locale, otherwise -1
    public int getBillingCountryId() {

        // Starts as -1, which is also the result whenever the locale is missing or is not RU.
        int countryId = -1;

        Lang lang = getLocale();

        if (lang == null) {
            countryId = -1;
        } else {
            sLog.logWithTag("getBillingCountryId", "" + lang.getValue());
            // With the RU locale, a stored id is returned as it is, and an unset key gives 0
            // rather than -1. Callers can therefore tell "RU locale, no country saved" (0) apart
            // from "not applicable" (-1).
            if (lang == Lang.RU) {
                SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
                int savedCountryID = prefs.getInt("billingcountryid", 0);
                countryId = savedCountryID;
            } else {
                countryId = -1;
            }
        }

        return countryId;
    }

    /**
     * Writes the key regardless of the current locale. The value only becomes visible through
     * getBillingCountryId while the locale is RU.
     */
    public void setBillingCountryId(int countryId) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("billingcountryid", countryId);
        editor.commit();
    }

    /**
     * The wmid, qiwiid and phonenum strings all default to the empty string when unset, never
     * null.
     */
    public String getWmid() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getString("wmid", "");
    }

    public void setWmid(String wmid) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("wmid", wmid);
        editor.commit();
    }

    public String getQiwiId() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getString("qiwiid", "");
    }

    /**
     * Stores its argument under the qiwiid key, despite the parameter name.
     */
    public void setQiwiId(String wmid) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("qiwiid", wmid);
        editor.commit();
    }

    public String getPhoneNumber() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getString("phonenum", "");
    }

    public void setPhoneNumber(String phoneNumber) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("phonenum", phoneNumber);
        editor.commit();
    }

    /**
     * Defaults to -1 when no id has been stored, unlike the other long values in this class, which
     * default to 0.
     */
    public long getPokerUid() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getLong("poker_uid", - 1);
    }

    public void setPokerUid(long pokerUid) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("poker_uid", pokerUid);
        editor.commit();
    }

    /**
     * Unlike the other string getters, this one returns null when unset, so callers must handle
     * null as well as a stored value.
     */
    public String getReferrer() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getString("referrer", null);
    }

    public void setReferrer(String referrer) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("referrer", referrer);
        editor.commit();
    }

    /**
     * Defaults to false. It is stored separately from the referrer string, so the two can be
     * updated independently.
     */
    public boolean getReferrerSend() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getBoolean("referrersend", false);
    }

    public void setReferrerSend(boolean send) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("referrersend", send);
        editor.commit();
    }

    /**
     * Defaults to false. It is a separate key from the lastvote timestamp below, and neither
     * setter touches the other key.
     */
    public boolean getVote() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getBoolean("vote", false);
    }

    public void setVote(boolean send) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("vote", send);
        editor.commit();
    }

    public long getLastVote() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getLong("lastvote", 0);
    }

    public void setLastVote(long timeMillis) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lastvote", timeMillis);
        editor.commit();
    }

    /**
     * Defaults to false and changes only through setNeedUpdate. Nothing in this class sets it
     * automatically.
     */
    public boolean getNeedUpdate() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getBoolean("needUpdate", false);
    }

    public void setNeedUpdate(boolean needUpdate) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("needUpdate", needUpdate);
        editor.commit();
    }

    public boolean getRmp() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getBoolean("rmp", false);
    }

    public void setRmp(boolean v) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("rmp", v);
        editor.commit();
    }

    /**
     * Returns true while the stored marker is below the installed version code. With stored 41 and
     * version 42 the result is true; after setNeedRecache(42) it becomes false until the version
     * code rises again.
     */
    public boolean isRecacheNeeded() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getInt("needrecache", 0) < BuildSettings.getVersionCode(context);
    }

    /**
     * Passing the current version code clears the isRecacheNeeded condition. Passing a lower
     * value, including 0, makes it true again.
     */
    public void setNeedRecache(int val) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("needrecache", val);
        editor.commit();
    }

    /**
     * Defaults to 0 when no message id has been stored.
     */
    public int getLastMessUid() {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        return prefs.getInt("lastmessuid", 0);
    }

    public void setLastMessUid(int id) {
        SharedPreferences prefs = context.getSharedPreferences("QplazePokerUserSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("lastmessuid", id);
        editor.commit();
    }

}
