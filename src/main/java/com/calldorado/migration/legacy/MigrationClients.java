/*
 * Gson maps a JSON object holding a "clients" array onto this class.
 */
package com.calldorado.migration.legacy;

import com.google.gson.annotations.SerializedName;

public class MigrationClients {
    /**
     * Reads the first client's value; a missing or empty array throws.
     */
    public final long getLastClientInfo() {
        return clients[0].lastCdoClientInfo;
    }

    public static class ClientInfo {
        @SerializedName("last_cdo_client_info")
        private long lastCdoClientInfo;
    }

    @SerializedName("clients")
    private ClientInfo[] clients;
}
