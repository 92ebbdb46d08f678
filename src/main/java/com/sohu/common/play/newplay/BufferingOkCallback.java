/*
 * Declares an empty public interface with no methods.
 */
package com.sohu.common.play.newplay;

public interface BufferingOkCallback {
}
