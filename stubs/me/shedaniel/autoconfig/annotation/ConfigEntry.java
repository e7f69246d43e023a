// Stand-in for Cloth Config's entry annotations, for its config screen (none here).
package me.shedaniel.autoconfig.annotation;

public @interface ConfigEntry {
    @interface ColorPicker {}

    @interface Gui {
        @interface Tooltip {}

        @interface EnumHandler {
            EnumDisplayOption option();

            enum EnumDisplayOption { BUTTON }
        }
    }
}
