package me.furnace;

import org.bukkit.Material;

/**
 * A material under each name that it has had across server versions.
 */
public enum XMaterial {

	// Lit furnace: its own material before 1.13, a furnace in a lit state since
	FURNACE_BURNING("BURNING_FURNACE", "FURNACE");

	private final String[] NAMES;

	XMaterial(String... NAMES) {
		this.NAMES = NAMES;
	}

	// First name that the running server has
	public Material parseMaterial() {
		for(String NAME : NAMES) {
			Material M = Material.getMaterial(NAME);
			if(M != null) {
				return M;
			}
		}
		return null;
	}
}
