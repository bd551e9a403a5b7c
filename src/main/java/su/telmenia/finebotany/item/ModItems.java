package su.telmenia.finebotany.item;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

import su.telmenia.finebotany.ae2.ItemMagicPatternAE2;
import su.telmenia.finebotany.compat.AE2;
import su.telmenia.finebotany.equipment.ItemGaiaBoots;
import su.telmenia.finebotany.equipment.ItemGaiaChest;
import su.telmenia.finebotany.equipment.ItemGaiaHelm;
import su.telmenia.finebotany.equipment.ItemGaiaLegs;
import su.telmenia.finebotany.equipment.ItemGaiaSword;
import su.telmenia.finebotany.equipment.ItemWorldSword;
import su.telmenia.finebotany.equipment.ItemYggdrasilAxe;
import su.telmenia.finebotany.equipment.ItemYggdrasilBoots;
import su.telmenia.finebotany.equipment.ItemYggdrasilChest;
import su.telmenia.finebotany.equipment.ItemYggdrasilHelm;
import su.telmenia.finebotany.equipment.ItemYggdrasilLegs;
import su.telmenia.finebotany.greenhouse.GreenhouseUpgrade;
import su.telmenia.finebotany.machine.MagicMachine;

/**
 * This class holds all items registered by the mod. This includes greenhouse upgrades, magic
 * pattern items, and misc. items.
 */
public final class ModItems
{
	/**
	 * References to the items registered by the mod, set in {@link #init()}.
	 */
	public static ItemGreaterSpark greaterSpark;
	public static ItemManaMagnifier manaMagnifier;
	public static ItemGaiaMaterial yggdrasilSeed;
	public static ItemGaiaMaterial gaiaHeart;
	public static ItemGaiaHelm gaiaHelm;
	public static ItemGaiaChest gaiaChest;
	public static ItemGaiaLegs gaiaLegs;
	public static ItemGaiaBoots gaiaBoots;
	public static ItemGaiaSword gaiaSword;
	public static ItemYggdrasilAxe yggdrasilAxe;
	public static ItemYggdrasilHelm yggdrasilHelm;
	public static ItemYggdrasilChest yggdrasilChest;
	public static ItemYggdrasilLegs yggdrasilLegs;
	public static ItemYggdrasilBoots yggdrasilBoots;
	public static ItemWorldSword worldSword;

	/** One pattern per encodable machine, built in {@link #init()}. */
	private static final Map<MagicMachine, ItemMagicPattern> PATTERNS =
			new EnumMap<MagicMachine, ItemMagicPattern>(MagicMachine.class);

	/** One upgrade item per {@link GreenhouseUpgrade}, built in {@link #init()}. */
	private static final Map<GreenhouseUpgrade, ItemGreenhouseUpgrade> UPGRADES =
			new EnumMap<GreenhouseUpgrade, ItemGreenhouseUpgrade>(GreenhouseUpgrade.class);

	/**
	 * This holds static references only and is never instantiated.
	 */
	private ModItems()
	{
	}

	/**
	 * Creates and registers all items. Pattern items are created only for encodable machines, and
	 * only when AE2 is loaded.
	 */
	public static void init()
	{
		// Without AE2, PATTERNS stays empty, so getPattern, getPatternStack and
		// ItemMagicPattern.createPattern all return null. The stored items are the AE2 subclass.
		if (AE2.loaded()) for (MagicMachine machine : MagicMachine.values())
			if (machine.encodable) PATTERNS.put(machine, new ItemMagicPatternAE2(machine));
		// Every upgrade gets an item, so after init getUpgrade returns null only for a null
		// upgrade.
		for (GreenhouseUpgrade upgrade : GreenhouseUpgrade.values())
			UPGRADES.put(upgrade, new ItemGreenhouseUpgrade(upgrade));

		// ItemMagicPattern and ItemManaMagnifier register themselves in their constructors, so
		// init must run only once. A second call would register their names again and replace the
		// map entries.
		greaterSpark = new ItemGreaterSpark();
		manaMagnifier = new ItemManaMagnifier();
		yggdrasilSeed = new ItemGaiaMaterial("yggdrasilSeed");
		gaiaHeart = new ItemGaiaMaterial("gaiaHeart");
		gaiaHelm = new ItemGaiaHelm();
		gaiaChest = new ItemGaiaChest();
		gaiaLegs = new ItemGaiaLegs();
		gaiaBoots = new ItemGaiaBoots();
		gaiaSword = new ItemGaiaSword();
		yggdrasilAxe = new ItemYggdrasilAxe();
		yggdrasilHelm = new ItemYggdrasilHelm();
		yggdrasilChest = new ItemYggdrasilChest();
		yggdrasilLegs = new ItemYggdrasilLegs();
		yggdrasilBoots = new ItemYggdrasilBoots();
		worldSword = new ItemWorldSword();
	}

	/**
	 * @return the upgrade item of the upgrade, or {@code null} if the upgrade is {@code null} or has
	 * no item
	 */
	public static ItemGreenhouseUpgrade getUpgrade(GreenhouseUpgrade upgrade)
	{
		return upgrade == null ? null : UPGRADES.get(upgrade);
	}

	/**
	 * @return the pattern item of the machine, or {@code null} if there's none (machine is
	 * {@code null} or not encodable, or AE2 is not loaded)
	 */
	public static ItemMagicPattern getPattern(MagicMachine machine)
	{
		// This is also null for every machine before init runs.
		return machine == null ? null : PATTERNS.get(machine);
	}

	/**
	 * The blank pattern of the machine.
	 *
	 * @return blank pattern stack, or {@code null} if none exists
	 */
	public static ItemStack getPatternStack(MagicMachine machine)
	{
		ItemMagicPattern item = getPattern(machine);
		// The blank carries no tag, so ItemMagicPattern.getRecipe returns null for it.
		return item == null ? null : new ItemStack(item);
	}
}
