// Stand-in for FML 1.7.10 cpw.mods.fml.common.FMLCommonHandler (FineBotany build host): the FML event bus and
// the side the host runs as (set by the start, single-threaded so the effective side is the same).
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final EventBus bus = new EventBus();
    private Side side = Side.SERVER;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public EventBus bus() {
        return bus;
    }

    public Side getSide() {
        return side;
    }

    /**
     * This returns the stored side, whereas FML's version decides by whether the calling thread is
     * the server thread.
     */
    public Side getEffectiveSide() {
        return side;
    }

    /** Host helper: the side this JVM plays. */
    public void setSide(Side side) {
        this.side = side;
    }
}
