/*
 * Keeps a category key with its value as one unparsed string rather than typed objects; the
 * setters allow building it in code.
 */
package cn.prirotec.food.bean;

import java.io.Serializable;

/**
 * Describe: 菜谱分类, its key and the JSON of its groups
 */
public class FoodTypeMainBean implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
