// Stand-in for Advanced Botany (1.7.10) ab.common.core.handler.ConfigABHandler (FineBotany build host): only what the mod calls.
package ab.common.core.handler;

public class ConfigABHandler {
    /** Capacity of a (non-diluted) mana container. */
    public static int maxContainerMana = 1000000;
}
