/*
 * One cooking step matched by field name from the recipe JSON; every value is a string, orderNum
 * included, and a missing key leaves null.
 */
package cn.prirotec.food.bean;

import java.io.Serializable;

/**
 * Describe: 操作步骤
 */
public class FoodStepBean implements Serializable {

    private String orderNum;
    private String content;
    private String imgUrl;

    public String getOrderNum() {
        return orderNum;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
