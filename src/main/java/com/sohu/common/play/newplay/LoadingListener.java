/*
 * An empty interface that serves as the type of the video view's loading listener.
 */
package com.sohu.common.play.newplay;

public interface LoadingListener {
}
