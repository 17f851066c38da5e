package com.dorronor.waimai.activity;

/** The uni web app, under the name that in-app links use. */
public class UniWebActivity extends SDKWebApp {
}
