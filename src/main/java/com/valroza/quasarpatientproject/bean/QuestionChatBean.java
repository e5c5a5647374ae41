/*
 * Holds the option list of one answered question, where each option is its text plus an int sign.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * One answered question of a questionnaire; sign 1 marks the chosen option.
 */
public class QuestionChatBean {
    private List<OptionsDTO> options;

    public List<OptionsDTO> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsDTO> options) {
        this.options = options;
    }

    public static class OptionsDTO {
        private String option;
        /**
         * An int, so it is 0 when unset; nothing here limits how many options carry 1, so callers
         * decide whether several choices are allowed.
         */
        private int sign;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }
    }
}
