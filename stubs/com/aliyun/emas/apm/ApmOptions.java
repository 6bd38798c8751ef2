package com.aliyun.emas.apm;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the app starts APM with: its application, keys, channel, the product components to turn
 * on and their options.
 */
public final class ApmOptions {
    private final Application application;
    private final String appKey;
    private final String appSecret;
    private final String appRsaSecret;
    private final String channel;
    private final String userNick;
    private final boolean openDebug;
    private final List<Class<? extends Component>> components;
    private final List<ApmProductOptions> productOptions;

    private ApmOptions(Builder builder) {
        this.application = builder.application;
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
        this.appRsaSecret = builder.appRsaSecret;
        this.channel = builder.channel;
        this.userNick = builder.userNick;
        this.openDebug = builder.openDebug;
        this.components = Collections.unmodifiableList(new ArrayList<>(builder.components));
        this.productOptions = Collections.unmodifiableList(new ArrayList<>(builder.productOptions));
    }

    public Application getApplication() {
        return application;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppRsaSecret() {
        return appRsaSecret;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserNick() {
        return userNick;
    }

    public boolean isOpenDebug() {
        return openDebug;
    }

    public List<Class<? extends Component>> getComponents() {
        return components;
    }

    public List<ApmProductOptions> getProductOptions() {
        return productOptions;
    }

    /** The data types not to collect: this builder leaves none out. */
    public List<String> getNoCollectionDataType() {
        return Collections.emptyList();
    }

    public static final class Builder {
        private Application application;
        private String appKey;
        private String appSecret;
        private String appRsaSecret;
        private String channel;
        private String userNick;
        private boolean openDebug;
        private final List<Class<? extends Component>> components = new ArrayList<>();
        private final List<ApmProductOptions> productOptions = new ArrayList<>();

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setAppRsaSecret(String appRsaSecret) {
            this.appRsaSecret = appRsaSecret;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setUserNick(String userNick) {
            this.userNick = userNick;
            return this;
        }

        public Builder addProductOptions(ApmProductOptions options) {
            productOptions.add(options);
            return this;
        }

        public Builder openDebug(boolean openDebug) {
            this.openDebug = openDebug;
            return this;
        }

        public Builder addComponent(Class<? extends Component> component) {
            if (!components.contains(component)) {
                components.add(component);
            }
            return this;
        }

        /** The application, key and secret are required. */
        public ApmOptions build() {
            if (application == null || appKey == null || appSecret == null) {
                throw new IllegalArgumentException("application, appKey and appSecret are required");
            }
            return new ApmOptions(this);
        }
    }
}
