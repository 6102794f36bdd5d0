/*
 * Application subclass holding a mutable theme field that starts at 0.
 */
package com.myapp.gestation;

import android.app.Application;

public class MyApp extends Application {
	public int theme = 0;

}
