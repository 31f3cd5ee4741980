/*
 * Builds the Infinispan Hot Rod client settings as one Properties object at startup, passes it to
 * InfinispanRecorder.configureInfinispan, and stores the result in the StartupContext. deploy
 * names the step and allocates a five-slot Object array. deploy_0 fills that array in a fixed
 * order: slot 3 is the Properties being built, slot 1 is a ProtoStreamMarshaller, and slots 2 and
 * 4 are second references to those same two objects. The Properties receive four cache XML
 * configurations, four protobuf schema texts and the marshaller instance itself, and only then
 * does the recorder receive them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.infinispan.client.runtime.InfinispanRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Map;
import java.util.Properties;

import org.infinispan.commons.marshall.ProtoStreamMarshaller;

/**
 * A StartupTask that keeps no fields of its own, so all state for a run lives in the array that
 * deploy allocates and hands to deploy_0. Each run builds a fresh Properties, a fresh marshaller
 * and a fresh recorder, so two runs share no objects created here. The class has two public
 * methods, and deploy is the entry point that calls deploy_0.
 */
public class InfinispanClientProcessor$build_708837760 implements StartupTask {

    /**
     * deploy only names the step and creates the shared array; every configuration value is
     * produced in deploy_0. Nothing here catches exceptions, so anything thrown while building the
     * Properties or inside the recorder call propagates out of deploy unchanged.
     */
    @Override
    public void deploy(StartupContext context) {
        // The step name is set before deploy_0 runs, so the context already carries it for the
        // whole of the work, including the recorder call at the end.
        context.setCurrentBuildStepName("InfinispanClientProcessor.build");
        // Five slots, indexed 0 to 4, is exactly what deploy_0 uses: 0 for the recorder, 1 and 2
        // for the marshaller, 3 and 4 for the Properties. If another value is added to deploy_0,
        // this size must grow with it, or writing the new index throws
        // ArrayIndexOutOfBoundsException. Only the local reference is final; the slots themselves
        // stay writable.
        final Object[] parameters = new Object[5];
        // The array is created by the caller and passed in, so deploy_0 only writes into storage
        // it does not own. Every slot starts as null, and deploy_0 assigns each one before it
        // reads it.
        deploy_0(context, parameters);
    }

    /**
     * Fills the parameter array step by step, and order matters in three places. The marshaller
     * must exist before the put that stores it. Every put must finish before slot 4 is aliased and
     * handed on. The recorder is created last and used at once. Each put uses a distinct key, so
     * no entry overwrites another, and because Hashtable ordering is unspecified, the sequence of
     * puts does not affect the final content. A null value would make Hashtable.put throw
     * NullPointerException, but every value here is a string literal or a freshly constructed
     * marshaller.
     */
    public void deploy_0(StartupContext context, Object[] parameters) {
        parameters[3] = new Properties();
        // The marshaller is created here, ahead of all the puts, because the
        // infinispan.client.hotrod.marshaller entry stores this instance itself rather than a
        // class name. Because that value is not a String, Properties.getProperty on that key
        // returns null, and any reader must use get to obtain the object. The other eight entries
        // are plain strings, so getProperty works for them.
        parameters[1] = new ProtoStreamMarshaller();
        // Slot 2 is a second reference to the same marshaller, not a copy. The put for the
        // marshaller key reads slot 2, so replacing slot 1 afterwards would not change the stored
        // entry. Keeping the two slots equal means either one identifies the exact instance placed
        // into the Properties and later seen by the recorder.
        parameters[2] = parameters[1];

        ((Map) parameters[3]).put("infinispan.client.hotrod.cache.processidmodel.configuration","<infinispan> <cache-container shutdown-hook=\"DEFAULT\"> <local-cache name=\"processidmodel\"> <persistence> <file-store/> </persistence> </local-cache> </cache-container> </infinispan>");
        ((Map) parameters[3]).put("infinispan.client.hotrod.cache.jobs.configuration","<infinispan> <cache-container shutdown-hook=\"DEFAULT\"> <local-cache name=\"jobs\"> <indexing storage=\"filesystem\" path=\"data-index-jobs\"><indexed-entities> <indexed-entity>org.kie.kogito.index.model.Job</indexed-entity> </indexed-entities> </indexing> <persistence> <file-store/> </persistence> </local-cache> </cache-container> </infinispan>");
        ((Map) parameters[3]).put("infinispan.client.hotrod.protofile.org/infinispan/protostream/message-wrapping.proto","syntax = \"proto2\";\n" +
                "\n" +
                "package org.infinispan.protostream;\n" +
                "\n" +
                "/**\n" +
                " * Protobuf messages do not indicate their message type or structure. Readers of protobuf data streams are expected to\n" +
                " * know in advance what message type to expect next in the stream. Also, the wire format is not self-delimiting so the\n" +
                " * length of the next message must be computed based on the known schema so that not too much nor too little is read.\n" +
                " * This is particularly important if a sequence of multiple messages are contained in a stream. A detailed explanation\n" +
                " * is offered here: https://developers.google.com/protocol-buffers/docs/techniques#streaming\n" +
                " * <p>\n" +
                " * WrappedMessage solves this problem of self-describing messages by allowing the stream reader to detect\n" +
                " * the type of the message. Still, only the type name (or type id) is provided but the actual schema is not provided as\n" +
                " * it would not be efficient to carry so much information over the wire with each message. The application is expected\n" +
                " * to have knowledge of the schema and use it once it learns the type name/id.\n" +
                " * <p>\n" +
                " * This is similar to 'google.protobuf.Any' but is also able to handle scalars not just messages.\n" +
                " * <p>\n" +
                " * Fields should ideally arrive in the data stream in the order defined here for efficiency reasons, but implementations\n" +
                " * should be able to deal with any field order.\n" +
                " *\n" +
                " * @TypeId(0)\n" +
                " */\n" +
                "message WrappedMessage {\n" +
                "\n" +
                "   // Exactly one of the following fields is used if the wrapped value is a primitive (scalar) type.\n" +
                "   oneof scalarOrMessage {\n" +
                "      double wrappedDouble = 1;\n" +
                "      float wrappedFloat = 2;\n" +
                "      int64 wrappedInt64 = 3;\n" +
                "      uint64 wrappedUInt64 = 4;\n" +
                "      int32 wrappedInt32 = 5;\n" +
                "      fixed64 wrappedFixed64 = 6;\n" +
                "      fixed32 wrappedFixed32 = 7;\n" +
                "      bool wrappedBool = 8;\n" +
                "      string wrappedString = 9;\n" +
                "      bytes wrappedBytes = 10;\n" +
                "      uint32 wrappedUInt32 = 11;\n" +
                "      sfixed32 wrappedSFixed32 = 12;\n" +
                "      sfixed64 wrappedSFixed64 = 13;\n" +
                "      sint32 wrappedSInt32 = 14;\n" +
                "      sint64 wrappedSInt64 = 15;\n" +
                "\n" +
                "      /** There is no native char type in protobuf so it is mapped to int32. */\n" +
                "      int32 wrappedChar = 20;\n" +
                "\n" +
                "      /** There is no native short type in protobuf so it is mapped to int32. */\n" +
                "      int32 wrappedShort = 21;\n" +
                "\n" +
                "      /** There is no native byte type in protobuf so it is mapped to int32. */\n" +
                "      int32 wrappedByte = 22;\n" +
                "\n" +
                "      /** There is no native Date type in protobuf so it is mapped to int64 (milliseconds). */\n" +
                "      int64 wrappedDateMillis = 23;\n" +
                "\n" +
                "      /**\n" +
                "      * There is no native Instant type in protobuf so it is mapped to an int64 (the seconds) + an int32 (the nanoseconds).\n" +
                "      * The field wrappedInstantNanos must be also present if this field is present.\n" +
                "      * A close equivalent to this, with binary compatible representation, is google.protobuf.Timestamp defined in timestamp.proto.\n" +
                "      */\n" +
                "      int64 wrappedInstantSeconds = 24;\n" +
                "\n" +
                "      /**\n" +
                "       * This is used if the wrapped value is an enum. The actual type is indicated by oneof typeNameOrId, which\n" +
                "       * is required if this field is present.\n" +
                "       */\n" +
                "      int32 wrappedEnum = 18;\n" +
                "\n" +
                "      /**\n" +
                "       * Stores the message's protobuf encoded bytes when the wrapped value is a message type.\n" +
                "       * This is similar to google.protobuf.Any.value field. The actual type is indicated by oneof typeNameOrId, which\n" +
                "       * is required if this field is present.\n" +
                "       */\n" +
                "      bytes wrappedMessage = 17;\n" +
                "\n" +
                "      /**\n" +
                "       * A flag that indicates that the contents of the wrapper is empty/null.\n" +
                "       */\n" +
                "      bool wrappedEmpty = 26;\n" +
                "   }\n" +
                "\n" +
                "   /**\n" +
                "    * The nanoseconds of the Instant. Always present if wrappedInstantSeconds is present.\n" +
                "    * This field is declared outside of scalarOrMessage oneof because it's not legal to have two of the oneof fields\n" +
                "    * present simultaneously in the data stream.\n" +
                "    */\n" +
                "   optional int32 wrappedInstantNanos = 25;\n" +
                "\n" +
                "   /**\n" +
                "    * Stores the fully qualified type name or the optional numeric type id of the payload. This is not used for primitive types\n" +
                "    * (scalars), only for message and enum types.\n" +
                "    */\n" +
                "   oneof typeNameOrId {\n" +
                "\n" +
                "      /**\n" +
                "       * Stores the fully qualified type name if the wrapped value is a message or an enum type.\n" +
                "       * This is similar to google.protobuf.Any.type_url field.\n" +
                "       */\n" +
                "      string wrappedTypeName = 16;\n" +
                "\n" +
                "      /**\n" +
                "       * This is used as an alternative to wrappedTypeName if a unique id was assigned to the type with the TypeId\n" +
                "       * annotation. Values in the range 0..65535 are reserved for internal use by Protostream and other projects\n" +
                "       * from the Infinispan organisation.\n" +
                "       */\n" +
                "      uint32 wrappedTypeId = 19;\n" +
                "   }\n" +
                "\n" +
                "   /**\n" +
                "    * Number of repeated elements. Optional; if present it indicates a container (array or Collection). The value must\n" +
                "    * be positive, or 0 if the array/collection is empty. If this is present, then containerTypeNameOrId and\n" +
                "    * containerMessage must also be present.\n" +
                "    */\n" +
                "   optional uint32 wrappedContainerSize = 27;\n" +
                "\n" +
                "   oneof wrappedContainerTypeNameOrId {\n" +
                "\n" +
                "      /**\n" +
                "       * Stores the fully qualified type name if the container.\n" +
                "       */\n" +
                "      string wrappedContainerTypeName = 28;\n" +
                "\n" +
                "      /**\n" +
                "       * This is used as an alternative to wrappedContainerTypeName if a unique id was assigned to the type with the\n" +
                "       */\n" +
                "      uint32 wrappedContainerTypeId = 29;\n" +
                "   }\n" +
                "\n" +
                "   /**\n" +
                "    * The fields of the container itself. Must always be present when wrappedContainerSize is present. If the container\n" +
                "    * type itself does not have any fields then this will be a zero length bytes field.\n" +
                "    */\n" +
                "   optional bytes wrappedContainerMessage = 30;\n" +
                "}\n");
        ((Map) parameters[3]).put("infinispan.client.hotrod.protofile.kogito-index.proto","package org.kie.kogito.index.model;\n" +
                "\n" +
                "/* @Indexed */\n" +
                "message KogitoMetadata {\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional int64 lastUpdate = 1;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated org.kie.kogito.index.model.ProcessInstanceMeta processInstances = 2;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated org.kie.kogito.index.model.UserTaskInstanceMeta userTasks = 3;\n" +
                "}\n" +
                "\n" +
                "/* @Indexed */\n" +
                "message ProcessInstanceMeta {\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string id = 1;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string processId = 2;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string roles = 3;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string endpoint = 4;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional int32 state = 5;\n" +
                "    optional int64 start = 6;\n" +
                "    optional int64 end = 7;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string rootProcessInstanceId = 8;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string rootProcessId = 9;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string parentProcessInstanceId = 10;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string processName = 11;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional int64 lastUpdate = 12;    \n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string businessKey = 13;\n" +
                "}\n" +
                "\n" +
                "/* @Indexed */\n" +
                "message ProcessInstance {\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string id = 1;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string processId = 2;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string roles = 3;\n" +
                "    optional string variables = 4;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string endpoint = 5;\n" +
                "    repeated NodeInstance nodes = 6;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional int32 state = 7;\n" +
                "    /* @SortableField */\n" +
                "    optional int64 start = 8;\n" +
                "    /* @SortableField */\n" +
                "    optional int64 end = 9;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string rootProcessInstanceId = 10;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string rootProcessId = 11;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string parentProcessInstanceId = 12;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string processName = 13;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional ProcessInstanceError error = 14;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string addons = 15;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional int64 lastUpdate = 16;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string businessKey = 17;\n" +
                "    repeated Milestone milestones = 18;\n" +
                "}\n" +
                "\n" +
                "/* @Indexed */\n" +
                "message ProcessInstanceError {\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string nodeDefinitionId = 1;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string message = 2;\n" +
                "}\n" +
                "\n" +
                "/* @Indexed */\n" +
                "message NodeInstance {\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string id = 1;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string name = 2;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string type = 3;\n" +
                "    optional int64 enter = 4;\n" +
                "    optional int64 exit = 5;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string definitionId = 6;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string nodeId = 7;\n" +
                "}\n" +
                "\n" +
                "/* @Indexed */\n" +
                "message Milestone {\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string id = 1;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string name = 2;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string status = 3;\n" +
                "}\n" +
                "\n" +
                "/* @Indexed */\n" +
                "message UserTaskInstance {\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string id = 1;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string description = 2;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string name = 3;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string priority = 4;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string processInstanceId = 5;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string processId = 6;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string rootProcessInstanceId = 7;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string rootProcessId = 8;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string state = 9;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string actualOwner = 10;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string adminGroups = 11;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string adminUsers = 12;\n" +
                "    /* @SortableField */\n" +
                "    optional int64 completed = 13;\n" +
                "    /* @SortableField */\n" +
                "    optional int64 started = 14;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string excludedUsers = 15;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string potentialGroups = 16;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string potentialUsers = 17;\n" +
                "    optional string inputs = 18;\n" +
                "    optional string outputs = 19;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string referenceName = 20;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional int64 lastUpdate = 21;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string endpoint = 22;\n" +
                "}\n" +
                "\n" +
                "/* @Indexed */\n" +
                "message UserTaskInstanceMeta {\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string id = 1;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string description = 2;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string name = 3;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string priority = 4;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string processInstanceId = 5;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string state = 6;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string actualOwner = 7;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string adminGroups = 8;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string adminUsers = 9;\n" +
                "    optional int64 completed = 10;\n" +
                "    optional int64 started = 11;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string excludedUsers = 12;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string potentialGroups = 13;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    repeated string potentialUsers = 14;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string referenceName = 15;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional int64 lastUpdate = 16;\n" +
                "}\n" +
                "\n" +
                "/* @Indexed */\n" +
                "message Job {\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string id = 1;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string processId = 2;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string processInstanceId = 3;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string rootProcessId = 4;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string rootProcessInstanceId = 5;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional int64 expirationTime = 6;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional int32 priority = 7;\n" +
                "    optional string callbackEndpoint = 8;\n" +
                "    optional int64 repeatInterval = 9;\n" +
                "    optional int32 repeatLimit = 10;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string scheduledId = 11;\n" +
                "    /* @SortableField */\n" +
                "    optional int32 retries = 12;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional string status = 13;\n" +
                "    /* @Field(store = Store.YES) @SortableField */\n" +
                "    optional int64 lastUpdate = 14;\n" +
                "    /* @SortableField */\n" +
                "    optional int32 executionCounter = 15;\n" +
                "    optional string endpoint = 16;\n" +
                "    /* @Field(store = Store.YES) */\n" +
                "    optional string nodeInstanceId = 17;\n" +
                "}\n");
        ((Map) parameters[3]).put("infinispan.client.hotrod.marshaller", parameters[2]);
        ((Map) parameters[3]).put("infinispan.client.hotrod.cache.processinstances.configuration","<infinispan> <cache-container shutdown-hook=\"DEFAULT\"> <local-cache name=\"processinstances\"> <indexing storage=\"filesystem\" path=\"data-index-processinstances\"> <indexed-entities> <indexed-entity>org.kie.kogito.index.model.ProcessInstance</indexed-entity> <indexed-entity>org.kie.kogito.index.model.NodeInstance</indexed-entity> <indexed-entity>org.kie.kogito.index.model.ProcessInstanceError</indexed-entity> <indexed-entity>org.kie.kogito.index.model.Milestone</indexed-entity> </indexed-entities> </indexing> <persistence> <file-store/> </persistence> </local-cache> </cache-container> </infinispan>");
        ((Map) parameters[3]).put("infinispan.client.hotrod.cache.usertaskinstances.configuration","<infinispan> <cache-container shutdown-hook=\"DEFAULT\"> <local-cache name=\"usertaskinstances\"> <indexing storage=\"filesystem\" path=\"data-index-usertaskinstances\"><indexed-entities> <indexed-entity>org.kie.kogito.index.model.UserTaskInstance</indexed-entity> </indexed-entities> </indexing> <persistence> <file-store/> </persistence> </local-cache> </cache-container> </infinispan>");
        ((Map) parameters[3]).put("infinispan.client.hotrod.protofile.org/infinispan/query/remote/client/query.proto","/**********************************************************************************************************************\n" +
                " *                                  REMOTE QUERY RELATED PROTOBUF DEFINITIONS                                         *\n" +
                " *                                                                                                                    *\n" +
                " *         Allocated TypeId range is: [4400 .. 4599] (see org.infinispan.commons.marshall.ProtoStreamTypeIds)         *\n" +
                " *         Actually used range is: [4400 .. 4403]                                                                     *\n" +
                " *********************************************************************************************************************/\n" +
                "\n" +
                "import \"org/infinispan/protostream/message-wrapping.proto\";\n" +
                "\n" +
                "package org.infinispan.query.remote.client;\n" +
                "\n" +
                "/**\n" +
                " * @TypeId(4400)\n" +
                " */\n" +
                "message QueryRequest {\n" +
                "\n" +
                "   /**\n" +
                "    * The query string, in Infinispan's query language aka Ickle (a JP-QL micro-subset with full-text enhancements).\n" +
                "    */\n" +
                "   required string queryString = 1;\n" +
                "\n" +
                "   /**\n" +
                "    * The number of matching results to skip before the first returned result.\n" +
                "    */\n" +
                "   optional int64 startOffset = 3;\n" +
                "\n" +
                "   /**\n" +
                "    * Maximum number of matching results to return.\n" +
                "    */\n" +
                "   optional int32 maxResults = 4;\n" +
                "\n" +
                "   /**\n" +
                "    * Multiple, optional, named parameters. Each name must occur only once.\n" +
                "    */\n" +
                "   repeated NamedParameter namedParameters = 5;\n" +
                "\n" +
                "   message NamedParameter {\n" +
                "\n" +
                "      /**\n" +
                "       * Parameter unique name.\n" +
                "       */\n" +
                "      required string name = 1;\n" +
                "\n" +
                "      /**\n" +
                "       * Parameter value.\n" +
                "       */\n" +
                "      required org.infinispan.protostream.WrappedMessage value = 2;\n" +
                "   }\n" +
                "\n" +
                "   /**\n" +
                "    * EXPERIMENTAL! DO NOT USE! This is the query mode (FETCH / BROADCAST), currently represented as string,\n" +
                "    * but it will be renamed / refactored into an enum, eventually with more possible values, one additional\n" +
                "    * possibility would be NON_INDEXED to force querying without using the index.\n" +
                "    */\n" +
                "   optional string indexedQueryMode = 6;\n" +
                "}\n" +
                "\n" +
                "/**\n" +
                " * @TypeId(4401)\n" +
                " */\n" +
                "message QueryResponse {\n" +
                "\n" +
                "   /**\n" +
                "    * The number of returned results.\n" +
                "    */\n" +
                "   required int32 numResults = 1;\n" +
                "\n" +
                "   /**\n" +
                "    * Indicates presence and size of projections.\n" +
                "    *\n" +
                "    *      0 - no projection\n" +
                "    * 1 .. N - projection with N components\n" +
                "    *    < 0 - illegal value\n" +
                "    */\n" +
                "   required int32 projectionSize = 2;\n" +
                "\n" +
                "   /**\n" +
                "    * The list of matching results. The size should be either numResults, if no projections are used, or numResults *\n" +
                "    * projectionSize otherwise. If projections are used, then each group of projectionSize consecutive elements\n" +
                "    * represent together a row from the result. We use this simple schema in order to avoid bi-dimensional arrays when\n" +
                "    * projections are present.\n" +
                "    */\n" +
                "   repeated org.infinispan.protostream.WrappedMessage results = 3;\n" +
                "\n" +
                "   /**\n" +
                "    * Total number of results that match the query. This is usually larger than numResults due to\n" +
                "    * QueryRequest.startOffset and QueryRequest.maxResults.\n" +
                "    */\n" +
                "   required int64 totalResults = 4;\n" +
                "}\n" +
                "\n" +
                "/**\n" +
                " * @TypeId(4402)\n" +
                " */\n" +
                "message FilterResult {\n" +
                "\n" +
                "   optional bytes instance = 1;\n" +
                "\n" +
                "   repeated org.infinispan.protostream.WrappedMessage projection = 2;\n" +
                "\n" +
                "   repeated org.infinispan.protostream.WrappedMessage sortProjection = 3;\n" +
                "}\n" +
                "\n" +
                "/**\n" +
                " * @TypeId(4403)\n" +
                " */\n" +
                "message ContinuousQueryResult {\n" +
                "\n" +
                "   enum ResultType {\n" +
                "      LEAVING = 0;\n" +
                "      JOINING = 1;\n" +
                "      UPDATED = 2;\n" +
                "   }\n" +
                "\n" +
                "   required ResultType resultType = 1;\n" +
                "\n" +
                "   required bytes key = 2;\n" +
                "\n" +
                "   /* Only present if resultType is JOINING or UPDATED and 'projection' field is missing */\n" +
                "   optional bytes value = 3;\n" +
                "\n" +
                "   /* Only present if resultType is JOINING or UPDATED and 'value' field is missing */\n" +
                "   repeated org.infinispan.protostream.WrappedMessage projection = 4;\n" +
                "}\n");
        ((Map) parameters[3]).put("infinispan.client.hotrod.protofile.kogito-types.proto","syntax = \"proto2\";\n" +
                "\n" +
                "package kogito;\n" +
                "\n" +
                "message String {      \n" +
                "  optional string data = 1;\n" +
                "}\n" +
                "\n" +
                "message Integer {      \n" +
                "  optional int32 data = 1;\n" +
                "}\n" +
                "\n" +
                "message Long {      \n" +
                "  optional int64 data = 1;\n" +
                "}\n" +
                "\n" +
                "message Double {      \n" +
                "  optional double data = 1;\n" +
                "}\n" +
                "\n" +
                "message Float {      \n" +
                "  optional float data = 1;\n" +
                "}\n" +
                "\n" +
                "message Boolean {      \n" +
                "  optional bool data = 1;\n" +
                "}\n" +
                "\n" +
                "message Date {  \n" +
                "  option java_package = \"java.util\";    \n" +
                "  optional int64 data = 1;\n" +
                "}");
        // By this point the Properties holds nine entries: four cache configurations, four schema
        // files and the marshaller. The XML entries declare local caches named processidmodel,
        // jobs, processinstances and usertaskinstances, each with a file store. The last three
        // also declare filesystem indexing under directories named data-index- plus the cache
        // name, while processidmodel has persistence only. The query.proto text imports
        // org/infinispan/protostream/message-wrapping.proto, so those two schema entries belong
        // together. Slot 4 aliases the same object as slot 3, so anything still put through slot 3
        // before the recorder call would also reach the recorder.
        parameters[4] = parameters[3];
        // The recorder is built only after the Properties is complete and is used on the very next
        // line, so no earlier step depends on it. The indexed entities named in the cache XML are
        // Job, ProcessInstance, NodeInstance, ProcessInstanceError, Milestone and
        // UserTaskInstance. Each is declared as a message in the kogito-index.proto schema under
        // package org.kie.kogito.index.model. Renaming a message in that schema means changing the
        // matching indexed-entity text in the cache entries as well.
        parameters[0] = new InfinispanRecorder();
        // configureInfinispan receives slot 4 cast to Properties, which is the same object built
        // through slot 3. Its return value is stored under proxykey80 in the StartupContext, where
        // other startup code can fetch it by that key. This is the final step, so if
        // configureInfinispan throws, nothing is stored under the key.
        context.putValue("proxykey80", ((InfinispanRecorder) parameters[0]).configureInfinispan((Properties) parameters[4]));
    }

}
