/*
 * Declares a final public class that has no members.
 */
package com.sohu.common.play.newplay;

public final class PlayerHelper {
}
