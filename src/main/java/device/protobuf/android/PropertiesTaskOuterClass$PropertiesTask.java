package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$ListStringValue;

public final class PropertiesTaskOuterClass$PropertiesTask extends GeneratedMessageLite<PropertiesTaskOuterClass$PropertiesTask, PropertiesTaskBuilder> implements MessageLiteOrBuilder {
   public static final int PROPERTIES_FIELD_NUMBER = 1;
   static final PropertiesTaskOuterClass$PropertiesTask DEFAULT_INSTANCE = new PropertiesTaskOuterClass$PropertiesTask();
   private static volatile Parser<PropertiesTaskOuterClass$PropertiesTask> PARSER;
   private Types$ListStringValue properties_;

   static {
      GeneratedMessageLite.registerDefaultInstance(PropertiesTaskOuterClass$PropertiesTask.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new PropertiesTaskOuterClass$PropertiesTask();
         case NEW_BUILDER:
            return new PropertiesTaskBuilder();
         case BUILD_MESSAGE_INFO:
            Object[] fieldNames = new Object[]{"properties_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", fieldNames);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(PropertiesTaskOuterClass$PropertiesTask.class) {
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
