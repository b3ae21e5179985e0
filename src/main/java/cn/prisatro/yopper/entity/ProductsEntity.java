/*
 * Holds a page of products: a nextQuery string, a start value and a list of ProductsListEntity
 * items.
 */
package cn.prisatro.yopper.entity;

import java.util.List;

public class ProductsEntity {

    /**
     * nextQuery : 基于Product对象属性productId的值降序排列
     * list : [{"productId":"字符串String","productName":"字符串String","description":"字符串String","imageUrl":"字符串String","appleCount":0,"price":0,"isHighlight":true},{"productId":"字符串String","productName":"字符串String","description":"字符串String","imageUrl":"字符串String","appleCount":0,"price":0,"isHighlight":true}]
     */

    public String nextQuery;
    /**
     * start has no key in the sample above and stays 0 unless it is set.
     */
    public int start;
    public List<ProductsListEntity> list;
}
