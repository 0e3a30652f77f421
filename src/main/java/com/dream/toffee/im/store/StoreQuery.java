package com.dream.toffee.im.store;

/**
 * Interface with one method that starts a store data query.
 */
public interface StoreQuery {
    /**
     * 查询商城数据
     */
    void queryStoreData();
}
