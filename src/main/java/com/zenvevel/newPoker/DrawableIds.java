/*
 * Holds integer ids for the app's drawable resources as public static final constants, one per
 * drawable name. All ninety values share the upper half 0x7f02 and count up by one in the lower
 * half, from 0x0000 to 0x0059. Callers pass these ints wherever a drawable id is expected, and the
 * class has no behavior of its own.
 */
package com.zenvevel.newPoker;

/**
 * Every field is a static final int initialized with a constant, so the Java compiler inlines the
 * values into any code that reads them. Changing an id here does not reach already compiled
 * callers until they are recompiled as well. Each value must stay unique, or two names would
 * resolve to the same drawable.
 */
public final class DrawableIds {
    /**
     * This is the lowest id. The lower 16 bits give each entry's position, so best_icon is
     * position 0, and com_facebook_close, at 0x7f020014, is position 20.
     */
    public static final int best_icon=0x7f020000;
    public static final int bluegrad=0x7f020001;
    public static final int chatpanels=0x7f020002;
    /**
     * Apart from the last entry, the com_facebook_ prefixed names run without a gap from
     * 0x7f020003 to 0x7f020036, which is 52 ids. Related states such as focused, normal and
     * pressed sit next to each other because of the name order.
     */
    public static final int com_facebook_button_blue=0x7f020003;
    public static final int com_facebook_button_blue_focused=0x7f020004;
    public static final int com_facebook_button_blue_normal=0x7f020005;
    public static final int com_facebook_button_blue_pressed=0x7f020006;
    public static final int com_facebook_button_check=0x7f020007;
    public static final int com_facebook_button_check_off=0x7f020008;
    public static final int com_facebook_button_check_on=0x7f020009;
    public static final int com_facebook_button_grey_focused=0x7f02000a;
    public static final int com_facebook_button_grey_normal=0x7f02000b;
    public static final int com_facebook_button_grey_pressed=0x7f02000c;
    public static final int com_facebook_button_like=0x7f02000d;
    public static final int com_facebook_button_like_background=0x7f02000e;
    public static final int com_facebook_button_like_background_selected=0x7f02000f;
    public static final int com_facebook_button_like_icon=0x7f020010;
    public static final int com_facebook_button_like_icon_selected=0x7f020011;
    public static final int com_facebook_button_like_pressed=0x7f020012;
    public static final int com_facebook_button_like_selected=0x7f020013;
    public static final int com_facebook_close=0x7f020014;
    public static final int com_facebook_icon=0x7f020015;
    public static final int com_facebook_inverse_icon=0x7f020016;
    public static final int com_facebook_list_divider=0x7f020017;
    public static final int com_facebook_list_section_header_background=0x7f020018;
    public static final int com_facebook_loginbutton_blue=0x7f020019;
    public static final int com_facebook_loginbutton_blue_focused=0x7f02001a;
    public static final int com_facebook_loginbutton_blue_normal=0x7f02001b;
    public static final int com_facebook_loginbutton_blue_pressed=0x7f02001c;
    public static final int com_facebook_loginbutton_silver=0x7f02001d;
    public static final int com_facebook_logo=0x7f02001e;
    public static final int com_facebook_picker_item_background=0x7f02001f;
    public static final int com_facebook_picker_list_focused=0x7f020020;
    public static final int com_facebook_picker_list_longpressed=0x7f020021;
    public static final int com_facebook_picker_list_pressed=0x7f020022;
    public static final int com_facebook_picker_list_selector=0x7f020023;
    public static final int com_facebook_picker_list_selector_background_transition=0x7f020024;
    public static final int com_facebook_picker_list_selector_disabled=0x7f020025;
    public static final int com_facebook_picker_magnifier=0x7f020026;
    public static final int com_facebook_picker_top_button=0x7f020027;
    public static final int com_facebook_place_default_icon=0x7f020028;
    public static final int com_facebook_profile_default_icon=0x7f020029;
    public static final int com_facebook_profile_picture_blank_portrait=0x7f02002a;
    public static final int com_facebook_profile_picture_blank_square=0x7f02002b;
    public static final int com_facebook_tooltip_black_background=0x7f02002c;
    public static final int com_facebook_tooltip_black_bottomnub=0x7f02002d;
    public static final int com_facebook_tooltip_black_topnub=0x7f02002e;
    public static final int com_facebook_tooltip_black_xout=0x7f02002f;
    public static final int com_facebook_tooltip_blue_background=0x7f020030;
    public static final int com_facebook_tooltip_blue_bottomnub=0x7f020031;
    public static final int com_facebook_tooltip_blue_topnub=0x7f020032;
    public static final int com_facebook_tooltip_blue_xout=0x7f020033;
    public static final int com_facebook_top_background=0x7f020034;
    public static final int com_facebook_top_button=0x7f020035;
    public static final int com_facebook_usersettingsfragment_background_gradient=0x7f020036;
    /**
     * Names and ids keep the same ascending order throughout, so sorting by name and sorting by id
     * give the same list for every entry except the final one.
     */
    public static final int fresh_icon=0x7f020037;
    public static final int ic_launcher=0x7f020038;
    public static final int icon_poker=0x7f020039;
    public static final int levelprogress=0x7f02003a;
    public static final int lobby_big_icon_select_table=0x7f02003b;
    public static final int messagegrounds=0x7f02003c;
    public static final int nickground=0x7f02003d;
    public static final int notificationground=0x7f02003e;
    /**
     * The eleven p1280x720_lobby_images_ entries occupy 0x7f02003f through 0x7f020049. The plain
     * lobby_big_icon_select_table above has its own id, 0x7f02003b, separate from the p1280x720
     * variant at 0x7f020045, so the two names are not interchangeable.
     */
    public static final int p1280x720_lobby_images_lobby_big_icon_anchivement=0x7f02003f;
    public static final int p1280x720_lobby_images_lobby_big_icon_help=0x7f020040;
    public static final int p1280x720_lobby_images_lobby_big_icon_market=0x7f020041;
    public static final int p1280x720_lobby_images_lobby_big_icon_most_riches=0x7f020042;
    public static final int p1280x720_lobby_images_lobby_big_icon_profile=0x7f020043;
    public static final int p1280x720_lobby_images_lobby_big_icon_quickgame=0x7f020044;
    public static final int p1280x720_lobby_images_lobby_big_icon_select_table=0x7f020045;
    public static final int p1280x720_lobby_images_lobby_big_icon_shootout=0x7f020046;
    public static final int p1280x720_lobby_images_lobby_big_icon_sng=0x7f020047;
    public static final int p1280x720_lobby_images_lobby_big_icon_star_rating=0x7f020048;
    public static final int p1280x720_lobby_images_lobby_big_icon_weektournament=0x7f020049;
    public static final int poker_alt_icon=0x7f02004a;
    public static final int poker_icon=0x7f02004b;
    public static final int poker_league_icon=0x7f02004c;
    public static final int progressbar=0x7f02004d;
    public static final int progresscustom=0x7f02004e;
    /**
     * The seven push-prefixed names, from push through pushsitngo, take the consecutive ids
     * 0x7f02004f to 0x7f020055.
     */
    public static final int push=0x7f02004f;
    public static final int pushachivement=0x7f020050;
    public static final int pushdaylibonus=0x7f020051;
    public static final int pushprofile=0x7f020052;
    public static final int pushshootout=0x7f020053;
    public static final int pushshop=0x7f020054;
    public static final int pushsitngo=0x7f020055;
    public static final int splash=0x7f020056;
    public static final int stroke=0x7f020057;
    public static final int transparent=0x7f020058;
    /**
     * This final and highest id, 0x7f020059, breaks the name order. Alphabetically it belongs
     * among the other com_facebook_picker_ entries, but it comes after transparent, so position
     * cannot be found from the name here.
     */
    public static final int com_facebook_picker_default_separator_color=0x7f020059;
}
