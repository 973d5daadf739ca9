/*
 * Marshals the inherited objects set as a referrals root, one referral element per entry, plus a
 * single msg for the whole set.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "referrals")
public class InternalReferrals extends InternalUForgeObjects<InternalReferral> {
    
    /**
     * One message for the collection, separate from each referral's own msg.
     */
    private String msg;

    @Override
    @XmlElement(name = "referral")
    public Set<InternalReferral> getObjects() {
        return objects;
    }

    /**
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg the msg to set
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
