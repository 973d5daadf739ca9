/*
 * Holds one deployed instance and converts it to and from InternalInstance: its identity URIs,
 * cloud instance id, type, credential account, operation status, name, state, hostname and console
 * URL. toApi copies an internal instance field by field. fromApiConvert writes this object's
 * fields into whatever InternalInstance it is given, and fromApi plus the four protected builders
 * use it to fill either a plain internal instance or a CloudStack, OpenStack, Amazon or vCloud
 * variant. Several setters are private, so those fields come only from toApi or the copy
 * constructor.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalInstance;
import com.qualaro.client.common.internal.objects.InternalInstanceAmazon;
import com.qualaro.client.common.internal.objects.InternalInstanceCloudStack;
import com.qualaro.client.common.internal.objects.InternalInstanceOpenStack;
import com.qualaro.client.common.internal.objects.InternalInstanceVCloud;

import java.net.URI;
import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB maps this class to an XML root element named instance.
 */
@XmlRootElement(name = "instance")
public class Instance implements UForgeClientObject
{
	private String tag;
	private Date lastModified;
	private Date created;
	private String digest;
	private URI uri;
	private URI parentUri;
	private String instanceId;
	private String type;
	/**
	 * credAccount and status hold API objects, converted to their internal forms only when
	 * non-null.
	 */
	private CredAccount credAccount;
	private OpStatus status;
	private String name;
	private String state;
	private String hostname;
	private String consoleUrl;

	public Instance()
	{

	}

	/**
	 * Construct an instance from another instance
	 * 
	 * @param from : another instance
	 */
	public Instance(Instance from)
	{
		// Copies references, so the new instance shares the same Date, CredAccount and OpStatus
		// objects with from; passing null throws NullPointerException.
		this.lastModified = from.getLastModified();
		this.created = from.getCreated();
		this.digest = from.getDigest();
		this.uri = from.getUri();
		this.parentUri = from.getParentUri();
		this.instanceId = from.getInstanceId();
		this.type = from.getType();
		this.credAccount = from.getCredAccount();
		this.status = from.getStatus();
		this.name = from.getName();
		this.state = from.getState();
		this.hostname = from.getHostname();
		this.consoleUrl = from.getConsoleUrl();
	}

	public Date getLastModified()
	{
		return lastModified;
	}

	private void setLastModified(Date lastModified)
	{
		this.lastModified = lastModified;
	}

	public Date getCreated()
	{
		return created;
	}

	private void setCreated(Date created)
	{
		this.created = created;
	}

	public String getDigest()
	{
		return digest;
	}

	private void setDigest(String digest)
	{
		this.digest = digest;
	}

	public URI getUri()
	{
		return uri;
	}

	private void setUri(URI uri)
	{
		this.uri = uri;
	}

	public URI getParentUri()
	{
		return parentUri;
	}

	public void setParentUri(URI parentUri)
	{
		this.parentUri = parentUri;
	}

	public CredAccount getCredAccount()
	{
		return credAccount;
	}

	public void setCredAccount(CredAccount credAccount)
	{
		this.credAccount = credAccount;
	}

	public OpStatus getStatus()
	{
		return status;
	}

	private void setStatus(OpStatus status)
	{
		this.status = status;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getState()
	{
		return state;
	}

	private void setState(String state)
	{
		this.state = state;
	}

	public String getHostname()
	{
		return hostname;
	}

	public void setHostname(String hostname)
	{
		this.hostname = hostname;
	}

	public String getConsoleUrl()
	{
		return consoleUrl;
	}

	private void setConsoleUrl(String consoleUrl)
	{
		this.consoleUrl = consoleUrl;
	}

	public String getInstanceId()
	{
		return instanceId;
	}

	private void setInstanceId(String instanceId)
	{
		this.instanceId = instanceId;
	}

	/**
	 * Get the instance type
	 * 
	 * @return The instance type
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Set the instance type
	 * 
	 * @param type The instance type
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Convert an internal instance to an instance
	 * 
	 * @param o : the internal instance to convert
	 * @return the instance converted
	 */
	public static Instance toApi(Object o)
	{
		if(o == null)
		{
			return null;
		}

		// Any object other than an InternalInstance fails here with a ClassCastException.
		InternalInstance aInternal = (InternalInstance) o;
		Instance a = new Instance();
		a.setLastModified(aInternal.getLastModified());
		a.setCreated(aInternal.getCreated());
		a.setDigest(aInternal.getDigest());
		a.setUri(aInternal.getUri());
		a.setParentUri(aInternal.getParentUri());
		a.setInstanceId(aInternal.getInstanceId());
		a.setType(aInternal.getType());
		// The credential account and status go through their own toApi converters; every other
		// field is copied as it is.
		a.setCredAccount(CredAccount.toApi(aInternal.getCredAccount()));

		a.setStatus(OpStatus.toApi(aInternal.getStatus()));
		a.setName(aInternal.getName());
		a.setState(aInternal.getState());
		a.setHostname(aInternal.getHostname());
		a.setConsoleUrl(aInternal.getConsoleUrl());

		return a;
	}

	/**
	 * Copy the fields of this instance into the given internal instance
	 * 
	 * @param a : the internal instance to fill
	 */
	public void fromApiConvert(InternalInstance a)
	{
		a.setLastModified(this.getLastModified());
		a.setCreated(this.getCreated());
		a.setDigest(this.getDigest());
		a.setUri(this.getUri());
		a.setParentUri(this.getParentUri());

		a.setInstanceId(this.getInstanceId());
		a.setType(this.getType());
		// A null credAccount or status leaves the target's existing value untouched instead of
		// overwriting it with null.
		if(this.getCredAccount() != null)
			a.setCredAccount(this.getCredAccount().fromApi());
		if(this.getStatus() != null)
			a.setStatus(this.getStatus().fromApi());

		a.setName(this.getName());
		a.setState(this.getState());
		a.setHostname(this.getHostname());
		a.setConsoleUrl(this.getConsoleUrl());
	}

	/**
	 * Convert the instance to an internal instance
	 * 
	 * @return the internal instance converted
	 */
	@Override
	public InternalInstance fromApi()
	{
		InternalInstance a = new InternalInstance();
		// The four protected builders below run this same fill step on subtype objects, so a field
		// added to Instance must be written in fromApiConvert to reach all five results.
		this.fromApiConvert(a);
		return a;
	}

	protected InternalInstanceCloudStack instanceCloudStackFromApi()
	{
		InternalInstanceCloudStack o = new InternalInstanceCloudStack();
		this.fromApiConvert(o);
		return o;
	}

	protected InternalInstanceOpenStack instanceOpenStackFromApi()
	{
		InternalInstanceOpenStack o = new InternalInstanceOpenStack();
		this.fromApiConvert(o);
		return o;
	}

	protected InternalInstanceAmazon instanceAmazonFromApi()
	{
		InternalInstanceAmazon o = new InternalInstanceAmazon();
		this.fromApiConvert(o);
		return o;
	}

	protected InternalInstanceVCloud instanceVCloudFromApi()
	{
		InternalInstanceVCloud o = new InternalInstanceVCloud();
		this.fromApiConvert(o);
		return o;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Builds a new internal copy on every call, so the text reflects the current field values.
		return InternalGenericsUtils.toString(fromApi());
	}
}
