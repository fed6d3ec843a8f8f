/*
 * Empty marker interface; it declares no methods to implement.
 */
package com.bradedex.ddstudy.view;

public interface ImageDetailMarker {
}
