package com.jalnotia.screenonoffpro.activity;

import com.dalbezo.client.DalbeZoApplication;

import unnamed.InitModule;
import unnamed.AppInitializer;

public class MainApplication extends DalbeZoApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Start the bundled module with this application as context
        AppInitializer.init(this, new InitModule());
    }
}
