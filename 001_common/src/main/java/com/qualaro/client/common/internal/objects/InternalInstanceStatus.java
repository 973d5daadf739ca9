/*
 * Declares the instance state names as string constants, one for each name in the list in the
 * comment below, and maps the type as the XML root element imageFormat with no instance fields of
 * its own.
 */
package com.qualaro.client.common.internal.objects;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "imageFormat")
public class InternalInstanceStatus extends InternalUForgeObject {
	
	@XmlTransient
	private static final Logger logger = Logger.getLogger( InternalInstanceStatus.class );

   /*
    *      <state name="Paused" />
    *      <state name="Running" />
    *      <state name="Stopped" />
    *      <state name="Destroyed" />
    *      <state name="Rebooting" />
    *      <state name="Creating" />
    *      <state name="Stopping" />
    *      <state name="Pausing" />
    *      <state name="Destroying" />
    *      <state name="Resuming" />
    *      <state name="Error" />
    *      <state name="Starting" />
    */
   
   // Instance states:
	@XmlTransient
   public static final String PAUSED = "Paused";
	/**
	 * Each constant is a plain String, so callers need equals and the exact capitalization shown;
	 * being static, these fields are not part of the XML form.
	 */
	@XmlTransient
   public static final String RUNNING = "Running";
	@XmlTransient
   public static final String STOPPED = "Stopped";
	@XmlTransient
   public static final String DESTROYED = "Destroyed";
	@XmlTransient
   public static final String REBOOTING = "Rebooting";
	@XmlTransient
   public static final String CREATING = "Creating";
	@XmlTransient
   public static final String STOPPING = "Stopping";
	@XmlTransient
   public static final String PAUSING = "Pausing";
	@XmlTransient
   public static final String DESTROYING = "Destroying";
	@XmlTransient
   public static final String RESUMING = "Resuming";
	@XmlTransient
   public static final String ERROR = "Error";
	/**
	 * The twelve constants end here and match the twelve names in the list above one for one.
	 */
	@XmlTransient
   public static final String STARTING = "Starting";
}
