// Stand-in for Bukkit's Location, which the stand-in world does not measure.
package org.bukkit;

public class Location {}
