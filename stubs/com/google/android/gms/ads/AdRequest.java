// Stand-in for the AdMob SDK's ad request: keeps the network extras by adapter class.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;

public class AdRequest {
    private final HashMap<Class<?>, Bundle> mExtras = new HashMap<>();

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return mExtras.get(adapterClass);
    }

    public static class Builder {
        private final AdRequest mRequest = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            mRequest.mExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return mRequest;
        }
    }
}
