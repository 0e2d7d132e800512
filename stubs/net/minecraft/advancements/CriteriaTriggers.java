// Stand-in for Minecraft.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.ConsumeItemTrigger;

public final class CriteriaTriggers { public static final ConsumeItemTrigger f_10592_ = new ConsumeItemTrigger(); }
