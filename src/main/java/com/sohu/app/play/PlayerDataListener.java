/*
 * Two outcomes: onDataReady with a holder, or onNoData with an int code.
 */
package com.sohu.app.play;

/**
 * {@link PlayerDataProvider} 取数据的回调
 */
public interface PlayerDataListener {

    /**
     * @param holder 取到的数据，没有可用数据时为 null
     */
    void onDataReady(PlayerDataHolder holder);

    void onNoData(int code);

}
