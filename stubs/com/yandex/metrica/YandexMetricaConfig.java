// Stand-in for Yandex analytics' config.
package com.yandex.metrica;

public class YandexMetricaConfig {
    final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(new YandexMetricaConfig(apiKey));
    }

    public static class Builder {
        private final YandexMetricaConfig mConfig;

        private Builder(YandexMetricaConfig config) {
            mConfig = config;
        }

        public YandexMetricaConfig build() {
            return mConfig;
        }
    }
}
