package com.quameza.app;

import android.app.Application;

// 应用入口：创建并注册各个服务
public class CleanApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
