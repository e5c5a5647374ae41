/*
 * Holds a follow-up's diet answers as one list of FoodDTO options per question, where each option
 * carries its own selected flag. To read an answer, scan its list for the options marked selected.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * Diet answers of a follow-up, one option list per question.
 */
public class FollowFoodBean {
    /**
     * Each list stays null until it is set, so a question with no answer data reads as null, not
     * as an empty list.
     */
    private List<FoodDTO> sy;
    private List<FoodDTO> hjsw;
    private List<FoodDTO> dbzsr;
    /**
     * dbzsr_son and food_son sit next to dbzsr and food as separate lists. Nothing here ties an
     * option to its sub-list, so the pairing exists only in how callers read them.
     */
    private List<FoodDTO> dbzsr_son;
    private List<FoodDTO> rlsr;
    private List<FoodDTO> hlsw;
    private List<FoodDTO> dz_dpl;
    /**
     * food is an ordinary option list like the others, and it is read the same way by checking
     * each option's select value.
     */
    private List<FoodDTO> food;
    private List<FoodDTO> food_son;

    public List<FoodDTO> getSy() {
        return sy;
    }

    public void setSy(List<FoodDTO> sy) {
        this.sy = sy;
    }

    public List<FoodDTO> getHjsw() {
        return hjsw;
    }

    public void setHjsw(List<FoodDTO> hjsw) {
        this.hjsw = hjsw;
    }

    public List<FoodDTO> getDbzsr() {
        return dbzsr;
    }

    public void setDbzsr(List<FoodDTO> dbzsr) {
        this.dbzsr = dbzsr;
    }

    public List<FoodDTO> getDbzsr_son() {
        return dbzsr_son;
    }

    public void setDbzsr_son(List<FoodDTO> dbzsr_son) {
        this.dbzsr_son = dbzsr_son;
    }

    public List<FoodDTO> getRlsr() {
        return rlsr;
    }

    public void setRlsr(List<FoodDTO> rlsr) {
        this.rlsr = rlsr;
    }

    public List<FoodDTO> getHlsw() {
        return hlsw;
    }

    public void setHlsw(List<FoodDTO> hlsw) {
        this.hlsw = hlsw;
    }

    public List<FoodDTO> getDz_dpl() {
        return dz_dpl;
    }

    public void setDz_dpl(List<FoodDTO> dz_dpl) {
        this.dz_dpl = dz_dpl;
    }

    public List<FoodDTO> getFood() {
        return food;
    }

    public void setFood(List<FoodDTO> food) {
        this.food = food;
    }

    public List<FoodDTO> getFood_son() {
        return food_son;
    }

    public void setFood_son(List<FoodDTO> food_son) {
        this.food_son = food_son;
    }
}
