/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.sohu.common.play.media;

public interface Marker
{

}
