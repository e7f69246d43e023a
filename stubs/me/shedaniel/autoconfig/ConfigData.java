// Stand-in for Cloth Config's config marker.
package me.shedaniel.autoconfig;

public interface ConfigData {}
