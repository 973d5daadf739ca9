/*
 * Fields are bound directly. The text, id and parameters are marshalled but the token is not, so
 * the id is what carries the message's identity in XML. The id is the hex form of a 64-bit hash of
 * the token, and equality uses the id and parameters but not the text.
 */
package com.qualaro.client.common.internal.objects;

import java.text.MessageFormat;
import java.util.Arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Contains a localized message, along with its unique constant id and its
 * parameters.
 */

@XmlAccessorType(XmlAccessType.FIELD)
public class InternalLocalizedMessage {

    private String message;

    @XmlTransient
    private String messageToken;

    private String messageId;

    @XmlElementWrapper(nillable = true)
    private Object[] parameters;

    public InternalLocalizedMessage() {

    }

    public InternalLocalizedMessage(String message, String messageToken, Object[] parameters) {
        this.message = message;
        this.messageToken = messageToken;
        // A null token throws NullPointerException inside hash.
        this.messageId = Long.toHexString(hash(messageToken));
        this.parameters = parameters;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageToken() {
        return messageToken;
    }

    public Object[] getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        // MessageFormat fills {0}, {1} and so on from parameters; single quotes in the message act
        // as escapes.
        return MessageFormat.format(message, parameters);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        InternalLocalizedMessage that = (InternalLocalizedMessage) o;

        if (!messageId.equals(that.messageId)) {
            return false;
        }
        if (!Arrays.equals(parameters, that.parameters)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = messageId.hashCode();
        result = ((31 * result) + (parameters != null ? Arrays.hashCode(parameters) : 0));
        return result;
    }

    /**
     * Polynomial hash over the characters, seeded with a large constant and wrapping on overflow.
     * An empty string returns the seed, and "a" gives 31 * 1125899906842597 + 97 =
     * 34902897112120604.
     */
    public static long hash(String string) {
        long h = 1125899906842597L; // prime
        int len = string.length();

        for (int i = 0; i < len; i++) {
            h = ((31 * h) + string.charAt(i));
        }
        return h;
    }
}
