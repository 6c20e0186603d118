package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Attacking zamorak", priority = 10)
public class AttackZamorakTask extends Task {
    private static String[] strings;
    private final ArenaWatcher arenaWatcher;
    private final PointCycle pointCycle;

    public boolean run() {
        if (isNonZero(this.arenaWatcher.isLocalInArena() ? 1 : 0) && !isZero(this.arenaWatcher.isObjectNearby() ? 1 : 0)) {
            if (isZero(this.arenaWatcher.hasActiveTarget() ? 1 : 0)) {
                return false;
            }
            if (isZero(Movement.isRunEnabled() ? 1 : 0)) {
                Movement.toggleRun();
            }
            if (isNull(this.pointCycle.getCurrentPoint())) {
                return false;
            }
            if (nonNull(Players.getLocal().getInteracting())) {
                return false;
            }
            this.arenaWatcher.getTarget().getNpc().interact(strings[0]);
            this.sleep(3);
            return true;
        }
        return false;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean nonNull(Object object) {
        return object != null;
    }

    @Inject
    public AttackZamorakTask(ArenaWatcher arenaWatcher, PointCycle pointCycle) {
        this.arenaWatcher = arenaWatcher;
        this.pointCycle = pointCycle;
    }

    private static String decryptBlowfish(String message, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digest, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(2, keySpec);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String[] decodeStrings() {
        return new String[]{AttackZamorakTask.decryptBlowfish("", "")};
    }

    static {
        strings = AttackZamorakTask.decodeStrings();
    }
}
