/*
 * Runs the catalyst processor with MagicMachine.CONJURATION recipes, with mana and upgrades on.
 */
package su.telmenia.finebotany.block.tile;

import su.telmenia.finebotany.machine.MagicMachine;

public class TileCatalystProcessorConjuration extends TileCatalystProcessor {

    @Override
    public MagicMachine getMachine() {
        return MagicMachine.CONJURATION;
    }
}
