// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.definitions (IDefinitions, IMaterials, IBlocks in one) (FineBotany build host): only what the mod calls.
package appeng.api.definitions;

public final class Definitions {
    private final Materials materials = new Materials();
    private final Blocks blocks = new Blocks();

    public Materials materials() {
        return materials;
    }

    public Blocks blocks() {
        return blocks;
    }

    /**
     * AE2 defines many more materials and blocks; this stub holds only these four definitions.
     */
    public static final class Materials {
        private final ItemDefinition blankPattern = new ItemDefinition();
        private final ItemDefinition cardSpeed = new ItemDefinition();

        public ItemDefinition blankPattern() {
            return blankPattern;
        }

        /** The acceleration card. */
        public ItemDefinition cardSpeed() {
            return cardSpeed;
        }
    }

    public static final class Blocks {
        private final ItemDefinition iface = new ItemDefinition();
        private final ItemDefinition molecularAssembler = new ItemDefinition();

        public ItemDefinition iface() {
            return iface;
        }

        public ItemDefinition molecularAssembler() {
            return molecularAssembler;
        }
    }
}
