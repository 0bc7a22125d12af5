/*
 * One ingredient line: a name and its quantity text, both strings filled by Gson.
 */
package cn.prirotec.food.bean;

import java.io.Serializable;

/**
 * Describe: 用料
 */
public class FoodYlBean implements Serializable {

    private String ylName;
    private String ylUnit;

    public String getYlName() {
        return ylName;
    }

    public String getYlUnit() {
        return ylUnit;
    }
}
