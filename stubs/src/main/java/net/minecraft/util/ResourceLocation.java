// Stand-in for Minecraft 1.7.10 net.minecraft.util.ResourceLocation (FineBotany build host): only what the mod calls.
package net.minecraft.util;

public class ResourceLocation {
    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path) {
        // A null domain throws and an empty one stays empty here; Minecraft uses "minecraft" for
        // both.
        this.domain = domain.toLowerCase();
        this.path = path;
    }

    /** "domain:path"; without a colon the domain is "minecraft" */
    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.domain = colon < 0 ? "minecraft" : location.substring(0, colon).toLowerCase();
        this.path = colon < 0 ? location : location.substring(colon + 1);
    }

    /** getResourcePath */
    public String func_110623_a() {
        return path;
    }

    /** getResourceDomain */
    public String func_110624_b() {
        return domain;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ResourceLocation && toString().equals(obj.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }
}
