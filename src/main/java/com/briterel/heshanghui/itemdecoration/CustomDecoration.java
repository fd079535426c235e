/*
 * Declares an empty decoration class with no fields or behaviour.
 */
package com.briterel.heshanghui.itemdecoration;

public class CustomDecoration {
}
