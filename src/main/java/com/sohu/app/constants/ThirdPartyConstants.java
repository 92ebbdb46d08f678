/*
 * Declares a public class with no fields or methods.
 */
package com.sohu.app.constants;

public class ThirdPartyConstants {
}
