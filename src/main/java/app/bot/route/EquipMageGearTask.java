package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.zammy.SquireZammyConfig;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

@TaskDesc(name = "Equipping Mage Gear")
public class EquipMageGearTask extends GearTask
{
    @Inject
    public EquipMageGearTask(SquireZammyConfig config, ArenaWatcher arenaWatcher)
    {
        super(config, arenaWatcher);
    }

    @Override
    public boolean run()
    {
        if (!(arenaWatcher.isInArenaRegion() && !arenaWatcher.hasActiveTarget()))
        {
            return false;
        }
        else if (!arenaWatcher.hasNearbyAttackable())
        {
            return false;
        }
        else if (!arenaWatcher.hasNpcsNearby())
        {
            return false;
        }
        else
        {
            NPC balfrugKreeyath = NPCs.getNearest(AttackPattern.BALFRUG_KREEYATH.getId());
            if (balfrugKreeyath != null && !balfrugKreeyath.isDead())
            {
                return false;
            }
        }

        int[] mageGearIds = mageGearIds();
        if (!hasItems(mageGearIds))
        {
            return false;
        }

        interactItems(mageGearIds);
        return true;
    }
}
