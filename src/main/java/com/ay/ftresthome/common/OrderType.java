/*
 * The four sort orders in which a service agency list can be requested.
 */
package com.ay.ftresthome.common;

/**
 * 服务机构列表的排序方式
 */
public enum OrderType {
    DISTANCE_SORT, RATING_SORT, SALE_SORT, PRICE_SORT
}
