/*
 * Serializable order summary with status, id, serial number, total and a goods list; OrderGoods is
 * static and is also used by OrderDetailsEntity.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;
import java.util.List;

public class OrderEntity implements Serializable {
    public static final long serialVersionUID = 1L;

    public String status;
    public String order_id;
    public String order_sn;
    public String total;

    /**
     * goods starts as null, not as an empty list.
     */
    public List<OrderGoods> goods;

    public static class OrderGoods implements Serializable {
        public static final long serialVersionUID = 1L;

        public String goods_name;
        public String goods_number;
        public String goods_thumb;
        public String goods_id;

        public String goods_price;
    }
}
