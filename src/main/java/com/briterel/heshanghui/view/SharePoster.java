/*
 * Declares an empty class with no fields or methods.
 */
package com.briterel.heshanghui.view;

public class SharePoster {
}
