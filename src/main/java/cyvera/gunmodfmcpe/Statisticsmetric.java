/*
 * Application subclass that, when the process starts, activates the AppMetrica analytics SDK with
 * the configured API key and turns on automatic tracking of activity lifecycles.
 */
package cyvera.gunmodfmcpe;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class Statisticsmetric extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetricaConfig.Builder configBuilder =
                YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY");
        YandexMetrica.activate(getApplicationContext(), configBuilder.build());
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
