// Stand-in for Minecraft.
package net.minecraft.locale;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public class Language {
  private static final Language INSTANCE = new Language();
  /**
   * This pattern ignores JSON escapes, whereas Minecraft parses language files as full JSON.
   */
  private static final Pattern ENTRY = Pattern.compile("\"([^\"]*)\"\\s*:\\s*\"([^\"]*)\"");
  private final Map<String, String> entries = new HashMap<>();
  public static Language getInstance() { return INSTANCE; }
  public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
  public void load(String namespace) {
    try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
      if (in == null) return;
      Matcher m = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      while (m.find()) entries.put(m.group(1), m.group(2));
    } catch (IOException e) { throw new IllegalStateException(e); }
  }
}
