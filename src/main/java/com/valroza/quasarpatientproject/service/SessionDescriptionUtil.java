/*
 * Wraps raw SDP text in a WebRTC SessionDescription tagged as an offer or an answer; the text
 * passes through unchanged, with no parsing or checking.
 */
package com.valroza.quasarpatientproject.service;

import org.webrtc.SessionDescription;

/** Makes the WebRTC session descriptions of the SDP texts that the signalling server relays. */
public class SessionDescriptionUtil {

    public static SessionDescription parseOfferDescription(String sdp) {
        return new SessionDescription(SessionDescription.Type.OFFER, sdp);
    }

    public static SessionDescription parseAnswerDescription(String sdp) {
        return new SessionDescription(SessionDescription.Type.ANSWER, sdp);
    }
}
