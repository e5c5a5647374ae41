/*
 * Holds the health money balance together with the list of top-up choices offered to the user.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * Health money balance and the top-up choices.
 */
public class HealthFeeInfo {
    /**
     * The balance is a double, while each choice's fee is a string, so comparing the two needs
     * parsing.
     */
    private double fee;
    private List<Prices> prices;

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public List<Prices> getPrices() {
        return prices;
    }

    public void setPrices(List<Prices> prices) {
        this.prices = prices;
    }

    /**
     * One top-up choice: an id, a fee amount kept as text, a title and a content string, all null
     * until they are set.
     */
    public static class Prices {
        private String id;
        private String fee;
        private String title;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
