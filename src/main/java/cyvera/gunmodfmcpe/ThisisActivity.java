/*
 * Static screen with a back button that finishes the activity and a banner loaded with MainEkran's
 * consent-aware request. start launches it from any context.
 */
package cyvera.gunmodfmcpe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

public class ThisisActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ThisisActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());

        Button doneButton = findViewById(R.id.button_back);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(MainEkran.createRequest(this));
    }

    /**
     * Supplies the layout resource for onCreate. A subclass can override it to reuse the same
     * wiring, provided its layout has the button_back and adView ids.
     */
    protected int layout() {
        return R.layout.activity_about_mods;
    }
}
