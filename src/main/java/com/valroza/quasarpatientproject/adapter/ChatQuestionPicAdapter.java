package com.valroza.quasarpatientproject.adapter;

/** The pictures of a pre-consult questionnaire in a chat row: display-only, as in a consultation. */
public class ChatQuestionPicAdapter extends ConsultPicAdapter {
}
