/*
 * Carries reward message data as six string fields with plain getters and setters and no logic.
 * Values such as send "1" or reward "2" stay as text, so a caller must parse them before doing
 * arithmetic. Any field that is not set is null.
 */
package com.valroza.quasarpatientproject.bean;

public class RewardMessageBean {


    /**
     * send : 1
     * receive : 0
     * reward : 2
     * be_rewarded : 1
     * reward_name : 玫瑰花
     */

    private String send;
    private String receive;
    private String reward;
    private String be_rewarded;
    private String reward_name;
    /**
     * Not in the sample above, and like the other fields it is null until set.
     */
    private String reward_icon;

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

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
