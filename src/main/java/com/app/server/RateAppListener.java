/*
 * Handles the rate-the-app button. It records that the user voted, sends a vote packet, closes the
 * popups and opens the store listing for the current partner build. The packet carries a value
 * from PlayerState, the stored uid and the name of the first account of the queried type, or an
 * empty string when there is none. Each listing is tried first through a market URI, and a web URL
 * is used when no app handles that scheme.
 */
package com.app.server;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.main.BuildSettings;
import com.app.main.PartnerBuildType;
import com.app.main.sLog;
import com.app.user.UserSettings;
import simple_client.models.PlayerState;
import simple_client.paket.model.PacketAndroidUserVote;

import java.util.LinkedList;
import java.util.List;

class RateAppListener implements View.OnClickListener
{
    private final BasePopupActivity activity;
    RateAppListener(BasePopupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        UserSettings sett = new UserSettings(BasePopupActivity.getActivity(activity));
        sett.setVote(true);

        AccountManager manager = AccountManager.get(BasePopupActivity.getActivity(activity));
        Account[] accounts = manager.getAccountsByType("com.google");
        List<String> possibleEmails = new LinkedList<String>();
        for (Account account : accounts)
        {
            possibleEmails.add(account.name);
        }
        String email = null;
        // Only the first account name is used, and with no accounts the list stays empty and email
        // remains null until the default below.
        if (!possibleEmails.isEmpty() && possibleEmails.get(0) != null)
        {
            email = possibleEmails.get(0);
        }

        // Falling back to an empty string means the vote packet is never built with a null email.
        if (email == null)
            email = "";

        sLog.log("lobby", "send vote packet id=" + PlayerState.getInstance().getBet() + " uid=" + sett.getPokerUid() + " m=" + email);
        SocketConnection.writePacket(new PacketAndroidUserVote(PlayerState.getInstance().getBet(), sett.getPokerUid(), email));
        BasePopupActivity.getActivity(activity).removePopups(false);
        // Each partner build maps to its own package id, and any build other than the two named
        // types opens the last listing.
        if(BuildSettings.getPartnerBuildType() == PartnerBuildType.ARTIBUS)
        {
            try
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.appone")));
            }
            catch (android.content.ActivityNotFoundException anfe)
            {
                // ActivityNotFoundException means nothing on the device handles the market scheme,
                // so the same listing opens as a web page instead.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.appone")));
            }
        }
        else if(BuildSettings.getPartnerBuildType() == PartnerBuildType.BEST_POKER)
        {
            try
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.apptwo")));
            }
            catch (android.content.ActivityNotFoundException anfe)
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apptwo")));
            }
        }
        else
        {
            try
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.appthree")));
            }
            catch (android.content.ActivityNotFoundException anfe)
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.appthree")));
            }
        }
    }
}
