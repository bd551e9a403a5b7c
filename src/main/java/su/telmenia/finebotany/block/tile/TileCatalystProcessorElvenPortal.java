/*
 * Runs the catalyst processor with MagicMachine.ELVEN_PORTAL recipes, with mana and upgrades on.
 */
package su.telmenia.finebotany.block.tile;

import su.telmenia.finebotany.machine.MagicMachine;

public class TileCatalystProcessorElvenPortal extends TileCatalystProcessor {

    @Override
    public MagicMachine getMachine() {
        return MagicMachine.ELVEN_PORTAL;
    }
}
