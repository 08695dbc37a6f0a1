package net.minecraft.resources;

// Stand-in for Minecraft's ResourceLocation: an id "namespace:path", in the minecraft namespace
// when none is given.
public final class ResourceLocation {
	private final String namespace;
	private final String path;

	/**
	 * Unlike Minecraft, no validation.
	 */
	public ResourceLocation(String id) {
		int colon = id.indexOf(':');
		namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
		path = id.substring(colon + 1);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
