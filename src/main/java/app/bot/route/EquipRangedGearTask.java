package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.zammy.SquireZammyConfig;

import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Equipping Ranged Gear", priority = 100)
public class EquipRangedGearTask extends GearTask
{

    @Inject
    public EquipRangedGearTask(SquireZammyConfig config, ArenaWatcher arenaWatcher)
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
        else if (arenaWatcher.hasNpcsNearby())
        {
            return false;
        }
        else if (config.useBlowpipe() && Combat.isSpecEnabled() && arenaWatcher.getTicksUntilRespawn() > 10)
        {
            return false;
        }
        int[] rangedGearIds = rangedGearIds();
        if (!hasItems(rangedGearIds))
        {
            return false;
        }

        interactItems(rangedGearIds);
        return true;
    }
}
