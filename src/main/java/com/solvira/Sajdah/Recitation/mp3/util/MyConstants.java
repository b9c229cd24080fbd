/*
 * Holds app-wide constant values and has no behaviour of its own: the app name and package id, one
 * preference file name with keys for per-language text colour, size and visibility, default hex
 * colours, store links and link prefixes, package ids of related apps, and three integer codes.
 */
package com.solvira.Sajdah.Recitation.mp3.util;

public class MyConstants
{
	public static final String APP_NAME                 = "Surah Al Sajdah";
    public static final String APP_PACKAGE_NAME         = "com.solvira.Sajdah.Recitation.mp3";
    /**
     * The eight key strings below are all distinct, so no setting can overwrite another inside
     * this one preference file.
     */
    public final static String PREF_NAME            	= "pref_settings";
    public final static String KEY_PREF_CLR_ARABIC      = "clr_arabic";
    public final static String KEY_PREF_CLR_ENGLISH     = "clr_english";
    public final static String KEY_PREF_CLR_URDU        = "clr_urdu";
    public final static String KEY_PREF_SIZ_ARABIC      = "siz_arabic";
    public final static String KEY_PREF_SIZ_ENGLISH     = "siz_english";
    public final static String KEY_PREF_SIZ_URDU        = "siz_urdu";
    /**
     * Visibility keys exist only for English and Urdu; there is none here for Arabic.
     */
    public final static String KEY_PREF_VSBL_ENGLISH    = "vsbl_english";
    public final static String KEY_PREF_VSBL_URDU       = "vsbl_urdu";
    /**
     * Each colour is a '#' followed by six hex digits, giving red, green and blue with no alpha
     * part.
     */
    public final static String COLOR_ARABIC             = "#ffC000";
    public final static String COLOR_ENGLISH            = "#ffffff";
    public final static String COLOR_URDU               = "#60badf";
    public final static String COLOR_CURRENT_AYAH       = "#36a816";
    
    public final static String AMAZON_STORE             = "http://www.amazon.com/gp/mas/dl/android?p=\"ExamplePublisher\"&showAll=1";
    /**
     * GOOGLE_STORE and APP_STORE hold the same string, so either yields the same search link.
     */
    public final static String GOOGLE_STORE             = "market://search?q=pub:\"ExamplePublisher\"";
    public final static String APP_STORE                = "market://search?q=pub:\"ExamplePublisher\"";


    /**
     * These are package ids of other apps, kept as plain strings.
     */
    public final static String OPEN_SURAH_1             = "com.solvira.Rehman.Recitation.urdu";
    public final static String OPEN_SURAH_2             = "com.solvira.Muzamil.Recitation.Urdu";
    public final static String OPEN_SURAH_3             = "com.solvira.Mulk.Recitation.urdu";
    public final static String OPEN_SURAH_4             = "com.solvira.yaseen.Recitation.urdu";

    /**
     * Each prefix ends in "id=" or "p=", so a package id can be appended directly; APP_PREFIX and
     * GOOGLE_APP_PREFIX are identical.
     */
    public final static String APP_PREFIX               = "https://play.google.com/store/apps/details?id=";
    public final static String AMAZON_APP_PREFIX        = "http://www.amazon.com/gp/mas/dl/android?p=";
    public final static String GOOGLE_APP_PREFIX_MART   = "market://details?id=";
    public final static String GOOGLE_APP_PREFIX        = "https://play.google.com/store/apps/details?id=";
    
    /**
     * The three codes are distinct values, so they can be told apart where compared.
     */
    public static final int     GAME_EXIT               = 500;
    public static final int     CHANGE_COLOR            = 600;
    public static final int     AD_ON_FINISH            = 1000;
    
    /**
     * More package ids of other apps, kept as plain strings.
     */
    public final static String AD_PKG_1 				 = "com.solvira.muhammad.recitation.urdu";
    public final static String AD_PKG_2 				 = "com.solvira.yusuf.Recitation.Urdu";
    public final static String AD_PKG_3 				 = "com.solvira.mariyam.recitation.urdu";
    public final static String AD_PKG_4 				 = "com.solvira.hajj.recitation.urdu";
    public final static String AD_PKG_5 				 = "com.prayertime.DuaAzkar.Recitation";

}
