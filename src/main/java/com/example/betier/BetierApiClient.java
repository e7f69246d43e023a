/*
 * Downloads the tier list from the URL in the betier.api system property, or a localhost default,
 * and parses it with Gson into lists of mode and tier entries keyed by player name.
 */
package com.example.betier;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class BetierApiClient {

    public static class TierData {
        public String modeName;
        public String tier;
    }

    /** Null for an empty answer; throws when the API can't be read. */
    public Map<String, List<TierData>> fetchAllData() throws IOException {
        URL url = new URL(System.getProperty("betier.api", "http://localhost:8000/tiers.json"));
        // An HTTP error status such as 500 makes openStream throw IOException.
        try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, new TypeToken<Map<String, List<TierData>>>() {}.getType());
        }
    }
}
