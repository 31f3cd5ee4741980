/*
 * Builds the template engine context from four fixed inputs and stores it under proxykey117. The
 * inputs are a list of 20 value-resolver class names, a list with one template path, an empty tag
 * list, and a variants map from one key to a one-element path list. Each list or map is filled in
 * one slot and then aliased in the next, and QuteRecorder.createContext takes the aliases in that
 * order. Its result is the only value this step writes to the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.qute.runtime.QuteRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuteProcessor$initialize_2124382597 implements StartupTask {

    public QuteProcessor$initialize_2124382597() {
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("QuteProcessor.initialize");
        // Eleven slots: 0 for the recorder, and 1 to 10 for the four inputs, their aliases and the
        // variant list.
        deploy_0(context, new Object[11]);
    }

    public void deploy_0(StartupContext context, Object[] dataSlots) {
        // Capacity 20 matches the 20 class names added below, so the list does not grow; adding a
        // name later only costs a resize.
        dataSlots[1] = new ArrayList(20);
        {
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_takeLast_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.NumberTemplateExtensions_Extension_ValueResolver_mod_bd066910099671b808afec3771a44518fddd2bc9");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_getByIndex_657afe9a25009c92a9bdafe71a002284cc5c15d2");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Namespace_Extension_ValueResolver_714eea0f4c980736bde0065fe73f573487f08e3a_5");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_get_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_containsKey_c312eb3fc6948f9b67e43528a7682ca853ccafa2");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_take_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_6");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_7");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Namespace_Extension_ValueResolver_3442496b96dd01591a8cd44b1eec1368ab728aba_2");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_map_2916869ff3e33525b6b33460e43bcf5d56e2e69c");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_20fff29d757fefef0946b2d3432680c31e8cb1e1");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_reversed_c79dcd7e0c0c2e87acbcdb6425088ca1593854ca");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_5");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Extension_ValueResolver_fmtInstance_0e0c8527d491c736ae8021d28078331a20315a36");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Extension_ValueResolver_fmtInstance_6f657fb2a556a9885d398f282d9ed1dab1b37921");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_751439945e2ab1b1668ce644124b107cc3b9867b");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_9d2fa65ff1dc33288b60815fc775a809a8f911d2");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Namespace_Extension_ValueResolver_3442496b96dd01591a8cd44b1eec1368ab728aba_3");
            ((Collection) dataSlots[1]).add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_get_bc0571c57a00283edd7750dce31b35b7894dab35");

        }
        dataSlots[2] = dataSlots[1];

        dataSlots[3] = new ArrayList(1);
        {
            ((Collection) dataSlots[3]).add("kogito-cache-default.xml");

        }
        dataSlots[4] = dataSlots[3];

        // The tag list is empty but not null.
        dataSlots[5] = new ArrayList();
        dataSlots[6] = dataSlots[5];

        // The map is created in slot 9 before its value list in slot 7, so slot numbers do not
        // follow build order; the put below links them.
        dataSlots[9] = new HashMap();
        // This list holds the same path string as the template path list, but it is a separate
        // instance, so a change to one does not affect the other.
        dataSlots[7] = new ArrayList(1);
        {
            ((Collection) dataSlots[7]).add("kogito-cache-default.xml");

        }
        dataSlots[8] = dataSlots[7];

        ((Map) dataSlots[9]).put("kogito-cache-default", dataSlots[8]);

        // The alias in slot 10 is what createContext receives, and it points to the map after its
        // single entry has been put.
        dataSlots[10] = dataSlots[9];

        dataSlots[0] = new QuteRecorder();
        {
            Object resolverClasses = dataSlots[2];
            Object templatePaths = dataSlots[4];
            Object tags = dataSlots[6];
            Object variants = dataSlots[10];
            // Arguments go in the order resolver classes, template paths, tags, variants; all are
            // passed as raw List and Map, so swapping two lists would still compile.
            context.putValue("proxykey117", ((QuteRecorder) dataSlots[0]).createContext((List) resolverClasses, (List) templatePaths, (List) tags, (Map) variants));
        }
    }

}
