/*
 * JAXB entity for a keyboard setting: a named object whose name is set through the inherited
 * setName, plus a resource URI. String constants list layout codes, and DEFAULT_KEYBOARD points at
 * US_ACENTOS. Once the object has a database id, setURIs derives its URI from that id under the
 * keyboardsettings path segment; until then the URI stays whatever setUri last gave it.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Keyboard settings
 */
@XmlRootElement(name = "keyboardSettings")
public class InternalKeyboardSettings extends InternalUForgeObject {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalKeyboardSettings.class);

    /**
     * Layout code constants follow. Each is a plain string value, and within this class only
     * US_ACENTOS is referred to again, through DEFAULT_KEYBOARD.
     */
    @XmlTransient
    public static final String US_ACENTOS = "us-acentos";

    @XmlTransient
    public static final String US = "us";

    @XmlTransient
    public static final String UK = "uk";

    @XmlTransient
    public static final String UA_UTF = "ua-utf";

    @XmlTransient
    public static final String TRQ = "trq";

    @XmlTransient
    public static final String TML_UNI = "tml-uni";

    @XmlTransient
    public static final String TML_INSCRIPT = "tml-inscript";

    @XmlTransient
    public static final String TJ = "tj";

    @XmlTransient
    public static final String SLOVENE = "sloven";

    @XmlTransient
    public static final String SK_QWERTY = "sk-qwerty";

    @XmlTransient
    public static final String SG_LATIN1 = "sg-latin1";

    @XmlTransient
    public static final String SG = "sg";

    @XmlTransient
    public static final String SV_LATIN1 = "sv-latin1";

    @XmlTransient
    public static final String SR_LATIN1 = "sr-latin1";

    @XmlTransient
    public static final String SR_CY = "sr-cy";

    @XmlTransient
    public static final String RU = "ru";

    @XmlTransient
    public static final String RO_STD_CEDILLA = "ro-std-cedilla";

    @XmlTransient
    public static final String RO_CEDILLA = "ro-cedilla";

    @XmlTransient
    public static final String RO_STD = "ro-std";

    @XmlTransient
    public static final String RO = "ro";

    @XmlTransient
    public static final String PT_LATIN1 = "pt-latin1";

    @XmlTransient
    public static final String PL2 = "pl2";

    @XmlTransient
    public static final String NO = "no";

    @XmlTransient
    public static final String NL = "nl";

    @XmlTransient
    public static final String MK_UTF = "mk-utf";

    @XmlTransient
    public static final String LA_LATIN1 = "la-latin1";

    @XmlTransient
    public static final String KO = "ko";

    @XmlTransient
    public static final String JP106 = "jp106";

    @XmlTransient
    public static final String IT2 = "it2";

    @XmlTransient
    public static final String IT_IBM = "it-ibm";

    @XmlTransient
    public static final String IT = "it";

    @XmlTransient
    public static final String IS_LATIN1 = "is-latin1";

    @XmlTransient
    public static final String IE = "ie";

    @XmlTransient
    public static final String HU101 = "hu101";

    @XmlTransient
    public static final String HU = "hu";

    @XmlTransient
    public static final String GUR = "gur";

    @XmlTransient
    public static final String GUJ = "guj";

    @XmlTransient
    public static final String GR = "gr";

    @XmlTransient
    public static final String FR_CH_LATIN1 = "fr-ch-latin1";

    @XmlTransient
    public static final String FR_CH = "fr-ch";

    @XmlTransient
    public static final String FR_PC = "fr-pc";

    @XmlTransient
    public static final String FR_LATIN1 = "fr-latin1";

    @XmlTransient
    public static final String FR_LATIN9 = "fr-latin9";

    @XmlTransient
    public static final String FR = "fr";

    @XmlTransient
    public static final String FI_LATIN1 = "fi-latin1";

    @XmlTransient
    public static final String FI = "fi";

    @XmlTransient
    public static final String ET = "et";

    @XmlTransient
    public static final String ES = "es";

    @XmlTransient
    public static final String DK_LATIN1 = "dk-latin1";

    @XmlTransient
    public static final String DK = "dk";

    @XmlTransient
    public static final String DVORAK = "dvorak";

    @XmlTransient
    public static final String DEV = "dev";

    @XmlTransient
    public static final String DE_LATIN1_NODEADKEYS = "de-latin1-nodeadkeys";

    @XmlTransient
    public static final String DE_LATIN1 = "de-latin1";

    @XmlTransient
    public static final String DE = "de";

    @XmlTransient
    public static final String CZ_LAT2 = "cz-lat2";

    @XmlTransient
    public static final String CZ_US_QWERTZ = "cz-us-qwertz";

    @XmlTransient
    public static final String CROAT = "croat";

    @XmlTransient
    public static final String CF = "cf";

    @XmlTransient
    public static final String BR_ABNT2 = "br-abnt2";

    @XmlTransient
    public static final String BG_PHO_UTF8 = "bg-pho-utf8";

    @XmlTransient
    public static final String BG_BDS_UTF8 = "bg-bds-utf8";

    @XmlTransient
    public static final String BEN_PROBHAT = "ben-probhat";

    @XmlTransient
    public static final String BEN = "ben";

    @XmlTransient
    public static final String BE_LATIN1 = "be-latin1";

    @XmlTransient
    public static final String AR_QWERTY_DIGITS = "ar-qwerty-digits";

    @XmlTransient
    public static final String AR_QWERTY = "ar-qwerty";

    @XmlTransient
    public static final String AR_DIGITS = "ar-digits";

    @XmlTransient
    public static final String AR_AZERTY_DIGITS = "ar-azerty-digits";

    /**
     * Default layout code. Because it aliases the compile-time constant US_ACENTOS, both are the
     * same interned String object, so equals and == agree.
     */
    @XmlTransient
    public static final String DEFAULT_KEYBOARD = US_ACENTOS;

    /**
     * Resource URI of this setting; null until setUri or setURIs assigns it.
     */
    private URI uri;

    /**
     * No-argument constructor, which JAXB needs to create instances while unmarshalling.
     */
    public InternalKeyboardSettings() {
    }

    /**
     * Runs the no-argument constructor, then sets the name through the inherited setName. Unlike
     * InternalLanguage's two-argument constructor, it does not call updateDigest.
     */
    public InternalKeyboardSettings(String name) {
        this();
        setName(name);

    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * Call only after the database id is assigned, since the id is read at call time. For example,
     * id 42 gives keyboardsettings/42.
     */
    public void setURIs() {
        // UriBuilder.fromPath yields a relative URI with no scheme or host; the next line appends
        // the id in decimal as one more path segment.
        URI fmtUri = UriBuilder.fromPath("keyboardsettings").build();
        URI luri = UriBuilder.fromUri(fmtUri).path(Long.toString(getDbId())).build();
        setUri(luri);
    }

    public void generateUris() {
    }

}
