/*
 * Pairs a rank URI with an appliance URI and a rank score kept within 0 to 5, marshalled as the
 * JAXB ranking element.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ranking")
public class InternalRanking extends InternalUForgeObject {

    private URI uri;
    private URI applianceURI;
    private int rank;

    public InternalRanking() {
        super();
    }

    /**
     * Goes through setRank, so an out-of-range rank is clamped here too.
     */
    public InternalRanking(URI rankURI, URI appliance, int rank) {
        super();
        this.setUri(rankURI);
        this.setApplianceURI(appliance);
        this.setRank(rank);
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public URI getApplianceURI() {
        return applianceURI;
    }

    public void setApplianceURI(URI appliance) {
        this.applianceURI = appliance;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        // Clamps instead of rejecting: -2 is stored as 0, 9 as 5, 3 as 3.
        if (rank < 0) {
            this.rank = 0;
        } else if (rank > 5) {
            this.rank = 5;
        } else {
            this.rank = rank;
        }
    }
}
