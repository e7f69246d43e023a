/*
 * AutoConfig settings stored under the name "betier": an on/off switch, a mode chosen with a
 * button that cycles through Mode, and a colour-picker int for each tier. BetierModClient reads
 * these fields.
 */
package com.example.betier;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

@Config(name = "betier")
public class ModConfig implements ConfigData {

    @ConfigEntry.Gui.Tooltip
    public boolean enableMod = true;

    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public Mode selectedMode = Mode.Sword;

    /**
     * Plain 0xRRGGBB values with no alpha byte.
     */
    @ConfigEntry.ColorPicker public int HT1          = 0xE8BA3A;
    @ConfigEntry.ColorPicker public int LT1          = 0xD5B355;
    @ConfigEntry.ColorPicker public int HT2          = 0xC4D3E7;
    @ConfigEntry.ColorPicker public int LT2          = 0xA0A7B2;
    @ConfigEntry.ColorPicker public int HT3          = 0xF89F5A;
    @ConfigEntry.ColorPicker public int LT3          = 0xC67B42;
    @ConfigEntry.ColorPicker public int HT4          = 0x81749A;
    @ConfigEntry.ColorPicker public int LT4          = 0x655B79;
    @ConfigEntry.ColorPicker public int HT5          = 0x8F82A8;
    @ConfigEntry.ColorPicker public int LT5          = 0x655B79;
    @ConfigEntry.ColorPicker public int Retired      = 0xA2D6FF;

    /**
     * Constant names must match the API's mode names (compared ignoring case) and the icon switch
     * labels (compared exactly).
     */
    public enum Mode {
        Sword, Axe, SMP, UHC, Crystal, Mace, Pot, NethPot,
        OPot, OUHC, Bedwars, Fireball, TopFight, Archer, Sumo, Boxing
    }
}
