package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.zammy.SquireZammyConfig;

import java.util.Comparator;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Blood barragin rest")
public class BloodBarrageRestTask extends Task
{

    private final ArenaWatcher arenaWatcher;
    private final SquireZammyConfig config;
    private final Client client;

    @Inject
    public BloodBarrageRestTask(ArenaWatcher arenaWatcher, SquireZammyConfig config, Client client)
    {
        this.arenaWatcher = arenaWatcher;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run()
    {
        if (!(arenaWatcher.isInArenaRegion() && !arenaWatcher.hasActiveTarget()))
        {
            return false;
        }
        if (!arenaWatcher.hasNpcsNearby())
        {
            return false;
        }
        NPC balfrugKreeyath = NPCs.getNearest(AttackPattern.BALFRUG_KREEYATH.getId());
        if (balfrugKreeyath != null && !balfrugKreeyath.isDead())
        {
            return false;
        }
        NPC tstanonKarlak = NPCs.getNearest(AttackPattern.TSTANON_KARLAK.getId());
        NPC zaklnGritch = NPCs.getNearest(AttackPattern.ZAKLN_GRITCH.getId());
        if (zaklnGritch != null && !zaklnGritch.isDead())
        {
            if (tstanonKarlak != null)
            {
                WorldArea zaklnGritchArea = zaklnGritch.getWorldArea();
                if (!tstanonKarlak.getWorldArea().contains(zaklnGritch.getWorldLocation()))
                {
                    // Zakl'n Gritch stands outside Tstanon Karlak's area: walk to the diagonal
                    // neighbour of Zakl'n Gritch's tiles that lies farthest from Tstanon Karlak
                    WorldPoint safeTile = zaklnGritchArea.toWorldPointList().stream()
                            .flatMap(tile -> Stream.of(tile.dx(1).dy(1), tile.dx(-1).dy(-1), tile.dx(1).dy(-1), tile.dx(-1).dy(1)))
                            .max(Comparator.comparingDouble(tile -> tile.distanceTo2DHypotenuse(tstanonKarlak.getWorldLocation())))
                            .orElse(zaklnGritchArea.getCenter());

                    Movement.walkTo(safeTile);
                    sleep(4);
                    return true;
                }
            }

            return castBloodSpell(zaklnGritch);
        }
        if (tstanonKarlak != null && !tstanonKarlak.isDead())
        {
            return castBloodSpell(tstanonKarlak);
        }
        return false;
    }

    private boolean castBloodSpell(NPC target)
    {
        SpellBook.Ancient spell = this.config.useBloodBarrage()
                ? SpellBook.Ancient.BLOOD_BARRAGE
                : SpellBook.Ancient.BLOOD_BURST;

        if (!spell.canCast())
        {
            return false;
        }

        Magic.cast(spell, target);
        sleep(4);

        return true;
    }
}
