package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalSSHKey;
import com.qualaro.client.common.internal.objects.InternalSSHKeys;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class represent a list of SSH key
 * 
 * @see SSHKey
 */
public class SSHKeys  implements UForgeClientObject {
	private static final Logger logger = Logger.getLogger(SSHKeys.class);
	private Set<SSHKey> sshKeys;

	/**
	 * Constructor with no parameters, used to instantiate a SSHKeys object
	 */
	public SSHKeys() {
		super();
		// The set starts empty rather than null, so toApi and fromApi can add to it straight away.
		this.setSshKeys(new HashSet<SSHKey>());
	}

	/**
	 * Get the list of ssh key.
	 * 
	 * @return the list of ssh key
	 */
	public Set<SSHKey> getSshKeys() {
		return sshKeys;
	}

	/**
	 * Set the list of ssh key.
	 * 
	 * @param comments
	 *            the list of ssh key to set
	 */
	public void setSshKeys(Set<SSHKey> comments) {
		this.sshKeys = comments;
	}

	public static SSHKeys toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		InternalSSHKeys oInternal = (InternalSSHKeys) obj;
		SSHKeys o = new SSHKeys();

		for ( InternalSSHKey k : oInternal.getObjects()) {
			// SSHKey does not override equals or hashCode, so the HashSet keeps every converted
			// key, even two with identical content. A null internal entry is added as a null
			// element.
			o.getSshKeys().add(SSHKey.toApi(k));
		}
		return o;
	}

	@Override
	public InternalSSHKeys fromApi() {
		InternalSSHKeys o = new InternalSSHKeys();

		for ( SSHKey k : this.getSshKeys()) {
			// Null elements are skipped, so a null added by toApi never reaches the internal list.
			if (k != null)
				o.getObjects().add(k.fromApi());
		}
		return o;
	}
}
