package gg.squire.zammy;

import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

/**
 * The plug-in's settings, answered by the host's config manager
 */
public interface SquireZammyConfig
{
	/** Heal on the bodyguards with Blood Barrage, else with Blood Burst */
	default boolean useBloodBarrage()
	{
		return true;
	}

	/** Use the blowpipe's special attack on Balfrug Kreeyath */
	default boolean useBlowpipe()
	{
		return false;
	}

	/** Turn run off while looting */
	default boolean turnOffRun()
	{
		return false;
	}

	/** Teleport out by the altar, else by the house teleport */
	default boolean altarTeleport()
	{
		return false;
	}

	default ConfigStorageBox<EquipmentSetup> mageGear()
	{
		return new ConfigStorageBox<>(null);
	}

	default ConfigStorageBox<EquipmentSetup> rangedGear()
	{
		return new ConfigStorageBox<>(null);
	}

	default RangePrayer rangePrayer()
	{
		return RangePrayer.RIGOUR;
	}

	default MagePrayer magePrayer()
	{
		return MagePrayer.AUGURY;
	}
}
