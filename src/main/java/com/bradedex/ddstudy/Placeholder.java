/*
 * Empty public final class with no fields or methods.
 */
package com.bradedex.ddstudy;

public final class Placeholder {
}
