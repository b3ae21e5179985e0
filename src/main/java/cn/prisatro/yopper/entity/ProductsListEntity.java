package cn.prisatro.yopper.entity;

public class ProductsListEntity {

    /**
     * productId : 字符串String
     * productName : 字符串String
     * description : 字符串String
     * imageUrl : 字符串String
     * count : 0
     * giveCount : 0
     * price : 0
     * isHighlight : true
     */

    public String productId;
    public String productName;
    public String description;
    public String imageUrl;
    public int count;
    public int giveCount;
    /**
     * price is a whole-number long, and the sample shows 0.
     */
    public long price;
    /**
     * The field keeps the is prefix so it matches the isHighlight key.
     */
    public boolean isHighlight;

}
