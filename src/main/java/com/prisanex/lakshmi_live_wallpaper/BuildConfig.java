package com.prisanex.lakshmi_live_wallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
