/*
 * Maps each bodyguard to its NPC id, attack animation, projectile id and protection prayer, and
 * finds a pattern from an NPC or a projectile by scanning the three constants in order; a lookup
 * with no match returns null.
 */
package app.bot.route;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

/**
 * The boss's three bodyguards: the NPC, its attack animation and projectile, and the prayer that blocks it
 */
public enum AttackPattern
{
	BALFRUG_KREEYATH(3132, 64, 1227, Prayer.PROTECT_FROM_MAGIC),
	/**
	 * The projectile id here is -1, so forProjectile matches this entry only for a projectile
	 * whose id is -1.
	 */
	TSTANON_KARLAK(3130, 64, -1, Prayer.PROTECT_FROM_MELEE),
	ZAKLN_GRITCH(3131, 64, 1209, Prayer.PROTECT_FROM_MISSILES);

	private final int id;
	private final int animationId;
	private final int projectileId;
	private final Prayer prayer;

	AttackPattern(int id, int animationId, int projectileId, Prayer prayer)
	{
		this.id = id;
		this.animationId = animationId;
		this.projectileId = projectileId;
		this.prayer = prayer;
	}

	public int getId()
	{
		return id;
	}

	public int getAnimationId()
	{
		return animationId;
	}

	public Prayer getPrayer()
	{
		return prayer;
	}

	/**
	 * Callers must handle null: any NPC whose id is not one of the three listed, such as the boss
	 * id 3129 used in the tests, gets no pattern.
	 */
	public static AttackPattern forNpc(NPC npc)
	{
		for (AttackPattern pattern : values())
		{
			if (pattern.id == npc.getId())
			{
				return pattern;
			}
		}
		return null;
	}

	public static AttackPattern forProjectile(Projectile projectile)
	{
		for (AttackPattern pattern : values())
		{
			if (pattern.projectileId == projectile.getId())
			{
				return pattern;
			}
		}
		return null;
	}
}
