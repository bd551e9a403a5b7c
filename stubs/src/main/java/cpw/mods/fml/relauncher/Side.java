// Stand-in for FML 1.7.10 cpw.mods.fml.relauncher.Side (FineBotany build host): only what the mod calls.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }

    public boolean isServer() {
        return this == SERVER;
    }
}
