package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$StringValue;

public final class RootLateTaskOuterClass$RootLateTask extends GeneratedMessageLite<RootLateTaskOuterClass$RootLateTask, RootLateTaskBuilder> implements MessageLiteOrBuilder {
   static final RootLateTaskOuterClass$RootLateTask DEFAULT_INSTANCE = new RootLateTaskOuterClass$RootLateTask();
   private static volatile Parser<RootLateTaskOuterClass$RootLateTask> PARSER;
   public static final int WHICH_SU_JAVA_PATH_FIELD_NUMBER = 1;
   Types$StringValue whichSuJavaPath_;

   static {
      GeneratedMessageLite.registerDefaultInstance(RootLateTaskOuterClass$RootLateTask.class, DEFAULT_INSTANCE);
   }

   public static RootLateTaskBuilder newBuilder() {
      return (RootLateTaskBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new RootLateTaskOuterClass$RootLateTask();
         case NEW_BUILDER:
            return new RootLateTaskBuilder();
         case BUILD_MESSAGE_INFO:
            Object[] fieldNames = new Object[]{"whichSuJavaPath_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", fieldNames);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(RootLateTaskOuterClass$RootLateTask.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }
}
