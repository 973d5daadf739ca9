package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a list of user memberships.
 */
@XmlRootElement(name = "memberships")
public class InternalMemberships extends InternalUForgeObjects<InternalMembership> {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Replaces each user and referrer with its workspace view, in place on the memberships this
     * list holds. Null users and referrers are skipped.
     */
    public void toWorkspaceInfo() {
        for (InternalMembership m : this.getObjects()) {
            if (m.getUser() != null) {
                m.setUser(m.getUser().toWorkspaceUserInfo());
            }
            if (m.getReferrer() != null) {
                m.setReferrer(m.getReferrer().toWorkspaceUserInfo());
            }
        }
    }

    /**
     * Returns the objects list.
     * 
     * @return a set of memberships.
     */
    @Override
    @XmlElement(name = "membership")
    public Set<InternalMembership> getObjects() {
        return objects;
    }

    /**
     * Clones the current {@link InternalMemberships} structure.
     * 
     * @return a new {@link InternalMemberships} with the same structure.
     */
    @Override
    public InternalMemberships clone() {
        InternalMemberships copy = new InternalMemberships();
        // The message is copied directly along with the cloned membership set.
        copy.setObjects(InternalGenericsUtils.clone(this.getObjects()));
        copy.msg = this.msg;
        return copy;
    }

}
