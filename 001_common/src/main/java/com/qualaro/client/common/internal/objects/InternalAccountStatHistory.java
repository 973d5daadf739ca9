/*
 * Keeps an ordered collection of InternalAccountStat entries as an XML accountStatHistory root
 * with one accountStat child per entry. Unlike the stat classes, it does not extend
 * InternalUForgeObject and registers no field maps.
 */
package com.qualaro.client.common.internal.objects;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Account stats history
 */
@XmlRootElement(name = "accountStatHistory")
public class InternalAccountStatHistory {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalAccountStatHistory.class);

    private Set<InternalAccountStat> accountStatHistoryList;

    public InternalAccountStatHistory() {
        // A LinkedHashSet keeps the stats in insertion order when written out, and it drops an
        // entry equal to one already present.
        setAccountStats(new LinkedHashSet<InternalAccountStat>());
    }

    @XmlElement(name = "accountStat")
    public Set<InternalAccountStat> getAccountStats() {
        return accountStatHistoryList;
    }

    public void setAccountStats(Set<InternalAccountStat> mandatoryUserGlobalStats) {
        this.accountStatHistoryList = mandatoryUserGlobalStats;
    }

    public void addAccountStat(InternalAccountStat userStat) {
        // Goes through the getter, so it throws NullPointerException after setAccountStats was
        // given null.
        getAccountStats().add(userStat);

    }
}
