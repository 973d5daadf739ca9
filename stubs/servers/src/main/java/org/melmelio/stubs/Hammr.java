/*
 * Stand-in for the hammr command line (UForge's template tool), run by stubs/hammr/hammr. It does
 * the one command the REST service runs (UForgeService.createAppliance):
 *   hammr template create -u LOGIN -p PASSWORD --file TEMPLATE.json --url URL [--force]
 * It reads the template {"stack":{"name":..,"version":..,"description":..,...}} and creates the
 * appliance of that name and version in the UForge at URL, in the user's first org, through the
 * project's client library. An existing appliance of that name and version is replaced with
 * --force and is an error without it. Exit 0 on success, 1 when the template or UForge fails,
 * 2 on bad arguments.
 */
package org.melmelio.stubs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.codehaus.jettison.json.JSONObject;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.Orgs;
import com.qualaro.client.delegates.ApplianceDelegate;
import com.qualaro.client.delegates.UserDelegate;

public class Hammr {

    public static void main(String[] args) {
        Logger.getRootLogger().addAppender(new ConsoleAppender(new PatternLayout("hammr: %p %m%n"), "System.err"));
        Logger.getRootLogger().setLevel(Level.WARN);
        System.exit(run(args));
    }

    static int run(String[] args) {
        if (args.length < 2 || !"template".equals(args[0]) || !"create".equals(args[1])) {
            return usage("only 'template create' is supported");
        }
        Map<String, String> options = new HashMap<String, String>();
        boolean force = false;
        for (int i = 2; i < args.length; i++) {
            if ("--force".equals(args[i])) {
                force = true;
            } else if (args[i].matches("-u|--user|-p|--password|--file|--url") && i + 1 < args.length) {
                options.put(args[i].replaceFirst("^-u$", "--user").replaceFirst("^-p$", "--password"), args[++i]);
            } else {
                return usage("unknown argument " + args[i]);
            }
        }
        for (String option : new String[] { "--user", "--password", "--file", "--url" }) {
            if (!options.containsKey(option)) {
                return usage("missing " + option);
            }
        }
        try {
            JSONObject stack = new JSONObject(new String(Files.readAllBytes(Paths.get(options.get("--file"))), "UTF-8")).getJSONObject("stack");
            String name = stack.optString("name", "");
            String version = stack.optString("version", "");
            if (name.isEmpty() || version.isEmpty()) {
                System.err.println("hammr: the template's stack has no name or no version");
                return 1;
            }
            UForgeConnector connector = new UForgeConnector(options.get("--url"), options.get("--user"), options.get("--password"));
            connector.login();
            Orgs orgs = new UserDelegate(connector).getAllOrgs();
            if (orgs == null || orgs.getOrgs().isEmpty()) {
                System.err.println("hammr: the user has no org");
                return 1;
            }
            connector.setOrg(orgs.getOrgs().iterator().next());
            ApplianceDelegate appliances = new ApplianceDelegate(connector);
            Appliance existing = appliances.get(name, version);
            if (existing != null && !force) {
                System.err.println("hammr: appliance " + name + " " + version + " exists already (use --force)");
                return 1;
            }
            if (existing != null) {
                appliances.delete(existing);
            }
            Appliance appliance = new Appliance();
            appliance.setName(name);
            appliance.setVersion(version);
            if (stack.has("description")) {
                appliance.setDescription(stack.getString("description"));
            }
            appliance = appliances.create(appliance);
            if (appliance == null) {
                System.err.println("hammr: UForge did not create the appliance");
                return 1;
            }
            System.out.println("Template " + name + " " + version + " created: " + appliance.getUri());
            return 0;
        } catch (Exception e) {
            System.err.println("hammr: " + e);
            return 1;
        }
    }

    private static int usage(String problem) {
        System.err.println("hammr: " + problem);
        System.err.println("usage: hammr template create -u LOGIN -p PASSWORD --file TEMPLATE.json --url URL [--force]");
        return 2;
    }
}
