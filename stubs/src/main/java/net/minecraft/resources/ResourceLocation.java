// Stand-in for Minecraft 1.20.1 (see README.md): a namespaced id, "namespace:path".
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    /**
     * No characters are checked here, unlike the game, which throws ResourceLocationException for
     * an invalid namespace or path.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** Parses "namespace:path"; without a namespace, the id is the game's ("minecraft"). */
    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public String m_135827_() {
        return namespace;
    }

    public String m_135815_() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation id && id.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
