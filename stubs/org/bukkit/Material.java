// Stand-in for Bukkit's Material (stubs/, not in the plug-in jar): only the materials the project, its README and tests use.
package org.bukkit;

public enum Material {
	AIR, ARROW, BARRIER, CHEST, DIAMOND, EMERALD, FEATHER, GOLD_INGOT, PAPER, STONE, WOOD;

	/** The material of that exact name, or null for an unknown one. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
