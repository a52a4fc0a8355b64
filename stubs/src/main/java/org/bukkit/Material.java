// Stand-in for the Bukkit API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit;

public enum Material {
	AIR(0), WOOL(35), STAINED_GLASS_PANE(160), MILK_BUCKET(335), BOOK_AND_QUILL(386), EMPTY_MAP(395), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The material with this numeric id, or null. */
	@Deprecated
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
