package app.bot.route;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class ItemPriceTable extends HashMap<String, Integer> {
    private static String[] names;
    private static int[] constants;

    static {
          ItemPriceTable.initConstants();
          ItemPriceTable.initNames();
    }

    private static String decryptDes(String string, String string2) {
          try {
               SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
               Cipher cipher = Cipher.getInstance("DES");
               cipher.init(constants[3], secretKeySpec);
               byte[] decoded = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
               byte[] byArray = cipher.doFinal(decoded);
               return new String(byArray, StandardCharsets.UTF_8);
          }
          catch (Exception exception) {
               exception.printStackTrace();
               return null;
          }
     }

     private static String decryptDefault(String string, String string2) {
          try {
               SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
               Cipher cipher = Cipher.getInstance("");
               cipher.init(constants[3], secretKeySpec);
               byte[] decoded = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
               String string3 = new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
               return string3;
          }
          catch (Exception exception) {
               exception.printStackTrace();
               return null;
          }
     }

     private static String xorDecode(String string, String string2) {
          string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
          StringBuilder stringBuilder = new StringBuilder();
          char[] cArray = string2.toCharArray();
          int n = constants[0];
          char[] cArray2 = string.toCharArray();
          int n2 = cArray2.length;
          int n3 = constants[0];
          "".length();
          if ((0x6B ^ 0x6F) == 0) {
               return null;
          }
          while (ItemPriceTable.isLess(n3, n2)) {
               char c = cArray2[n3];
               stringBuilder.append((char)(c ^ cArray[n++ % cArray.length]));
               ++n3;
               "".length();
          }
          return String.valueOf(stringBuilder);
     }

     private static boolean isLess(int n, int n2) {
          return n < n2;
     }

     ItemPriceTable() {
          this.put(names[constants[0]], constants[1]);
          "".length();
          this.put(names[constants[2]], constants[1]);
          "".length();
          this.put(names[constants[3]], constants[1]);
          "".length();
          this.put(names[constants[4]], constants[1]);
          "".length();
          this.put(names[constants[5]], constants[6]);
          "".length();
          this.put(names[constants[7]], constants[6]);
          "".length();
          this.put(names[constants[8]], constants[6]);
          "".length();
          this.put(names[constants[9]], constants[2]);
          "".length();
          this.put(names[constants[10]], constants[11]);
          "".length();
          this.put(names[constants[12]], constants[13]);
          "".length();
          this.put(names[constants[14]], constants[15]);
          "".length();
          this.put(names[constants[16]], constants[17]);
          "".length();
          this.put(names[constants[18]], constants[19]);
          "".length();
          this.put(names[constants[20]], constants[21]);
          "".length();
          this.put(names[constants[22]], constants[23]);
          "".length();
          this.put(names[constants[24]], constants[23]);
          "".length();
          this.put(names[constants[25]], constants[23]);
          "".length();
          this.put(names[constants[26]], constants[23]);
          "".length();
          this.put(names[constants[27]], constants[23]);
          "".length();
          this.put(names[constants[28]], constants[29]);
          "".length();
          this.put(names[constants[30]], constants[29]);
          "".length();
          this.put(names[constants[31]], constants[32]);
          "".length();
          this.put(names[constants[33]], constants[34]);
          "".length();
     }

     private static void initNames() {
          ItemPriceTable.names = new String[constants[35]];
          ItemPriceTable.names[constants[0]] = ItemPriceTable.decryptDefault("", "");
          ItemPriceTable.names[constants[2]] = ItemPriceTable.decryptDefault("", "");
          ItemPriceTable.names[constants[3]] = ItemPriceTable.xorDecode("", "");
          ItemPriceTable.names[constants[4]] = ItemPriceTable.decryptDes("", "");
          ItemPriceTable.names[constants[5]] = ItemPriceTable.xorDecode("", "");
          ItemPriceTable.names[constants[7]] = ItemPriceTable.decryptDes("", "");
          ItemPriceTable.names[constants[8]] = ItemPriceTable.decryptDes("", "");
          ItemPriceTable.names[constants[9]] = ItemPriceTable.decryptDefault("", "");
          ItemPriceTable.names[constants[10]] = ItemPriceTable.decryptDefault("", "");
          ItemPriceTable.names[constants[12]] = ItemPriceTable.decryptDefault("", "");
          ItemPriceTable.names[constants[14]] = ItemPriceTable.decryptDefault("", "");
          ItemPriceTable.names[constants[16]] = ItemPriceTable.xorDecode("", "");
          ItemPriceTable.names[constants[18]] = ItemPriceTable.xorDecode("", "");
          ItemPriceTable.names[constants[20]] = ItemPriceTable.decryptDes("", "");
          ItemPriceTable.names[constants[22]] = ItemPriceTable.xorDecode("", "");
          ItemPriceTable.names[constants[24]] = ItemPriceTable.xorDecode("", "");
          ItemPriceTable.names[constants[25]] = ItemPriceTable.decryptDefault("", "");
          ItemPriceTable.names[constants[26]] = ItemPriceTable.decryptDefault("", "");
          ItemPriceTable.names[constants[27]] = ItemPriceTable.decryptDefault("", "");
          ItemPriceTable.names[constants[28]] = ItemPriceTable.decryptDes("", "");
          ItemPriceTable.names[constants[30]] = ItemPriceTable.xorDecode("", "");
          ItemPriceTable.names[constants[31]] = ItemPriceTable.xorDecode("", "");
          ItemPriceTable.names[constants[33]] = ItemPriceTable.decryptDefault("", "");
     }

     private static void initConstants() {
          constants = new int[36];
          constants[0] = (0x73 ^ 0x2C) & ~(0x22 ^ 0x7D);
          constants[1] = -" ".length() & (~0 & Integer.MAX_VALUE);
          constants[2] = " ".length();
          constants[3] = "  ".length();
          constants[4] = "   ".length();
          constants[5] = 0x60 ^ 0x64;
          constants[6] = -" ".length() & (~0 & Integer.MAX_VALUE - 1);
          constants[7] = 99 + 17 - -5 + 12 ^ 125 + 117 - 169 + 55;
          constants[8] = 0x96 ^ 0x90;
          constants[9] = 157 + 163 - 315 + 160 ^ 68 + 2 - -27 + 65;
          constants[10] = 0x97 ^ 0x9F;
          constants[11] = ~0x320b & 0x1fefb;
          constants[12] = 153 + 63 - 77 + 22 ^ 110 + 42 - -13 + 3;
          constants[13] = -(~0x1e33 & 0x5f37) & (~0x1040 & 0x1d3fb);
          constants[14] = 0x43 ^ 0x49;
          constants[15] = -(68 + 73 - 102 + 90) & (~0x4000 & 0x98d6ff);
          constants[16] = 0x88 ^ 0xb3 ^ (0x1d ^ 0x2d);
          constants[17] = ~0x880 & 0x989efe;
          constants[18] = "  ".length() ^ (0x2e ^ 0x20);
          constants[19] = ~0x180 & 0x9897fd;
          constants[20] = 0xcb ^ 0xc6;
          constants[21] = ~0x2001 & 0x98b67d;
          constants[22] = 0xaa ^ 0xb7 ^ (0x13 ^ 0);
          constants[23] = -(~0x4e01 & 0x7f5d) & (~0 & 0x1b7fb);
          constants[24] = 0x68 ^ 0x34 ^ (0x94 ^ 0xc7);
          constants[25] = 147 + 28 - 93 + 68 ^ 133 + 17 - 132 + 116;
          constants[26] = 0x6c ^ 0xf ^ (0xff ^ 0x8d);
          constants[27] = 105 + 17 - -42 + 45 ^ 129 + 99 - 35 + 2;
          constants[28] = 0x6c ^ 0x7f;
          constants[29] = ~0x2f & 0x1fbff;
          constants[30] = 0x8f ^ 0x9b;
          constants[31] = 0x52 ^ 0x47;
          constants[32] = -(~0x2615 & 0x36fd) & (~0x10 & 0x1d9ff);
          constants[33] = 39 + 45 - -12 + 36 ^ 96 + 63 - 117 + 104;
          constants[34] = -(116 + 112 - 175 + 157) & (~0xc & 0x4efd);
          constants[35] = 0x26 ^ 0x31;
     }
}
