/*
 * Builds the welcome window's upload panel, which accepts an OVF file either by HTML5 drag and
 * drop or through a standard Upload component. Both paths buffer the file in memory through
 * limitedStream, which caps it at 2 MB. Both paths replace the panel's content with a progress bar
 * when streaming starts. On success they pass the text to WelcomePage.loadOvf and then close the
 * welcome window. On failure they show a notification and also close the window.
 */
package org.melmelio.ovf.modeler.ui.welcome;

import com.vaadin.event.dd.DragAndDropEvent;
import com.vaadin.event.dd.DropHandler;
import com.vaadin.event.dd.acceptcriteria.AcceptAll;
import com.vaadin.event.dd.acceptcriteria.AcceptCriterion;
import com.vaadin.server.StreamVariable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.DragAndDropWrapper;
import com.vaadin.ui.Html5File;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.ProgressBar;
import com.vaadin.ui.Upload;
import com.vaadin.ui.VerticalLayout;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;

public class UploadOvf extends VerticalLayout {

	/**
	 * 2097152 bytes is 2 × 1024 × 1024.
	 */
	private static final long UPLOAD_SIZE_LIMIT = 2097152; // 2MB

	private final ProgressBar progress;

	public UploadOvf(final WelcomePage welcome) {
		setMargin(true);
		setSpacing(true);
		setSizeFull();

		this.progress = new ProgressBar();
		progress.setWidth("100%");

		Label area = new Label("Drag OVF file here");
		area.setWidth("600px");
		area.setHeight("200px");
		area.addStyleName("centered-text");

		// drop area
		DragAndDropWrapper drop = new DragAndDropWrapper(area);
		drop.addStyleName("drop-area");
		drop.setSizeUndefined();
		drop.setDragStartMode(DragAndDropWrapper.DragStartMode.HTML5);
		drop.setDropHandler(new DropHandler() {
			// The same cap as UPLOAD_SIZE_LIMIT, kept separately for the drop path.
			private static final long FILE_SIZE_LIMIT = 2097152; // 2MB

			@Override
			public void drop(DragAndDropEvent event) {
				DragAndDropWrapper.WrapperTransferable tr = (DragAndDropWrapper.WrapperTransferable) event.getTransferable();
				Html5File[] files = tr.getFiles();

				// A drop that carries no files is ignored.
				if (files != null) {
					// Only the first dropped file is read.
					Html5File file = files[0];
					final String fileName = file.getFileName();

					// File size limit
					if (file.getFileSize() > FILE_SIZE_LIMIT) {
						Notification.show("File rejected. Max 2MB files are accepted.", Notification.Type.ERROR_MESSAGE);
					} else {
						final ByteArrayOutputStream baos = new ByteArrayOutputStream();
						final OutputStream limited = limitedStream(baos, FILE_SIZE_LIMIT);
						StreamVariable stream = new StreamVariable() {
							@Override
							public OutputStream getOutputStream() {
								return limited;
							}

							@Override
							public boolean listenProgress() {
								// unknown size: no progress events, indeterminate bar instead
								if (file.getFileSize() == -1) {
									progress.setIndeterminate(true);
									return false;
								} else {
									return true;
								}
							}

							@Override
							public void onProgress(final StreamingProgressEvent event) {
								// The result is a fraction from 0 to 1; 524288 bytes received of
								// 2097152 gives 0.25.
								progress.setValue(event.getBytesReceived() / (float) event.getContentLength());
							}

							@Override
							public void streamingStarted(StreamingStartEvent event) {
								// removeAllComponents and addComponent act on the enclosing
								// UploadOvf layout, not on this anonymous class.
								removeAllComponents();
								addComponent(progress);
							}

							@Override
							public void streamingFinished(StreamingEndEvent event) {
								// The whole buffer is decoded with the platform default charset
								// before it is handed over.
								welcome.loadOvf(fileName, new StringReader(new String(baos.toByteArray())));
								welcome.close();
							}

							@Override
							public void streamingFailed(StreamingErrorEvent event) {
								Notification.show("File upload have failed." + event.getException().getMessage(), Notification.Type.ERROR_MESSAGE);
								welcome.close();
							}

							@Override
							public boolean isInterrupted() {
								return false;
							}
						};
						file.setStreamVariable(stream);
					}
				}
			}

			@Override
			public AcceptCriterion getAcceptCriterion() {
				return AcceptAll.get();
			}
		});

		Label or = new Label(" - or select from your local filesystem - ");
		or.addStyleName("centered-text");

		Upload upload = new Upload();
		UploadReceiver receiver = new UploadReceiver(welcome);
		upload.setReceiver(receiver);
		upload.addFailedListener(receiver);
		upload.addStartedListener(receiver);
		upload.addProgressListener(receiver);
		upload.addSucceededListener(receiver);

		addComponent(drop);
		addComponent(or);
		addComponent(upload);
		setComponentAlignment(drop, Alignment.MIDDLE_CENTER);
		setComponentAlignment(or, Alignment.MIDDLE_CENTER);
		setComponentAlignment(upload, Alignment.MIDDLE_CENTER);

		// define expand ratio for drop area
		setExpandRatio(drop, 4);
		setExpandRatio(or, 1);
		setExpandRatio(upload, 1);
	}

	/**
	 * Wraps target so that the total bytes written across all calls may not exceed limit. The
	 * check runs before each write, so an oversized chunk writes nothing. For example, with limit
	 * 2097152, count 2097000 and a 200-byte write, the sum 2097200 exceeds the limit and the write
	 * throws.
	 */
	private static OutputStream limitedStream(final OutputStream target, final long limit) {
		return new FilterOutputStream(target) {
			private long count;

			@Override
			public void write(int b) throws IOException {
				reserve(1);
				out.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				reserve(len);
				out.write(b, off, len);
			}

			private void reserve(long len) throws IOException {
				if (count + len > limit) {
					throw new IOException("File rejected. Max 2MB files are accepted.");
				}
				count += len;
			}
		};
	}

	/**
	 * One object fills every Upload role, so the receiving, progress, start and finish callbacks
	 * share the buffer and the progress bar.
	 */
	private class UploadReceiver implements Upload.Receiver, Upload.SucceededListener, Upload.FailedListener, Upload.ProgressListener, Upload.StartedListener {

		private final WelcomePage welcome;
		/**
		 * The buffer is created once per receiver; each receiveUpload call wraps this same buffer.
		 */
		private ByteArrayOutputStream baos = new ByteArrayOutputStream();

		public UploadReceiver(final WelcomePage welcome) {
			this.welcome = welcome;
		}

		@Override
		public OutputStream receiveUpload(String filename, String mimeType) {
			return limitedStream(baos, UPLOAD_SIZE_LIMIT);
		}

		@Override
		public void uploadFailed(Upload.FailedEvent event) {
			Notification.show("File upload have failed." + event.getReason().getMessage(), Notification.Type.ERROR_MESSAGE);
			welcome.close();
		}

		@Override
		public void updateProgress(long readBytes, long contentLength) {
			// When the length is unknown, the bar was already set indeterminate in uploadStarted.
			if (contentLength != -1) {
				progress.setValue((float) readBytes / contentLength);
			}
		}

		@Override
		public void uploadSucceeded(Upload.SucceededEvent event) {
			// The name comes from the event, and the buffer is decoded with the platform default
			// charset.
			welcome.loadOvf(event.getFilename(), new StringReader(new String(baos.toByteArray())));
			welcome.close();
		}

		@Override
		public void uploadStarted(Upload.StartedEvent event) {
			removeAllComponents();
			addComponent(progress);
			if (event.getContentLength() == -1) {
				progress.setIndeterminate(true);
			}
		}
	}
}
