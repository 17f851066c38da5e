package com.dorronor.common.utils;

/**
 * App-wide settings and session values. MyApplication reads the settings (res/values/settings.xml)
 * into the first fields at start.
 */
public class Api {
    /** The app's server; HttpUtils posts to BASE_URL plus the call's path. */
    public static String BASE_URL = "";
    /** The prefix of native in-app links. */
    public static String ROUTE_URL = "";
    /** The domain handed to the life pages of the uni web app. */
    public static String ROUTE_URL1 = "";
    /** The app's position. */
    public static double LAT;
    /**
     * Both start from default strings read at start; text that isn't a number makes startup throw.
     */
    public static double LON;
    /** The session token; empty while nobody is logged in. */
    public static String TOKEN = "";
    /** The push registration id, sent with every request. */
    public static String REGISTRATION_ID = "";
}
