/*
 * Runs the catalyst processor with MagicMachine.ALCHEMY recipes, with mana and upgrades on.
 */
package su.telmenia.finebotany.block.tile;

import su.telmenia.finebotany.machine.MagicMachine;

public class TileCatalystProcessorAlchemy extends TileCatalystProcessor {

    @Override
    public MagicMachine getMachine() {
        return MagicMachine.ALCHEMY;
    }
}
