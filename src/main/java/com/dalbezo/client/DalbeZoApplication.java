package com.dalbezo.client;

import android.app.Application;

/**
 * The application base that MainApplication extends.
 */
public class DalbeZoApplication extends Application {
}
