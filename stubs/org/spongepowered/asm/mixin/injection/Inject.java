// Stand-in for Mixin's annotations.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

/**
 * Mixin defaults remap to true, but it has no default here.
 */
@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface Inject { String[] method(); At[] at(); boolean remap(); }
