package com.quameza.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quameza.app.main.HomeActivity;

// 启动页：打开首页，并把 "from" 传下去
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, HomeActivity.class);
        String from = getIntent().getStringExtra("from");
        if (from != null) {
            intent.putExtra("from", from);
        }
        startActivity(intent);
        finish();
    }
}
