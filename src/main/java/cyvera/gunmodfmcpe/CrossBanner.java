/*
 * Full-screen banner that advertises the promoted package: tapping the banner opens its store
 * page, and the close button finishes this activity. Unlike the other screens here, it extends
 * AppCompatActivity directly and sets its own layout.
 */
package cyvera.gunmodfmcpe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class CrossBanner extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, CrossBanner.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_banner);

        findViewById(R.id.banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getString(R.string.promoted_package))));
            }
        });
        findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing uncovers whatever activity lies beneath the banner.
                finish();
            }
        });
    }
}
