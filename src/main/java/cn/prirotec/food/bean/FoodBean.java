/*
 * Read-only recipe record filled by Gson, which matches field names to JSON keys, so renaming a
 * field stops that key from being read. Keys the JSON lacks leave their fields null, and the
 * getters return the lists as held. Its list elements are Serializable too, which Java
 * serialization of the whole bean needs, for example as an Intent extra.
 */
package cn.prirotec.food.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe: 菜谱, as the recipe server sends it
 */
public class FoodBean implements Serializable {

    private String id;
    private String cpName;
    private String des;
    private String smallImg;
    private String largeImg;
    private ArrayList<FoodYlBean> yl;
    private ArrayList<FoodStepBean> steps;
    private String tip;
    private String type;
    private String ct;

    public String getId() {
        return id;
    }

    public String getCpName() {
        return cpName;
    }

    public String getDes() {
        return des;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public String getLargeImg() {
        return largeImg;
    }

    public ArrayList<FoodYlBean> getYl() {
        return yl;
    }

    public ArrayList<FoodStepBean> getSteps() {
        return steps;
    }

    public String getTip() {
        return tip;
    }

    public String getType() {
        return type;
    }

    public String getCt() {
        return ct;
    }
}
