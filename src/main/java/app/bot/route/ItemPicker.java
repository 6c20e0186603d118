/*
 * Chooses the food item to eat from the inventory, using the name-to-priority map that DecodingMap
 * builds. An item qualifies only if its name is a key in that map and the player is missing
 * health. Among the items that qualify, the lowest priority number wins.
 */
package app.bot.route;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

public class ItemPicker {
	private static int[] constants;

	public final HashMap<String, Integer> priorities = new DecodingMap(this);

	private static boolean isPositive(int n) {
	    return n > 0;
	}

	private static boolean isNonZero(int n) {
	    return n != 0;
	}

	public Item findBestFoodItem() {
	    List<Item> foodItems = Inventory.getAll(item -> {
	        int edible;
	        // When Combat.getMissingHealth() is zero or less, the filter rejects every item, so
	        // the method returns null even with food in the inventory.
	        if (ItemPicker.isNonZero(priorities.containsKey(item.getName()) ? 1 : 0) && ItemPicker.isPositive(Combat.getMissingHealth())) {
	            edible = constants[0];
	        } else {
	            edible = constants[1];
	        }
	        return (edible & 1) != 0;
	    });
	    // Every item that passes the filter has a map entry, so the unboxing get has a value. With
	    // priorities 3 and 7, the item with 3 is returned. An empty list gives null.
	    return foodItems.stream().min(Comparator.comparingInt(item -> priorities.get(item.getName()))).orElse(null);
	}

	private static void initConstants() {
	    constants = new int[2];
	    constants[0] = " ".length();
	    constants[1] = (0x2e ^ 0x7f) & ~(0xd3 ^ 0x82);
	}

	static {
	    ItemPicker.initConstants();
	}
}
