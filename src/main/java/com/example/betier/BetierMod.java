/*
 * Main entrypoint: registers ModConfig with AutoConfig and its Gson serializer, then keeps the
 * loaded instance in the static config; the registration must come first.
 */
package com.example.betier;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;
import net.fabricmc.api.ModInitializer;

public class BetierMod implements ModInitializer {

    public static ModConfig config;

    @Override
    public void onInitialize() {
        AutoConfig.register(ModConfig.class, GsonConfigSerializer::new);
        config = AutoConfig.getConfigHolder(ModConfig.class).getConfig();
    }
}
