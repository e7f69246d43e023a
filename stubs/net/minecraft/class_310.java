// Stand-in for Minecraft's client: field_1724 is the player in a world, or null.
package net.minecraft;

public class class_310 {
    public class_1657 field_1724;
}
