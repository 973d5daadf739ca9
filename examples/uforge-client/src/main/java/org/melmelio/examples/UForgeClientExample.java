/*
 * The UForge client library in one short example: logs in, creates an appliance, generates its
 * image, waits for the generation to end and prints what it got.
 *   UForgeClientExample BASE_URI LOGIN PASSWORD [ORG]
 * e.g. against the UForge stand-in: http://127.0.0.1:18083/uforge/api melmelio melmelio
 */
package org.melmelio.examples;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.OpStatus;
import com.qualaro.client.common.objects.User;
import com.qualaro.client.delegates.ApplianceDelegate;
import com.qualaro.client.delegates.ImageDelegate;

public class UForgeClientExample {

    public static void main(String[] args) throws Exception {
        // With fewer than three arguments, the program prints the usage line and exits with status
        // 2.
        if (args.length < 3) {
            System.err.println("usage: UForgeClientExample BASE_URI LOGIN PASSWORD [ORG]");
            System.exit(2);
        }
        UForgeConnector connector = new UForgeConnector(args[0], args[1], args[2]);
        // When no fourth argument is given, the organisation name defaults to the login.
        connector.setOrgName(args.length > 3 ? args[3] : args[1]);
        User user = connector.login();
        System.out.println("Logged in as " + user.getLoginName() + " in org " + connector.getOrg().getName());

        Appliance appliance = new Appliance();
        // The millisecond clock makes the appliance name differ from one run to the next.
        appliance.setName("example-" + System.currentTimeMillis());
        appliance.setVersion("1.0");
        // The server's copy replaces the local one, so its URI is available for the calls below.
        appliance = new ApplianceDelegate(connector).create(appliance);
        System.out.println("Appliance " + appliance.getName() + " " + appliance.getVersion() + ": " + appliance.getUri());

        ImageDelegate images = new ImageDelegate(connector);
        // Asks for an image of the "ovf" format for the new appliance.
        Image image = images.generate(appliance, new Image(appliance, "ovf"));
        OpStatus status = images.getStatus(image);
        // Polls every two seconds. The loop ends only when the status is complete, in error or
        // cancelled.
        while (!status.isComplete() && !status.isError() && !status.isCancelled()) {
            System.out.println("Generating: " + status.getPercentage() + "%");
            Thread.sleep(2000);
            status = images.getStatus(image);
        }
        // Fetches the image again by URI, so its download URI comes from the finished generation.
        image = images.get(image.getUri());
        // An error and a cancellation are both reported as "failed".
        System.out.println("Image " + image.getUri() + ": " + (status.isComplete() ? "complete" : "failed")
                + ", " + status.getPercentage() + "%, " + status.getMessage());
        System.out.println("Download: " + image.getDownloadUri());
    }
}
