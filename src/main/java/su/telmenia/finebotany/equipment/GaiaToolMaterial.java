package su.telmenia.finebotany.equipment;

import net.minecraft.item.Item;
import net.minecraftforge.common.util.EnumHelper;

/** Tool materials of the Gaia and World tiers. */
public final class GaiaToolMaterial {

	/** Damage bonus of the Gaia material */
	public static final float DAMAGE = 6.0F;

	/** harvest 4, 3600 uses, speed 10, damage 6, enchantability 30 */
	public static final Item.ToolMaterial MATERIAL = EnumHelper.addToolMaterial(
			"BOTANIA_OVERHAUL_GAIA", 4, 3600, 10.0F, DAMAGE, 30);

	/** Damage bonus of the World material */
	public static final float WORLD_DAMAGE = 12.0F;

	/** harvest 4, 6000 uses, speed 14, damage 12, enchantability 40 */
	public static final Item.ToolMaterial WORLD_MATERIAL = EnumHelper.addToolMaterial(
			"BOTANIA_OVERHAUL_WORLD", 4, 6000, 14.0F, WORLD_DAMAGE, 40);

	/**
	 * Holds constants only; both materials are created by EnumHelper when this class is first
	 * loaded.
	 */
	private GaiaToolMaterial() {}
}
