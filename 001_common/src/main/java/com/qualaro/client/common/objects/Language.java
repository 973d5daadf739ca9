package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalLanguage;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * UForge Language object wrapper - Representation of UForge LanguageDto object
 */
public class Language  implements UForgeClientObject {

	private static final Logger logger = Logger.getLogger(Language.class);

	/**
	 * Every setter except setDisplayName is private, so a Language made with the implicit
	 * constructor keeps null uri, lang, dates and digest; only toApi fills them.
	 */
	private java.net.URI uri;
	private String lang;
	private String displayName;
	private Date lastModified;
	private Date created;
	private String digest;

	public Date getCreated() {
		return created;
	}

	private void setCreated(Date created) {
		this.created = created;
	}

	public String getDigest() {
		return digest;
	}

	private void setDigest(String digest) {
		this.digest = digest;
	}

	public Date getLastModified() {
		return lastModified;
	}

	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * Full description of the language
	 * :<i>es = "Spanish - Español" </i>
	 */
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Abbreviation of the language 
	 * <p>
	 * <i>es = "Spanish"</i>
	 */
	public String getLang() {
		return lang;
	}

	private void setLang(String lang) {
		this.lang = lang;
	}

	public java.net.URI getUri() {
		return uri;
	}

	private void setUri(java.net.URI uri) {
		this.uri = uri;
	}

	/**
	 * Transform internal Language to external API Language object
	 * @param obj Object to transform
	 * @return API instance
	 */
	public static Language toApi(Object obj) {
		// Returns null for null input; any other argument must be an InternalLanguage, or the cast
		// throws ClassCastException.
		if (obj == null) {
			return null;
		}

		final InternalLanguage oInternal = (InternalLanguage) obj;
		final Language o = new Language();

		o.setUri(oInternal.getUri());
		o.setLang(oInternal.getLang());
		o.setDisplayName(oInternal.getDisplayName());
		o.setLastModified(oInternal.getLastModified());
		o.setCreated(oInternal.getCreated());
		o.setDigest(oInternal.getDigest());
		return o;
	}

	/**
	 * Transform API Language to internal UForge LanguageDto object
	 * @return Internal instance
	 */
	@Override
	public InternalLanguage fromApi() {
		// A new internal object is built on each call; the Date references are passed through as
		// they are, not copied.
		final InternalLanguage o = new InternalLanguage();

		o.setUri(this.getUri());
		o.setLang(this.getLang());
		o.setDisplayName(this.getDisplayName());
		o.setLastModified(this.getLastModified());
		o.setCreated(this.getCreated());
		o.setDigest(this.getDigest());

		return o;
	}
	
	@Override
	public String toString() {
		// Renders the internal form built by fromApi rather than reading the fields of this object
		// directly.
		return InternalGenericsUtils.toString(this.fromApi());
	}

}
