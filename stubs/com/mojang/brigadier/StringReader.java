// Stand-in for Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
  private final String string;
  private int cursor;
  public StringReader(String string) { this.string = string; }
  public boolean canRead() { return cursor < string.length(); }
  public int getCursor() { return cursor; }
  public void setCursor(int cursor) { this.cursor = cursor; }
  public void skipWhitespace() { while (canRead() && string.charAt(cursor) == ' ') cursor++; }
  /**
   * Reads up to the next space; Brigadier stops at any character outside letters, digits and _-.+.
   */
  public String readUnquotedString() { int start = cursor; while (canRead() && string.charAt(cursor) != ' ') cursor++; return string.substring(start, cursor); }
  public int readInt() throws CommandSyntaxException { String s = readUnquotedString(); try { return Integer.parseInt(s); } catch (NumberFormatException e) { throw new CommandSyntaxException("Invalid integer '" + s + "'"); } }
  public double readDouble() throws CommandSyntaxException { String s = readUnquotedString(); try { return Double.parseDouble(s); } catch (NumberFormatException e) { throw new CommandSyntaxException("Invalid double '" + s + "'"); } }
}
