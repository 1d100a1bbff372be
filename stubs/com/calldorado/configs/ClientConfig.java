package com.calldorado.configs;

import android.content.Context;

import com.calldorado.search.Search;

/**
 * Stand-in for the caller SDK's client config: account, app and store ids, the call thresholds,
 * the per-state legislation texts, and the last caller search (kept in memory).
 */
public class ClientConfig extends BaseConfig {
    public String accountId, appId, storeId, usResidentUrl;
    public boolean handshake;
    public long completedCallTimeMs;
    public int missedThresholdSeconds;
    public final String titleSuffix = "_title", contentSuffix = "_content";
    private Search search;

    public ClientConfig(Context context) {
        super(context, "cdo_config_client");
        accountId = preferences.getString("accountID", null);
        appId = preferences.getString("apid", null);
        storeId = preferences.getString("storeId", null);
        usResidentUrl = preferences.getString("usResidentUrl", null);
        handshake = preferences.getBoolean("handshake", false);
        completedCallTimeMs = preferences.getLong("completedCallTimeMs", 10000);
        missedThresholdSeconds = preferences.getInt("missedThresholdSeconds", 10);
    }

    public String getAppId() {
        return appId;
    }

    public Search getSearch() {
        return search;
    }

    public void setSearch(Search search, String from) {
        this.search = search;
    }
}
