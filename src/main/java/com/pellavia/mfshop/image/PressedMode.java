/*
 * Integer constants for two pressed-state styles, ALPHA (0) and DARK (1), plus a source-only Mode
 * annotation used to mark such values.
 */
package com.pellavia.mfshop.image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PressedMode {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {}

    public final static int ALPHA = 0;
    public final static int DARK = 1;



}
