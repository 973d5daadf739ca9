package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalKeyboardSettings;

import org.apache.log4j.Logger;

/**
 * UForge KeyboardSettings object wrapper - Represent UForge KeyboardDto object
 */
public class KeyboardSettings implements UForgeClientObject {

	private static final Logger logger = Logger.getLogger(KeyboardSettings.class);


	/**
	 * Each constant holds a keyboard name string accepted by setName. A constant's name does not
	 * always match its value; for example, SLOVENE holds "sloven". This list is repeated in the
	 * Javadoc of getName and of the String constructor, so those must change together with it.
	 */
	public static final String US_ACENTOS = "us-acentos";
	public static final String US = "us";
	public static final String UK = "uk";
	public static final String UA_UTF = "ua-utf";
	public static final String TRQ = "trq";
	public static final String TML_UNI = "tml-uni";
	public static final String TML_INSCRIPT = "tml-inscript";
	public static final String TJ = "tj";
	public static final String SLOVENE = "sloven";
	public static final String SK_QWERTY = "sk-qwerty";
	public static final String SG_LATIN1 = "sg-latin1";
	public static final String SG = "sg";
	public static final String SV_LATIN1 = "sv-latin1";
	public static final String SR_LATIN1 = "sr-latin1";
	public static final String SR_CY = "sr-cy";
	public static final String RU = "ru";
	public static final String RO_STD_CEDILLA = "ro-std-cedilla";
	public static final String RO_CEDILLA = "ro-cedilla";
	public static final String RO_STD = "ro-std";
	public static final String RO = "ro";
	public static final String PT_LATIN1 = "pt-latin1";
	public static final String PL2 = "pl2";
	public static final String NO = "no";
	public static final String NL = "nl";
	public static final String MK_UTF = "mk-utf";
	public static final String LA_LATIN1 = "la-latin1";
	public static final String KO = "ko";
	public static final String JP106 = "jp106";
	public static final String IT2 = "it2";
	public static final String IT_IBM = "it-ibm";
	public static final String IT = "it";
	public static final String IS_LATIN1 = "is-latin1";
	public static final String IE = "ie";
	public static final String HU101 = "hu101";
	public static final String HU = "hu";
	public static final String GUR = "gur";
	public static final String GUJ = "guj";
	public static final String GR = "gr";
	public static final String FR_CH_LATIN1 = "fr-ch-latin1";
	public static final String FR_CH = "fr-ch";
	public static final String FR_PC = "fr-pc";
	public static final String FR_LATIN1 = "fr-latin1";
	public static final String FR_LATIN9 = "fr-latin9";
	public static final String FR = "fr";
	public static final String FI_LATIN1 = "fi-latin1";
	public static final String FI = "fi";
	public static final String ET = "et";
	public static final String ES = "es";
	public static final String DK_LATIN1 = "dk-latin1";
	public static final String DK = "dk";
	public static final String DVORAK = "dvorak";
	public static final String DEV = "dev";
	public static final String DE_LATIN1_NODEADKEYS = "de-latin1-nodeadkeys";
	public static final String DE_LATIN1 = "de-latin1";
	public static final String DE = "de";
	public static final String CZ_LAT2 = "cz-lat2";
	public static final String CZ_US_QWERTZ = "cz-us-qwertz";
	public static final String CROAT = "croat";
	public static final String CF = "cf";
	public static final String BR_ABNT2 = "br-abnt2";
	public static final String BG_PHO_UTF8 = "bg-pho-utf8";
	public static final String BG_BDS_UTF8 = "bg-bds-utf8";
	public static final String BEN_PROBHAT = "ben-probhat";
	public static final String BEN = "ben";
	public static final String BE_LATIN1 = "be-latin1";
	public static final String AR_QWERTY_DIGITS = "ar-qwerty-digits";
	public static final String AR_QWERTY = "ar-qwerty";
	public static final String AR_DIGITS = "ar-digits";
	public static final String AR_AZERTY_DIGITS = "ar-azerty-digits";


	/**
	 * The name is held as a plain string and is not checked against the constants. Any value,
	 * including null or an empty string, is stored and passed on unchanged.
	 */
	private String name;


	public KeyboardSettings() {
		super();
	}

	/**
	 * @param name Keyboard name. Possible values for name:
	 * <p>
	 * <i>"us-acentos", "us", "uk", "ua-utf", "trq", "tml-uni", "tml-inscript",
		"tj", "sloven", "sk-qwerty", "sg-latin1", "sg", "sv-latin1",
		"sr-latin1", "sr-cy", "ru", "ro-std-cedilla", "ro-cedilla",
		"ro-std", "ro", "pt-latin1", "pl2", "no", "nl", "mk-utf",
		"la-latin1", "ko", "jp106", "it2", "it-ibm", "it",
		"is-latin1", "ie", "hu101", "hu", "gur", "guj", "gr",
		"fr-ch-latin1", "fr-ch", "fr-pc", "fr-latin1", "fr-latin9",
		"fr", "fi-latin1", "fi", "et", "es", "dk-latin1", "dk",
		"dvorak", "dev", "de-latin1-nodeadkeys", "de-latin1", "de",
		"cz-lat2", "cz-us-qwertz", "croat", "cf", "br-abnt2", "bg-pho-utf8",
		"bg-bds-utf8", "ben-probhat", "ben", "be-latin1", "ar-qwerty-digits",
		"ar-qwerty","ar-digits", "ar-azerty-digits"</i>
	 * </p>
	 */
	public KeyboardSettings(String name) {
		// Delegating to the no-argument constructor keeps any setup added there in one place; the
		// name is applied after it.
		this();
		setName(name);
	}

	/**
	 * Keyboard name. Possible values for name:
	 * <p>
	 * <i>"us-acentos", "us", "uk", "ua-utf", "trq", "tml-uni", "tml-inscript",
		"tj", "sloven", "sk-qwerty", "sg-latin1", "sg", "sv-latin1",
		"sr-latin1", "sr-cy", "ru", "ro-std-cedilla", "ro-cedilla",
		"ro-std", "ro", "pt-latin1", "pl2", "no", "nl", "mk-utf",
		"la-latin1", "ko", "jp106", "it2", "it-ibm", "it",
		"is-latin1", "ie", "hu101", "hu", "gur", "guj", "gr",
		"fr-ch-latin1", "fr-ch", "fr-pc", "fr-latin1", "fr-latin9",
		"fr", "fi-latin1", "fi", "et", "es", "dk-latin1", "dk",
		"dvorak", "dev", "de-latin1-nodeadkeys", "de-latin1", "de",
		"cz-lat2", "cz-us-qwertz", "croat", "cf", "br-abnt2", "bg-pho-utf8",
		"bg-bds-utf8", "ben-probhat", "ben", "be-latin1", "ar-qwerty-digits",
		"ar-qwerty","ar-digits", "ar-azerty-digits"</i>
	 * </p>
	 */
	public String getName() {
		return name;
	}

	/**
	 * No validation is done here. An unknown keyboard name is only rejected, if at all, by
	 * whatever later consumes the internal object.
	 */
	public void setName(String name) {
		this.name = name;
	}


	/**
	 * Transform internal KeyboardSettings to external API KeyboardSettings object 
	 * @param obj Object to transform
	 * @return API instance
	 */
	public static KeyboardSettings toApi(Object obj) {
		// Returns null for null input; any other argument must be an InternalKeyboardSettings, or
		// the cast throws ClassCastException.
		if (obj == null) {
			return null;
		}

		final InternalKeyboardSettings oInternal = (InternalKeyboardSettings) obj;
		final KeyboardSettings o = new KeyboardSettings();

		o.setName(oInternal.getName());

		return o;
	}

	/**
	 * Transform API KeyboardSettings to internal UForge KeyboardDto object
	 * @return Internal instance
	 */
	@Override
	public InternalKeyboardSettings fromApi() {
		// A new internal object is built on each call, so changes made to it later do not affect
		// this object.
		final InternalKeyboardSettings o =  new InternalKeyboardSettings();

		o.setName(this.getName());

		return o;
	}

	@Override
	public String toString() {
		// Renders the internal form built by fromApi, so a new internal object is created on every
		// call.
		return InternalGenericsUtils.toString(this.fromApi());
	}
	
	

}
