// Stand-in for Forge.
package net.minecraftforge.network;

/**
 * Forge's other directions, such as PLAY_TO_SERVER, are absent here.
 */
public enum NetworkDirection { PLAY_TO_CLIENT }
