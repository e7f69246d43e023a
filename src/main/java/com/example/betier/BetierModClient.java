/*
 * Keeps a shared map from player name to that player's per-mode tier entries, filled by background
 * fetches through BetierApiClient, and turns a name into a tag string and a colour for the mixin.
 * One fetch starts when the client initialises. After that, the end-of-tick callback starts
 * another whenever more than 10 seconds have passed, as long as field_1724 is non-null. Lookups
 * match names case-insensitively. They use the entry for the configured selectedMode when
 * enableMod is on, and the first entry otherwise. Fetch failures are swallowed, so the existing
 * map stays in place.
 */
package com.example.betier;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class BetierModClient implements ClientModInitializer {

    static final BetierApiClient api = new BetierApiClient();
    /**
     * Written by async fetch threads and read from the tick and mixin side, which is why it is a
     * ConcurrentHashMap.
     */
    static final Map<String, List<BetierApiClient.TierData>> allPlayerData = new ConcurrentHashMap<>();
    /**
     * Starting at 0 means the first tick with field_1724 set passes the 10 s check at once, so a
     * second fetch follows the one started at init.
     */
    private static long lastFetchTime = 0;

    private static int getTierColor(String tier) {
        if (tier == null) return 0xAAAAAA;
        // Before the config is loaded, a fresh ModConfig supplies the default colours.
        ModConfig c = BetierMod.config == null ? new ModConfig() : BetierMod.config;
        // The tier is upper-cased first, so "ht3" gets the HT3 colour. All four retired tiers
        // share one colour, and unknown tiers get grey 0xAAAAAA.
        return switch (tier.toUpperCase()) {
            case "HT1"  -> c.HT1;
            case "LT1"  -> c.LT1;
            case "HT2"  -> c.HT2;
            case "LT2"  -> c.LT2;
            case "HT3"  -> c.HT3;
            case "LT3"  -> c.LT3;
            case "HT4"  -> c.HT4;
            case "LT4"  -> c.LT4;
            case "HT5"  -> c.HT5;
            case "LT5"  -> c.LT5;
            case "RHT1", "RHT2", "RLT1", "RLT2" -> c.Retired;
            default     -> 0xAAAAAA;
        };
    }

    private static String getModeIcon(String mode) {
        // Labels must equal ModConfig.Mode names exactly because this match is case-sensitive;
        // anything else gives "?". A null mode throws NullPointerException.
        return switch (mode) {
            case "Sword"   -> "\uE000";
            case "Axe"     -> "\uE001";
            case "SMP"     -> "\uE002";
            case "UHC"     -> "\uE003";
            case "Crystal" -> "\uE004";
            case "Mace"    -> "\uE005";
            case "Pot"     -> "\uE006";
            case "NethPot" -> "\uE007";
            case "OPot"    -> "\uE008";
            case "OUHC"    -> "\uE009";
            case "Bedwars" -> "\uE00A";
            case "Fireball"-> "\uE00B";
            case "TopFight"-> "\uE00C";
            case "Archer"  -> "\uE00D";
            case "Sumo"    -> "\uE00E";
            case "Boxing"  -> "\uE00F";
            default        -> "?";
        };
    }

    /**
     * Does a linear scan and returns the stored key's spelling; with no match it returns the
     * input, which then misses in the map.
     */
    private static String findRealName(String gameName) {
        for (String key : allPlayerData.keySet())
            if (key.equalsIgnoreCase(gameName)) return key;
        return gameName;
    }

    /**
     * Returns the tier tag as "icon tier", or null if the player has no tier data.
     */
    public static String getPlayerTagString(String gameName) {
        String realName = findRealName(gameName);
        List<BetierApiClient.TierData> playerModes = allPlayerData.get(realName);
        if (playerModes == null || playerModes.isEmpty()) return null;

        // pick the right mode's data
        BetierApiClient.TierData data = playerModes.get(0);
        // If the selected mode is absent, orElse falls back to the first entry, so a player who
        // has only Sword data still shows Sword when Mace is selected.
        if (BetierMod.config != null && BetierMod.config.enableMod) {
            String selected = BetierMod.config.selectedMode.name();
            data = playerModes.stream()
                    .filter(m -> m.modeName.equalsIgnoreCase(selected))
                    .findFirst().orElse(playerModes.get(0));
        }

        // The single space is the separator the mixin splits on.
        return getModeIcon(data.modeName) + " " + data.tier; // tier coloured separately in mixin
    }

    /** Returns the colour int for the player's tier, used by the mixin */
    public static int getPlayerColor(String gameName) {
        String realName = findRealName(gameName);
        List<BetierApiClient.TierData> playerModes = allPlayerData.get(realName);
        if (playerModes == null || playerModes.isEmpty()) return 0xAAAAAA;

        // Repeats the selection in getPlayerTagString so the colour always belongs to the tier
        // shown in the tag.
        BetierApiClient.TierData data = playerModes.get(0);
        if (BetierMod.config != null && BetierMod.config.enableMod) {
            String selected = BetierMod.config.selectedMode.name();
            data = playerModes.stream()
                    .filter(m -> m.modeName.equalsIgnoreCase(selected))
                    .findFirst().orElse(playerModes.get(0));
        }
        return getTierColor(data.tier);
    }

    @Override
    public void onInitializeClient() {
        // Runs off the client thread and only adds entries.
        CompletableFuture.runAsync(() -> {
            try {
                Map<String, List<BetierApiClient.TierData>> newData = api.fetchAllData();
                if (newData != null && !newData.isEmpty()) allPlayerData.putAll(newData);
            } catch (Exception ignored) {}
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            long now = System.currentTimeMillis();
            // lastFetchTime is set before the fetch starts, so the next one waits 10 s. A fetch
            // that runs longer than that can overlap the next.
            if (now - lastFetchTime > 10_000) {
                lastFetchTime = now;
                CompletableFuture.runAsync(() -> {
                    try {
                        Map<String, List<BetierApiClient.TierData>> newData = api.fetchAllData();
                        if (newData != null && !newData.isEmpty()) {
                            // Drops players missing from the new data, then replaces the lists; a
                            // null or empty result leaves the old map intact.
                            allPlayerData.keySet().retainAll(newData.keySet());
                            allPlayerData.putAll(newData);
                        }
                    } catch (Exception ignored) {}
                });
            }
        });
    }
}
