package com.calldorado.configs;

import android.content.Context;

import com.calldorado.phone.data_models.NoShowList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the caller SDK's config root (not the SDK's code): one holder of each kind, made on
 * first use and kept. lock guards reads of the SDK's stats preferences.
 */
public class Configs {
    public final Context context;
    public final Object lock = new Object();
    private ClientConfig client;
    private SystemConfig system;
    private TimingConfig timing;
    private SdkConfig sdk;
    private CallerConfig caller;
    private FeatureConfig feature;
    private HistoryConfig history;
    private AftercallConfig aftercall;
    private SessionConfig session;
    private PermissionsConfig permissions;
    private HostAppConfig hostApp;
    private CalldoradoDebugConfig debug;
    private PrivacyConfig privacy;
    private NewsConfig news;
    private VisualConfig visual;

    public Configs(Context context) {
        this.context = context;
    }

    public synchronized ClientConfig clientConfig() { return client != null ? client : (client = new ClientConfig(context)); }
    public synchronized SystemConfig systemConfig() { return system != null ? system : (system = new SystemConfig(context)); }
    public synchronized TimingConfig timingConfig() { return timing != null ? timing : (timing = new TimingConfig(context)); }
    public synchronized SdkConfig sdkConfig() { return sdk != null ? sdk : (sdk = new SdkConfig(context)); }
    public synchronized CallerConfig callerConfig() { return caller != null ? caller : (caller = new CallerConfig(context)); }
    public synchronized FeatureConfig featureConfig() { return feature != null ? feature : (feature = new FeatureConfig(context)); }
    public synchronized HistoryConfig historyConfig() { return history != null ? history : (history = new HistoryConfig(context)); }
    public synchronized AftercallConfig aftercallConfig() { return aftercall != null ? aftercall : (aftercall = new AftercallConfig(context)); }
    public synchronized SessionConfig sessionConfig() { return session != null ? session : (session = new SessionConfig(context)); }
    public synchronized PermissionsConfig permissionsConfig() { return permissions != null ? permissions : (permissions = new PermissionsConfig(context)); }
    public synchronized HostAppConfig getHostAppConfig() { return hostApp != null ? hostApp : (hostApp = new HostAppConfig(context)); }
    public synchronized CalldoradoDebugConfig getDebugConfig() { return debug != null ? debug : (debug = new CalldoradoDebugConfig(context)); }
    public synchronized PrivacyConfig getPrivacyConfig() { return privacy != null ? privacy : (privacy = new PrivacyConfig(context)); }
    public synchronized NewsConfig getNewsConfig() { return news != null ? news : (news = new NewsConfig(context)); }
    public synchronized VisualConfig getVisualConfig() { return visual != null ? visual : (visual = new VisualConfig(context)); }

    /** When this process first read its configs; init timings are measured from it. */
    public static class TimingConfig extends BaseConfig {
        public final long startTime = System.currentTimeMillis();
        public TimingConfig(Context context) { super(context, "cdo_config_timing"); }
    }

    /** The caller's blocked flag and the server's no-show list (stored as {"noshowlist": [...]}). */
    public static class CallerConfig extends BaseConfig {
        public boolean numberBlocked;
        public CallerConfig(Context context) {
            super(context, "cdo_config_caller");
            numberBlocked = preferences.getBoolean("numberBlocked", false);
        }
        public void setNumberBlocked(boolean blocked) {
            numberBlocked = blocked;
            save("numberBlocked", blocked, true, false);
        }
        public NoShowList getNoShowList() {
            try {
                return NoShowList.fromJson(new JSONObject(preferences.getString("noShowList", "{}")));
            } catch (JSONException e) {
                return new NoShowList();
            }
        }
    }

    public static class FeatureConfig extends BaseConfig {
        public int productFlavor;
        public FeatureConfig(Context context) {
            super(context, "cdo_config_feature");
            productFlavor = preferences.getInt("productFlavor", 0);
        }
        public boolean isOverlayAllowed() { return preferences.getBoolean("overlayAllowed", true); }
    }

    public static class SessionConfig extends BaseConfig {
        public SessionConfig(Context context) { super(context, "cdo_config_session"); }
    }

    public static class HostAppConfig extends BaseConfig {
        public HostAppConfig(Context context) { super(context, "cdo_config_host_app"); }
    }

    public static class PrivacyConfig extends BaseConfig {
        public final String privacyPolicyUrl;
        public PrivacyConfig(Context context) {
            super(context, "cdo_config_privacy");
            privacyPolicyUrl = preferences.getString("privacyPolicyUrl", null);
        }
    }

    public static class NewsConfig extends BaseConfig {
        public final boolean openNewsInApp;
        public NewsConfig(Context context) {
            super(context, "cdo_config_news");
            openNewsInApp = preferences.getBoolean("openNewsInApp", false);
        }
    }

    /** The custom theme is on once the host app has set its colours. */
    public static class VisualConfig extends BaseConfig {
        public VisualConfig(Context context) { super(context, "cdo_colors"); }
        public boolean isCustomThemeEnabled() { return !preferences.getAll().isEmpty(); }
    }
}
