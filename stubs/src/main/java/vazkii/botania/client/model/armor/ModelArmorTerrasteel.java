// Stand-in for Botania (1.7.10) vazkii.botania.client.model.armor.ModelArmorTerrasteel (FineBotany build host): a model, no drawing.
package vazkii.botania.client.model.armor;

import net.minecraft.client.model.ModelBiped;

public class ModelArmorTerrasteel extends ModelBiped {
	/** Armour slot 0-3 the model is for. */
	public final int slot;

	public ModelArmorTerrasteel(int slot) {
		this.slot = slot;
	}
}
