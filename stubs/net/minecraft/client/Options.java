// Stand-in for Minecraft 1.20.1.
package net.minecraft.client;

public class Options { public boolean f_92062_, f_92063_; }
