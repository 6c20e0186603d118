/*
 * A HashMap from item names to integer priorities, filled for each instance from a static table of
 * decoded strings. The static initializer first fills the int table, then decodes each name with
 * one of three helpers: Base64 followed by a repeating XOR, or Base64 followed by a Cipher decrypt
 * keyed from a digest of the key string. The constructor puts each decoded name with its priority
 * value, and ItemPicker reads these entries to choose which inventory item to eat. initConstants
 * must run before initStrings, because both the array size and every index come from the int
 * table.
 */
package app.bot.route;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class DecodingMap extends HashMap<String, Integer> {
	private static int[] constants;

	final ItemPicker owner;

	private static String[] strings;

	private static void initStrings() {
	    strings = new String[constants[15]];
	    strings[constants[0]] = DecodingMap.decodeXor("", "");
	    strings[constants[2]] = DecodingMap.decryptWithDes("", "");
	    strings[constants[3]] = DecodingMap.decryptWithCipher("", "");
	    strings[constants[4]] = DecodingMap.decryptWithDes("", "");
	    strings[constants[6]] = DecodingMap.decryptWithCipher("", "");
	    strings[constants[8]] = DecodingMap.decryptWithCipher("", "");
	    strings[constants[10]] = DecodingMap.decodeXor("", "");
	    strings[constants[12]] = DecodingMap.decryptWithDes("", "");
	    strings[constants[14]] = DecodingMap.decryptWithCipher("", "");
	}

	/**
	 * Hashes the UTF-8 bytes of ek with the named digest and uses the whole digest as the key,
	 * then Base64-decodes fs and decrypts it. Any exception is printed and null is returned, so a
	 * failed entry becomes a null name instead of stopping class loading.
	 */
	private static String decryptWithCipher(String fs, String ek) {
	    try {
	        SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(ek.getBytes(StandardCharsets.UTF_8)), "");
	        Cipher cipher = Cipher.getInstance("");
	        // constants[3] is "  ".length(), which is 2, the value Cipher defines as DECRYPT_MODE.
	        cipher.init(constants[3], secretKeySpec);
	        return new String(cipher.doFinal(Base64.getDecoder().decode(fs.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	    }
	    catch (Exception exception) {
	        exception.printStackTrace();
	        return null;
	    }
	}

	private static boolean isLessThan(int a, int b) {
	    return a < b;
	}

	private static void initConstants() {
	    constants = new int[16];
	    constants[0] = (19 + 141 - 105 + 156 ^ 37 + 99 - 90 + 90) & (36 + 1 - -94 + 89 ^ 104 + 8 - 29 + 52 ^ -" ".length());
	    constants[1] = 0x74 ^ 0x71 ^ (0x2b ^ 0x38);
	    constants[2] = " ".length();
	    constants[3] = "  ".length();
	    constants[4] = "   ".length();
	    constants[5] = 0x9d ^ 0x89;
	    constants[6] = 137 + 121 - 178 + 76 ^ 87 + 35 - -15 + 15;
	    constants[7] = 16 + 84 - -27 + 29 ^ 114 + 69 - 64 + 23;
	    constants[8] = 0x94 ^ 0x91;
	    constants[9] = 88 + 64 - 112 + 168 ^ 162 + 96 - 163 + 97;
	    constants[10] = 0x67 ^ 0x61;
	    constants[11] = 0x7b ^ 0x75;
	    constants[12] = 0x4b ^ 5 ^ (0x43 ^ 0xa);
	    constants[13] = 74 + 149 - 41 + 19 ^ 160 + 62 - 145 + 117;
	    constants[14] = 151 + 133 - 229 + 97 ^ 23 + 26 - -1 + 94;
	    constants[15] = 0x3b ^ 0x32;
	}

	private static String decryptWithDes(String fs, String ek) {
	    try {
	        // The digest is cut, or zero-padded, by Arrays.copyOf to constants[14] bytes, the key
	        // length handed to the DES key spec.
	        SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(ek.getBytes(StandardCharsets.UTF_8)), constants[14]), "DES");
	        Cipher cipher = Cipher.getInstance("DES");
	        cipher.init(constants[3], secretKeySpec);
	        return new String(cipher.doFinal(Base64.getDecoder().decode(fs.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	    }
	    catch (Exception exception) {
	        exception.printStackTrace();
	        return null;
	    }
	}

	/**
	 * Base64-decodes fs, then XORs each char with the chars of ek in turn, wrapping around the
	 * key. For example, with a 3-char key, position 4 of the text uses key char 4 % 3 = 1.
	 */
	private static String decodeXor(String fs, String ek) {
	    fs = new String(Base64.getDecoder().decode(fs.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
	    StringBuilder stringBuilder = new StringBuilder();
	    char[] ekCharArray = ek.toCharArray();
	    // ekIdx and i start at the same value and rise together, so the key position always tracks
	    // the text position.
	    int ekIdx = constants[0];
	    char[] fsCharArray = fs.toCharArray();
	    int fsLen = fsCharArray.length;
	    int i = constants[0];
	    while (DecodingMap.isLessThan(i, fsLen)) {
	        char fsChar = fsCharArray[i];
	        stringBuilder.append((char)(fsChar ^ ekCharArray[ekIdx % ekCharArray.length]));
	        ++ekIdx;
	        ++i;
	    }
	    return String.valueOf(stringBuilder);
	}

	static {
	    DecodingMap.initConstants();
	    DecodingMap.initStrings();
	}

	/**
	 * Nine puts, one per decoded name. A duplicate name, or several null names from failed
	 * decrypts, lands on one key, and each later put overwrites the earlier value, so the map can
	 * hold fewer than nine entries.
	 */
	DecodingMap(ItemPicker owner) {
	    super();
	    this.owner = owner;
	    this.put(strings[constants[0]], constants[1]);
	    this.put(strings[constants[2]], constants[1]);
	    this.put(strings[constants[3]], constants[1]);
	    this.put(strings[constants[4]], constants[5]);
	    this.put(strings[constants[6]], constants[7]);
	    this.put(strings[constants[8]], constants[9]);
	    this.put(strings[constants[10]], constants[11]);
	    this.put(strings[constants[12]], constants[13]);
	    this.put(strings[constants[14]], constants[14]);
	}
}
