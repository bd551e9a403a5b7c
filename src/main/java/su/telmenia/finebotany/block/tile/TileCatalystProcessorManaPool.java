/*
 * Runs the catalyst processor with MagicMachine.MANA_POOL recipes, with mana and upgrades on.
 */
package su.telmenia.finebotany.block.tile;

import su.telmenia.finebotany.machine.MagicMachine;

public class TileCatalystProcessorManaPool extends TileCatalystProcessor {

    @Override
    public MagicMachine getMachine() {
        return MagicMachine.MANA_POOL;
    }
}
