/*
 * Loads the web application's config.xml when the servlet context starts and publishes the result
 * as a static Configuration. contextInitialized resolves the file path and passes it to
 * readConfig. readConfig validates the file against a schema found on the classpath, unmarshals
 * it, and stores it in the static field. It then marshals it back to formatted XML for the log.
 * getConfiguration returns null until that store has happened.
 */
package org.melmelio.server.config;

import java.io.File;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.logging.Level;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.log4j.Logger;
import org.melmelio.shared.messages.configuration.Configuration;
import org.melmelio.shared.messages.configuration.ObjectFactory;
import org.xml.sax.SAXException;

public class AppContextListener implements ServletContextListener {

	private static final String CONFIGURATION_XSD = "org/melmelio/configuration.xsd";

	private static final Logger logger =
			Logger.getLogger(AppContextListener.class);

	/**
	 * Shared by every caller of getConfiguration and written only by readConfig, so it reflects
	 * the most recent successful load.
	 */
	private static Configuration configuration;

	public static Configuration getConfiguration() {
		return configuration;
	}

	private void readConfig(File configFile) {
		try {
			JAXBContext jaxbContext =
					JAXBContext.newInstance(ObjectFactory.class);
			SchemaFactory schemaFactory =
					SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			// The schema is looked up through the thread's context class loader, so the .xsd must
			// sit at this relative path on the web application's classpath.
			URL xsdUrl =
					Thread.currentThread().getContextClassLoader()
							.getResource(CONFIGURATION_XSD);
			Schema schema = schemaFactory.newSchema(xsdUrl);

			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			// With the schema attached, unmarshal rejects a document that does not validate, and
			// this surfaces as a JAXBException.
			jaxbUnmarshaller.setSchema(schema);
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
					Boolean.TRUE);
			Object object =
					jaxbUnmarshaller.unmarshal(configFile);
			// The root is returned wrapped in a JAXBElement, so the Configuration is taken from
			// its value.
			configuration = (Configuration) ((JAXBElement) object).getValue();
			StringWriter stringWriter = new StringWriter();
			stringWriter.append("Configuration:\n");
			((JAXBElement) object).setValue(configuration);
			// Marshalling the same element again yields an indented copy of the loaded settings
			// for the info log.
			jaxbMarshaller.marshal(object, stringWriter);
			logger.info(stringWriter.toString());
		} catch (JAXBException e) {
			logger.error(
					"Can't load configuration file: " + configFile.getName(), e);
			// Rethrowing unchecked lets the failure propagate out of contextInitialized to the
			// container.
			throw new RuntimeException(
					"Can't load configuration file: " + configFile.getName(), e);
		} catch (SAXException ex) {
			java.util.logging.Logger.getLogger(AppContextListener.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private static void setField(Object object, Field field, Object value) {
		try {
			boolean accessible = field.isAccessible();
			field.setAccessible(true);
			try {
				field.set(object, value);
			} finally {
				field.setAccessible(accessible);
			}
		} catch (IllegalAccessException | IllegalArgumentException |
				SecurityException e) {
			logger.warn("Can't overwrite property " + field.getName() +
					" of objects " + object + " with value" + value);
		}
	}

	public void contextInitialized(ServletContextEvent servletContextEvent) {
		ServletContext context = servletContextEvent.getServletContext();
		logger.info("OCW Web Service : config.xml path = " +
				context.getRealPath("config.xml"));
		// getRealPath maps config.xml at the web application root to a filesystem path.
		File configFile = new File(context.getRealPath("config.xml"));
		readConfig(configFile);
		logger.info("OCW Web Service : context Initialized");
	}

	public void contextDestroyed(ServletContextEvent servletContextEvent) {
		logger.info("OCW Web Service : context destroyed");
	}
}
