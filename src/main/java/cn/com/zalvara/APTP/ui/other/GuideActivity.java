package cn.com.zalvara.APTP.ui.other;

import android.content.Intent;
import android.os.Bundle;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.ui.HomeActivity;

/**
 * First-run guide. Its button marks the first run done, so later starts go straight home, and
 * opens the home screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_start).setOnClickListener(v -> {
            pref.setIsFirst(false);
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });
    }
}
