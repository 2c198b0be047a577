/*
 * Screen whose install button copies the mod pack bundled in the app's assets into the app's
 * private files folder, then asks the promoted game package to open that copy through a
 * FileProvider content URI. A copy failure is only logged, and a missing game shows a toast.
 */
package cyvera.gunmodfmcpe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Activitytheinstall extends ThisisActivity {
    /**
     * Serves as both the asset name and the output file name, so the copy keeps the pack's name.
     */
    public static final String MOD_PACK = "gunmod.mcpack";

    public static void start(Context context) {
        context.startActivity(new Intent(context, Activitytheinstall.class));
    }

    @Override
    protected int layout() {
        return R.layout.activity_install;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Button installButton = findViewById(R.id.button_install);
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    installPack();
                } catch (IOException e) {
                    // Only I/O errors from opening the asset or writing the copy land here, and
                    // they are logged with no message to the user.
                    Log.e("Activitytheinstall", e.getLocalizedMessage());
                }
            }
        });
    }

    //copy the bundled pack into the files folder and hand it to the game
    private void installPack() throws IOException {
        File pack = new File(getFilesDir(), MOD_PACK);
        // FileOutputStream truncates any earlier copy, and try-with-resources closes both streams
        // before the URI is built, so the game never sees a half-written file.
        try (InputStream in = getAssets().open(MOD_PACK); OutputStream out = new FileOutputStream(pack)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", pack);
        // setPackage limits the intent to the game, and the read grant lets that game open a file
        // in this app's private storage.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                .setPackage(getString(R.string.promoted_package))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when the game package has no activity that handles the intent, usually
            // because the game is not installed.
            Toast.makeText(this, R.string.game_needed, Toast.LENGTH_LONG).show();
        }
    }
}
