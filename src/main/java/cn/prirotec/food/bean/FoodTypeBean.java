/*
 * Holds one named group of recipe type names, with setters so it can be built in code as well as
 * parsed.
 */
package cn.prirotec.food.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe: 一组菜谱类型
 */
public class FoodTypeBean implements Serializable {

    private String key;
    private ArrayList<String> value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public void setValue(ArrayList<String> value) {
        this.value = value;
    }
}
