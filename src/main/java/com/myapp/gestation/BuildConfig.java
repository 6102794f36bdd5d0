package com.myapp.gestation;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
