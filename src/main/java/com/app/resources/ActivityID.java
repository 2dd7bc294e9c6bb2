package com.app.resources;

/**
 * The screens and popups that have their own layout table (ResourceLoader gives each its asset folder).
 */
public enum ActivityID {
    iPopup, iGameTable, iGameTableX9, iHelp, iRegistration, iMenu, iMessage, iLobby, iPlayer, iChoose, iTables,
    iCombinations, iStackControl, iGiftSmileControl, iSettings, iUPopup, iShop, iBonus, iAuth, iRecover, iRate,
    iChat, iTableShootOut, iTournamentResults, iMessenger, iDataPicker
}
