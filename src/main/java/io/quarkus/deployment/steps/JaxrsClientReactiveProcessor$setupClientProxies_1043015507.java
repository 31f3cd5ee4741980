/*
 * Registers JSON writers and readers for the reactive JAX-RS client, then sets up its client
 * proxies. One JaxrsClientReactiveRecorder in slot 0 creates a Serialisers, stored under
 * proxykey144. For each of java.lang.Object, JsonArray and JsonObject, a bean factory is built
 * from a class name and the BeanContainer under proxykey132. That factory is stored under its own
 * key, proxykey147 to proxykey152, then read back into a ResourceWriter or ResourceReader for
 * application/json and registered against that type name. Finally setupClientProxies receives a
 * new empty HashMap and an empty map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder;
import io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Priorities;

import org.jboss.resteasy.reactive.common.core.Serialisers;
import org.jboss.resteasy.reactive.common.model.ResourceReader;
import org.jboss.resteasy.reactive.common.model.ResourceWriter;
import org.jboss.resteasy.reactive.spi.BeanFactory;

public class JaxrsClientReactiveProcessor$setupClientProxies_1043015507 implements StartupTask {

    public JaxrsClientReactiveProcessor$setupClientProxies_1043015507() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JaxrsClientReactiveProcessor.setupClientProxies");
        // Fifteen slots: index 0 for the recorder, 1 to 12 for the six writers and readers, each
        // stored twice, and 13 and 14 for the proxy map.
        deploy_0(context, new Object[15]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        // This recorder is cast to ResteasyReactiveCommonRecorder for factory, registerWriter and
        // registerReader, so JaxrsClientReactiveRecorder must be of that type or those casts throw
        // ClassCastException.
        dataSlots[0] = new JaxrsClientReactiveRecorder();
        {
            // Every registerWriter and registerReader call reads this same Serialisers back from
            // proxykey144, so all six entries go into one instance, and it must be stored before
            // the first of them.
            context.putValue("proxykey144", ((JaxrsClientReactiveRecorder) dataSlots[0]).createSerializers());
        }
        {
            // The BeanContainer is read from proxykey132 at each factory call; whatever is stored
            // there must be a BeanContainer, or the cast throws.
            context.putValue("proxykey147", ((ResteasyReactiveCommonRecorder) dataSlots[0]).factory("io.quarkus.rest.client.reactive.jackson.runtime.serialisers.ClientJacksonMessageBodyWriter", (BeanContainer) context.getValue("proxykey132")));
        }
        {
            // Writers here are marked as not built-in, while the readers below are marked
            // built-in; all six use the same priority, Priorities.USER.
            dataSlots[1] = new ResourceWriter();
            ((ResourceWriter) dataSlots[1]).setMediaTypeStrings(Collections.singletonList("application/json"));
            ((ResourceWriter) dataSlots[1]).setFactory((BeanFactory) context.getValue("proxykey147"));
            ((ResourceWriter) dataSlots[1]).setBuiltin(false);
            ((ResourceWriter) dataSlots[1]).setPriority(Priorities.USER);
            // The register step below reads this alias slot, not slot 1, so a change to either
            // index has to be made in both places.
            dataSlots[2] = dataSlots[1];
        }
        {
            // The target type is given as a class-name string, here "java.lang.Object", rather
            // than as a Class.
            Object serialisers = context.getValue("proxykey144");
            Object writer = dataSlots[2];
            ((ResteasyReactiveCommonRecorder) dataSlots[0]).registerWriter((Serialisers) serialisers, "java.lang.Object", (ResourceWriter) writer);
        }
        {
            context.putValue("proxykey148",
                    ((ResteasyReactiveCommonRecorder) dataSlots[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyWriter", (BeanContainer) context.getValue("proxykey132")));
        }
        {
            // This must follow the putValue of proxykey148 above, because the writer's factory is
            // read from that key.
            dataSlots[3] = new ResourceWriter();
            ((ResourceWriter) dataSlots[3]).setMediaTypeStrings(Collections.singletonList("application/json"));
            ((ResourceWriter) dataSlots[3]).setFactory((BeanFactory) context.getValue("proxykey148"));
            ((ResourceWriter) dataSlots[3]).setBuiltin(false);
            ((ResourceWriter) dataSlots[3]).setPriority(Priorities.USER);
            dataSlots[4] = dataSlots[3];
        }
        {
            Object serialisers = context.getValue("proxykey144");
            Object writer = dataSlots[4];
            ((ResteasyReactiveCommonRecorder) dataSlots[0]).registerWriter((Serialisers) serialisers, "io.vertx.core.json.JsonArray", (ResourceWriter) writer);
        }
        {
            context.putValue("proxykey149",
                    ((ResteasyReactiveCommonRecorder) dataSlots[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyWriter", (BeanContainer) context.getValue("proxykey132")));
        }
        {
            dataSlots[5] = new ResourceWriter();
            ((ResourceWriter) dataSlots[5]).setMediaTypeStrings(Collections.singletonList("application/json"));
            ((ResourceWriter) dataSlots[5]).setFactory((BeanFactory) context.getValue("proxykey149"));
            ((ResourceWriter) dataSlots[5]).setBuiltin(false);
            ((ResourceWriter) dataSlots[5]).setPriority(Priorities.USER);
            dataSlots[6] = dataSlots[5];
        }
        {
            Object serialisers = context.getValue("proxykey144");
            Object writer = dataSlots[6];
            ((ResteasyReactiveCommonRecorder) dataSlots[0]).registerWriter((Serialisers) serialisers, "io.vertx.core.json.JsonObject", (ResourceWriter) writer);
        }
        {
            // Reader factories follow under proxykey150 to proxykey152, in the same type order as
            // the writers: Object, JsonArray, JsonObject.
            context.putValue("proxykey150", ((ResteasyReactiveCommonRecorder) dataSlots[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.JacksonBasicMessageBodyReader", (BeanContainer) context.getValue("proxykey132")));
        }
        {
            dataSlots[7] = new ResourceReader();
            ((ResourceReader) dataSlots[7]).setMediaTypeStrings(Collections.singletonList("application/json"));
            ((ResourceReader) dataSlots[7]).setFactory((BeanFactory) context.getValue("proxykey150"));
            ((ResourceReader) dataSlots[7]).setBuiltin(true);
            ((ResourceReader) dataSlots[7]).setPriority(Priorities.USER);
            dataSlots[8] = dataSlots[7];
        }
        {
            Object serialisers = context.getValue("proxykey144");
            Object reader = dataSlots[8];
            ((ResteasyReactiveCommonRecorder) dataSlots[0]).registerReader((Serialisers) serialisers, "java.lang.Object", (ResourceReader) reader);
        }
        {
            context.putValue("proxykey151",
                    ((ResteasyReactiveCommonRecorder) dataSlots[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyReader", (BeanContainer) context.getValue("proxykey132")));
        }
        {
            dataSlots[9] = new ResourceReader();
            ((ResourceReader) dataSlots[9]).setMediaTypeStrings(Collections.singletonList("application/json"));
            ((ResourceReader) dataSlots[9]).setFactory((BeanFactory) context.getValue("proxykey151"));
            ((ResourceReader) dataSlots[9]).setBuiltin(true);
            ((ResourceReader) dataSlots[9]).setPriority(Priorities.USER);
            dataSlots[10] = dataSlots[9];
        }
        {
            // Each register call reads Serialisers from the context again instead of keeping it in
            // a slot, so every call depends on proxykey144 still holding it.
            Object serialisers = context.getValue("proxykey144");
            Object reader = dataSlots[10];
            ((ResteasyReactiveCommonRecorder) dataSlots[0]).registerReader((Serialisers) serialisers, "io.vertx.core.json.JsonArray", (ResourceReader) reader);
        }
        {
            context.putValue("proxykey152",
                    ((ResteasyReactiveCommonRecorder) dataSlots[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyReader", (BeanContainer) context.getValue("proxykey132")));
        }
        {
            dataSlots[11] = new ResourceReader();
            ((ResourceReader) dataSlots[11]).setMediaTypeStrings(Collections.singletonList("application/json"));
            ((ResourceReader) dataSlots[11]).setFactory((BeanFactory) context.getValue("proxykey152"));
            ((ResourceReader) dataSlots[11]).setBuiltin(true);
            ((ResourceReader) dataSlots[11]).setPriority(Priorities.USER);
            dataSlots[12] = dataSlots[11];
        }
        {
            Object serialisers = context.getValue("proxykey144");
            Object reader = dataSlots[12];
            ((ResteasyReactiveCommonRecorder) dataSlots[0]).registerReader((Serialisers) serialisers, "io.vertx.core.json.JsonObject", (ResourceReader) reader);
        }
        // This HashMap gets no entries in this step; it reaches setupClientProxies empty.
        dataSlots[13] = new HashMap();
        dataSlots[14] = dataSlots[13];
        {
            Object clientProxies = dataSlots[14];
            // Collections.emptyMap() is immutable, so setupClientProxies cannot add entries to
            // this second map.
            Object emptyProxies = Collections.emptyMap();
            ((JaxrsClientReactiveRecorder) dataSlots[0]).setupClientProxies((Map) clientProxies, (Map) emptyProxies);
        }
    }

}
