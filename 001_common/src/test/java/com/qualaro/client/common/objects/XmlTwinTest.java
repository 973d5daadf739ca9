/*
 * Sends API objects on a trip through the XML of their Internal twin: an Internal object is
 * marshalled and read back, turned into its API object by toApi, changed, turned back by fromApi
 * and marshalled again.
 */
package com.qualaro.client.common.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

import com.qualaro.client.common.internal.objects.InternalPkgList;
import com.qualaro.client.common.internal.objects.InternalPublishImage;
import com.qualaro.client.common.internal.objects.InternalUser;

/**
 * API objects go out as the XML of their Internal twin and come back through toApi, as the
 * delegates send and read them.
 */
public class XmlTwinTest {

    /**
     * Marshals with a JAXB context built for the object's own class, checks that the text opens an
     * element of the expected root name, then unmarshals that same text with the same context for
     * the caller to pass to toApi.
     */
    private static Object roundTrip(Object internal, String root) throws Exception {
        JAXBContext ctx = JAXBContext.newInstance(internal.getClass());
        StringWriter xml = new StringWriter();
        ctx.createMarshaller().marshal(internal, xml);
        assertTrue(xml.toString(), xml.toString().contains("<" + root));
        return ctx.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
    }

    @Test
    public void userAndPublishImageSurviveTheirXml() throws Exception {
        InternalUser sent = new InternalUser();
        sent.setLoginName("bob");
        sent.setBaseAppliancesUri(new URI("users/bob/appliances"));
        User user = User.toApi(roundTrip(sent, "user"));
        // The first name is set only on the API side, so finding it after the second trip shows
        // that fromApi carries it into the XML.
        user.setFirstName("Bob");
        User read = User.toApi(roundTrip(user.fromApi(), "user"));
        assertEquals("bob", read.getLoginName());
        assertEquals("Bob", read.getFirstName());
        assertEquals(new URI("users/bob/appliances"), read.getBaseAppliancesUri());

        InternalPublishImage pi = new InternalPublishImage();
        pi.setCloudId("ami-42");
        pi.setImageUri(new URI("users/bob/appliances/1/images/2"));
        PublishImage readPi = PublishImage.toApi(roundTrip(PublishImage.toApi(roundTrip(pi, "publishImage")).fromApi(), "publishImage"));
        assertEquals("ami-42", readPi.getCloudId());
        assertEquals(new URI("users/bob/appliances/1/images/2"), readPi.getImageUri());
    }

    @Test
    public void pkgListReadFromAnEmptyBodyTakesPackages() throws Exception {
        // An InternalPkgList with no packages is marshalled and read back; the test expects the
        // API list made from it to take a new package through getPackages.
        InternalPkgList empty = (InternalPkgList) roundTrip(new InternalPkgList(), "pkgList");
        PkgList list = PkgList.toApi(empty);
        Pkg pkg = new Pkg();
        pkg.setName("vim");
        list.getPackages().add(pkg);
        assertEquals(1, list.fromApi().getPackages().size());
    }
}
