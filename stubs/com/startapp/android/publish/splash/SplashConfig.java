// Stand-in for the StartApp ad SDK: the ad service is not rebuilt here, so this shows no ad.
package com.startapp.android.publish.splash;

public class SplashConfig {

	public enum Theme { GLOOMY }

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int logo) {
		return this;
	}

	public SplashConfig setAppName(String appName) {
		return this;
	}
}
