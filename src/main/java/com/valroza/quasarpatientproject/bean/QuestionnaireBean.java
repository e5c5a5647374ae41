/*
 * Holds the status code and the date of a chat's questionnaire, both as text.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * The questionnaire state of a chat: status "1" waiting, "6" done.
 */
public class QuestionnaireBean {
    /**
     * A String, so compare it with equals rather than parsing it; it is null when the field is
     * missing.
     */
    private String status;
    private String questionnaire_date;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuestionnaire_date() {
        return questionnaire_date;
    }

    public void setQuestionnaire_date(String questionnaire_date) {
        this.questionnaire_date = questionnaire_date;
    }
}
