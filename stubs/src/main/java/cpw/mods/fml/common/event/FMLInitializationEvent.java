// Stand-in for FML 1.7.10 cpw.mods.fml.common.event.FMLInitializationEvent (FineBotany build host).
package cpw.mods.fml.common.event;

/**
 * This event is empty here, whereas FML's extends FMLStateEvent.
 */
public class FMLInitializationEvent {
}
