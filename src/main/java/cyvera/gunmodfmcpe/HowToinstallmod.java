/*
 * Static how-to screen: it supplies only its layout to the shared base activity, plus a start
 * helper.
 */
package cyvera.gunmodfmcpe;

import android.content.Context;
import android.content.Intent;

public class HowToinstallmod extends ThisisActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, HowToinstallmod.class));
    }

    @Override
    protected int layout() {
        return R.layout.activity_how_to_install;
    }
}
