/*
 * Registers EntityGreaterSpark as "greaterSpark" with ID 0, tracking range 64 and update frequency
 * 10. It then maps a second name, built from LibMod.LEGACY_MODID, to the same class in
 * EntityList's name table.
 */
package su.telmenia.finebotany.entity;

import cpw.mods.fml.common.registry.EntityRegistry;

import net.minecraft.entity.EntityList;

import su.telmenia.finebotany.FineBotany;
import su.telmenia.finebotany.lib.LibMod;

/**
 * Registers the greater spark entity, plus an extra EntityList name mapping
 * for it.
 */
public final class ModEntities {

	private static final int TRACKING_RANGE = 64, UPDATE_FREQUENCY = 10;

	private ModEntities() {
	}

	public static void init() {
		EntityRegistry.registerModEntity(EntityGreaterSpark.class, "greaterSpark", 0, FineBotany.instance,
				TRACKING_RANGE, UPDATE_FREQUENCY, false);
		EntityList.field_75625_b.put(LibMod.LEGACY_MODID + "." + LibMod.LEGACY_MODID + ":greaterSpark", EntityGreaterSpark.class);
	}
}
