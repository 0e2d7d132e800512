// Stand-in for Minecraft.
package net.minecraft.client;

public class Options { public boolean f_92062_, f_92063_; }
