/*
 * Serves a resource's bytes by opening the given URL each time a stream is requested. The download
 * file name is the text after the last slash of the URL.
 */
package org.melmelio.ovf.modeler.ui.resource;

import com.vaadin.server.StreamResource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/*
 * Stream resource reading its content directly from a URL.
 */
public class URLStreamResource extends StreamResource {

	public URLStreamResource(URL url) {
		super(new URLStreamSource(url), filename(url.toString()));
	}

	private static String filename(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	private static class URLStreamSource implements StreamSource {

		private final URL url;

		public URLStreamSource(URL url) {
			this.url = url;
		}

		@Override
		public InputStream getStream() {
			try {
				return url.openStream();
			} catch (IOException e) {
				// getStream declares no checked exceptions, so an IOException is wrapped as
				// unchecked.
				throw new RuntimeException(e);
			}
		}
	}
}
