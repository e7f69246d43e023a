/*
 * Hooks the return of method_5476 on class_1657. When BetierModClient has a tag for the entity's
 * name, it returns icon, space, coloured tier, space, then the original text; otherwise it returns
 * the original unchanged.
 */
package com.example.betier.mixin;

import com.example.betier.BetierModClient;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    @ModifyReturnValue(method = "method_5476", at = @At("RETURN"))
    private class_2561 prependTier(class_2561 original) {
        class_1657 self = (class_1657)(Object)this;
        // This string is the lookup key, matched against stored names ignoring case.
        String name       = self.method_5477().getString();
        String tag        = BetierModClient.getPlayerTagString(name);
        int    color      = BetierModClient.getPlayerColor(name);

        if (tag != null) {
            // tag is "icon tier" e.g. "\uE00F HT3"
            // Split icon from tier by the space
            String[] parts = tag.split(" ", 2);

            // The icon is left unstyled; only the tier gets the colour, and appending original
            // last keeps its own styling.
            class_5250 result = class_2561.method_43473()
                    .method_10852(class_2561.method_43470(parts[0]))
                    .method_27693(" ");

            // Tier — coloured by its tier colour
            if (parts.length > 1) {
                result.method_10852(class_2561.method_43470(parts[1]).method_27694(s -> s.method_36139(color)));
            }

            result.method_27693(" ");
            result.method_10852(original);
            return result;
        }

        return original;
    }
}
