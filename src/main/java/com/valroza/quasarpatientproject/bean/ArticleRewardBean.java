/*
 * Plain holder of four String fields with pass-through getters and setters; nothing is validated,
 * converted or defaulted.
 */
package com.valroza.quasarpatientproject.bean;

public class ArticleRewardBean {

    /**
     * reward is kept as text and starts null, so any caller needing a number must check and parse
     * it.
     */
    private String reward;
    private String be_rewarded;
    private String reward_name;
    private String reward_icon;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getBe_rewarded() {
        return be_rewarded;
    }

    public void setBe_rewarded(String be_rewarded) {
        this.be_rewarded = be_rewarded;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    public String getReward_icon() {
        return reward_icon;
    }

    public void setReward_icon(String reward_icon) {
        this.reward_icon = reward_icon;
    }
}
